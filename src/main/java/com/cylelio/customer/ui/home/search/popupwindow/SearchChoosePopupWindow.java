/*
 * Builds a focusable drop-down popup around an inflated two-option layout and shows it below an
 * anchor view. Both options share the one click listener passed in, so that listener must tell
 * them apart by the view it receives. The views can be reached through the holder getter.
 */
package com.cylelio.customer.ui.home.search.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cylelio.customer.R;

public class SearchChoosePopupWindow extends PopupWindow{
    private final LayoutInflater inflater;
    private View mMenuView;
    private SearchChooseHolder searchChooseHolder;
    public SearchChooseHolder getSearchChooseHolder() {
        return searchChooseHolder;
    }

    public SearchChoosePopupWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the width and height are set explicitly to wrap content
        // below.
        mMenuView = inflater.inflate(R.layout.xfe_search_choose_view, null);
        searchChooseHolder = new SearchChooseHolder(mMenuView);
        searchChooseHolder.tv_man.setOnClickListener(clickListener);
        searchChooseHolder.tv_woman.setOnClickListener(clickListener);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击弹出框外部时关闭弹出框
        this.setOutsideTouchable(true);
    }

    /**
     * Places the popup at the anchor's lower-left corner with no offset.
     */
    public void show(View location) {
        showAsDropDown(location);
    }
}
