/*
 * Builds a popup menu from an inflated layout and shows it at the bottom of the screen. The
 * constructor inflates the layout and hands the view to a PopupWindowHolder that wires the
 * buttons. It then sets full width, focus, an animation and a dimmed background. show places the
 * popup at the bottom centre of the parent's window.
 */
package com.ralnetix.common.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.ralnetix.common.R;

/**
 * 底部弹出的popwindow
 */
public class ListPopupWindow extends PopupWindow {
    /**
     * Kept so callers can reach the button views through getHolder.
     */
    private PopupWindowHolder holder;

    public ListPopupWindow(Context mContext, View.OnClickListener onClickListener) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        Window window = ((Activity) mContext).getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // The decor view serves only as the parent for layout params; false keeps the menu from
        // being attached to it.
        View mMenuView = inflater.inflate(R.layout.lth_common_chooseimg_popupwind_menu_view,
                decorView, false);
        holder = new PopupWindowHolder(mMenuView);

        holder.initViewListener(this,onClickListener);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // 0xb0000000 is black at alpha 0xb0 (176 of 255). A non-null background is what lets
        // outside touches dismiss the popup on older Android versions.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);

    }

    public PopupWindowHolder getHolder() {
        return holder;
    }

    public void show(View parentView) {
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
