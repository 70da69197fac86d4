/*
 * Looks up a layout's refreshable list views and gives its RecyclerView a vertical
 * LinearLayoutManager.
 */
package com.cylelio.customer.ui.home.man.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralnetix.common.framework.BaseViewItemRefreshFinder;

class ShopHolder extends BaseViewItemRefreshFinder {
    protected ShopHolder(View view) {
        super(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }
}
