/*
 * Wraps the search field and the gender chooser inside the toolbar head view. Tapping the chooser
 * label opens a popup whose man and woman options report back to onClick here; that closes the
 * popup, swaps the label's leading icon and records sex as 1 or 0. The activity calls
 * isConfirmInfo before reading the text with getSearchName.
 */
package com.cylelio.customer.ui.home.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.search.popupwindow.SearchChoosePopupWindow;

/**
 * 搜索细节
 */
public class SearchHeadHolder extends BaseViewItemFinder implements View.OnClickListener{
    private TextView tv_choose;
    public EditText et_content;
    /**
     * Indexed by sex: 0 is the woman icon and 1 the man icon, while chooseId stays as the trailing
     * drawable for either choice.
     */
    private final int[] chooseResId = {R.drawable.xfe_search_women, R.drawable.xfe_search_men};
    private static final int chooseId = R.drawable.xfe_search_choose;
    private SearchChoosePopupWindow searchChoosePopupWindow;
    private int sex = 0;
    public SearchHeadHolder(View view) {
        super(view);
        tv_choose = (TextView) view.findViewById(R.id.xfe_search_tv_choose);
        et_content = (EditText) view.findViewById(R.id.xfe_search_et_content);
        // This holder is passed as the popup's click listener, which is why the popup's option
        // views arrive in onClick below.
        searchChoosePopupWindow = new SearchChoosePopupWindow(view.getContext(), this);
        tv_choose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_choose) {
            searchChoosePopupWindow.show(tv_choose);
        } else if (v == searchChoosePopupWindow.getSearchChooseHolder().tv_man) {
            searchChoosePopupWindow.dismiss();
            tv_choose.setCompoundDrawablesWithIntrinsicBounds(chooseResId[1], 0, chooseId, 0);
            sex = 1;
        } else if (v == searchChoosePopupWindow.getSearchChooseHolder().tv_woman) {
            searchChoosePopupWindow.dismiss();
            tv_choose.setCompoundDrawablesWithIntrinsicBounds(chooseResId[0], 0, chooseId, 0);
            sex = 0;
        }
    }

    /**
     * 此处是确认信息得到数据
     *
     * @return 是否可以加载数据
     */
    public boolean isConfirmInfo() {
        boolean result = true;
        // TextUtils.isEmpty only checks for null or zero length, so a field of spaces passes and
        // is searched exactly as typed.
        if(TextUtils.isEmpty(et_content.getEditableText())){
            ToastUtils.show(view.getContext(),"请输入搜索内容");
            result = false;
        }
        return result;
    }

    public String getSearchName(){
        return et_content.getEditableText().toString();
    }
    public int getSex(){
        return sex;
    }
}
