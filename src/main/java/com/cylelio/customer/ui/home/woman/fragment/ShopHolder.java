/*
 * Uses the recycler view found by BaseViewItemRefreshFinder and gives it a LinearLayoutManager,
 * which stacks rows in a vertical scrolling list by default.
 */
package com.cylelio.customer.ui.home.woman.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralnetix.common.framework.BaseViewItemRefreshFinder;

class ShopHolder extends BaseViewItemRefreshFinder {

    protected ShopHolder(View itemView) {
        super(itemView);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }
}
