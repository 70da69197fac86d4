/*
 * Lists the home and women's-menu buttons, each with its drawable resource and, for the menu
 * buttons, a label, and routes a click on a button to the screen it opens. ButtonOnClickListener
 * calls onClickButtonImpl with the type, activity and view, and each handled case builds an Intent
 * and passes it with the view to SceneChangeUtils.viewClick.
 */
package com.cylelio.customer.enums;

import android.app.Activity;
import android.view.View;

import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.BrandShopActivity;
import com.cylelio.customer.ui.home.man.ManActivity;
import com.cylelio.customer.ui.home.privatemade.MadeActivity;
import com.cylelio.customer.ui.home.woman.WomanActivity;
import com.cylelio.customer.ui.home.woman.WomanListActivity;

/**
 * 按钮的资源ID和文字
 */
public enum ButtonType {
    WOMAN(R.drawable.xfe_home_women),
    MAN(R.drawable.xfe_home_men),
    PRIVATEMADE(R.drawable.xfe_home_private),
    DAILYBEAUTY(R.drawable.xfe_home_daily),
    MICROPLASTIC(R.drawable.xfe_home_micro),
    BEAUTY(R.drawable.xfe_home_beauty),
    FASHIONSHOP(R.drawable.xfe_home_fashionshop),
    FASHIONPALACE(R.drawable.xfe_home_fashionpalace),
    JM(R.drawable.xfe_home_jm),
    TONI_GUY(R.drawable.xfe_home_tony_guy),
    TONY_STUDIO(R.drawable.xfe_home_tonystudio),
    BIGBEAUTY(R.drawable.xfe_home_beauty_big),

    /**
     * Menu entries use the two-argument constructor, so only these six carry a text label; the
     * entries above keep text null.
     */
    JIANFA(R.drawable.xfe_woman_menu_trims_btn, "剪发"),
    HULI(R.drawable.xfe_woman_menu_haircare_btn, "护理"),
    RANFA(R.drawable.xfe_woman_menu_dye_btn, "染发"),
    TANGFA(R.drawable.xfe_woman_menu_perm_btn, "烫发"),
    ZAOXING(R.drawable.xfe_woman_menu_modelling_btn, "造型"),
    MADE(R.drawable.xfe_woman_menu_private_btn, "私人订制"),;


    /**
     * Drawable resource ID shown for the button; both constructors set it.
     */
    public int resId;//图片资源相对应的ID
    public String text;

    /**
     * 点击事件实现
     *
     * @param buttonType button类型
     * @param activity
     * @param view
     */
    public static void onClickButtonImpl(ButtonType buttonType, Activity activity, View view) {
        // buttonType must not be null, or the switch throws; types without a case here, such as
        // BIGBEAUTY, reach default and open nothing.
        switch (buttonType) {
            case WOMAN:
                SceneChangeUtils.viewClick(activity, view, WomanActivity.newIntent(activity));
                break;
            case MAN:
                SceneChangeUtils.viewClick(activity, view, ManActivity.newIntent(activity));
                break;
            case PRIVATEMADE:
                SceneChangeUtils.viewClick(activity, view, MadeActivity.newIntent(activity));
                break;
            case JIANFA:
            case HULI:
            case RANFA:
            case TANGFA:
            case ZAOXING:
                // The five service types share one list screen and differ only in the type passed
                // to its newIntent.
                SceneChangeUtils.viewClick(activity,view, WomanListActivity.newIntent(activity,buttonType));
                break;
            case MADE:
                // MADE opens the same screen as PRIVATEMADE.
                SceneChangeUtils.viewClick(activity, view, MadeActivity.newIntent(activity));
                break;
            //======================品牌店=================================
            case JM:
                // Brand-shop buttons open BrandShopActivity, passing the brand's display name.
                SceneChangeUtils.viewClick(activity, view, BrandShopActivity.newIntent(activity,"吉米造型"));
                break;
            case TONI_GUY:
                SceneChangeUtils.viewClick(activity, view, BrandShopActivity.newIntent(activity,"Toni&Guy"));
                break;
            //======================品牌店=================================
            default:
                break;
        }


    }

    ButtonType(int resId) {
        this.resId = resId;
    }

    ButtonType(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

}
