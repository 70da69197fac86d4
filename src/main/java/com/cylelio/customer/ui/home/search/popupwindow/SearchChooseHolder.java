/*
 * Finds the two option text views in the choice popup's content view once and exposes them as
 * public fields, so the popup can attach click handlers to both.
 */
package com.cylelio.customer.ui.home.search.popupwindow;

import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.cylelio.customer.R;

public class SearchChooseHolder extends BaseViewItemFinder{
    public TextView tv_woman;
    public TextView tv_man;
    protected SearchChooseHolder(View view) {
        super(view);
        tv_woman = (TextView) view.findViewById(R.id.xfe_search_tv_choose_woman);
        tv_man = (TextView) view.findViewById(R.id.xfe_search_tv_choose_man);
    }
}
