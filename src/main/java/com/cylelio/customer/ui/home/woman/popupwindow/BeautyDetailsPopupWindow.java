/*
 * A pop-up window that shows one Beauty's details. The constructor inflates the details layout,
 * wraps it in a BeautyDetailsHolder and makes the cancel image dismiss the window. It fills the
 * views only when a Beauty is given. Then it sets the window to full width, content height,
 * focusable and outside-touchable, with a translucent dark background. show places it at the
 * bottom centre of the anchor's window.
 */
package com.cylelio.customer.ui.home.woman.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralnetix.common.network.entity.woman.Beauty;
import com.cylelio.customer.R;

public class BeautyDetailsPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private BeautyDetailsHolder beautyDetailsHolder;
    private final LayoutInflater inflater;

    public BeautyDetailsPopupWindow(final Context context, final Beauty beauty, final OnChooseClickListener onChooseClickListener) {
        super(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root, the layout's own root LayoutParams are not applied. The window size
        // comes only from setWidth and setHeight below.
        mMenuView = inflater.inflate(R.layout.xfe_woman_beauty_details_activity, null);

        beautyDetailsHolder = new BeautyDetailsHolder(mMenuView);
        beautyDetailsHolder.iv_cancel.setOnClickListener(this);

        // With a null beauty, the views keep their inflated contents and the confirm button gets
        // no listener.
        if (beauty != null) {
            beautyDetailsHolder.initView(context, beauty, onChooseClickListener);
        }

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Together with the background drawable and focus set above, this lets a touch outside the
        // window dismiss it.
        this.setOutsideTouchable(true);
    }

    public void show(View parent) {
        // The parent only supplies the window to attach to. Zero offsets put the pop-up flush at
        // the bottom, centred horizontally.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public BeautyDetailsHolder getBeautyDetailsHolder() {
        return this.beautyDetailsHolder;
    }

    /**
     * Registered only on the cancel image, so any click that reaches it closes the window.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
