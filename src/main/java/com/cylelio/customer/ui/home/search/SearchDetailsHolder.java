/*
 * Finds the result area's refresh layout and list. It labels the three tabs shops, technicians and
 * works, in the order the activity's tab positions expect, and gives the list a default
 * single-column layout.
 */
package com.cylelio.customer.ui.home.search;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.ralnetix.common.framework.BaseViewRefreshFinder;
import com.cylelio.customer.ui.home.CommonTabHolder;

/**
 * 搜索详细的发现
 */
public class SearchDetailsHolder extends BaseViewRefreshFinder {

    public CommonTabHolder commonTabHolder;

    protected SearchDetailsHolder(Activity activity) {
        super(activity);
        commonTabHolder = new CommonTabHolder(activity);
        commonTabHolder.radioButtons.get(0).setText("门店");
        commonTabHolder.radioButtons.get(1).setText("技师");
        commonTabHolder.radioButtons.get(2).setText("作品");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
