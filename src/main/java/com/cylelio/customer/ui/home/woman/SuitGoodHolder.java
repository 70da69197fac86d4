/*
 * Holds the views of the suit detail screen, looked up from the activity once its layout is set.
 * initAdapterView makes the makeup-artist list a horizontal row backed by the given adapter.
 * initView fills the image, name, price, description and contents from a loaded Suit.
 */
package com.cylelio.customer.ui.home.woman;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.woman.Suit;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;
import com.cylelio.customer.ui.home.woman.popupwindow.adapter.BeautyListAdapter;

public class SuitGoodHolder extends ToolbarFinder implements StringConstant {

    public ImageView iv_content;
    public TextView tv_name;
    public TextView tv_price;
    public TextView tv_describe;
    public TextView tv_contain;
    public RecyclerView rv_makeupworking;
    public TextView tv_order;

    /**
     * The activity must already have called setContentView, or each lookup here returns null.
     */
    protected SuitGoodHolder(Activity activity) {
        super(activity);
        iv_content = (ImageView) activity.findViewById(R.id.xfe_suit_iv_content);
        tv_name = (TextView) activity.findViewById(R.id.xfe_woman_suitgood_detail_tv_name);
        tv_price = (TextView) activity.findViewById(R.id.xfe_woman_suitgood_detail_tv_price);
        tv_describe = (TextView) activity.findViewById(R.id.xfe_woman_suitgood_detail_tv_describe);
        tv_contain = (TextView) activity.findViewById(R.id.xfe_woman_suitgood_detail_tv_contain);
        rv_makeupworking = (RecyclerView) activity.findViewById(R.id.xfe_woman_suitgood_detail_rv_makeupworking);
        tv_order = (TextView) activity.findViewById(R.id.xfe_woman_suitgood_detail_tv_order);
    }

    public void initAdapterView(Context context, BeautyListAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the makeup artists out side by side in one scrollable row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_makeupworking.setLayoutManager(linearLayoutManager);
        rv_makeupworking.setAdapter(adapter);
    }

    public void initView(Context context, Suit suit) {
        // The image box is sized from the screen width with a height ratio of 1.0, so its size
        // follows the device rather than the downloaded picture.
        int screen_width = MetricsUtils.getWidth(context, 0, 1);
        float ratio = 1.0f;
        int screen_height = MetricsUtils.getHeight(screen_width, ratio);
        // LinearLayout.LayoutParams fits only if the image's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen_width, screen_height);
        iv_content.setLayoutParams(layoutParams);

        ImageViewUtils.show(context,suit.imgurl,iv_content);

        tv_describe.setText(suit.describe);
        tv_name.setText(suit.suitpromotionname);
        // The price is shown as stored on the suit, the same value the order total adds up.
        tv_price.setText("￥" + suit.price);
        tv_contain.setText(suit.suitdetail);
    }

}
