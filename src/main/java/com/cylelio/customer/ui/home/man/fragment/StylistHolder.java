/*
 * Binds a fragment's refreshable list with a vertical linear layout and wraps the same view's tab
 * row, hiding the third tab button so only two tabs show.
 */
package com.cylelio.customer.ui.home.man.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralnetix.common.framework.BaseViewItemRefreshFinder;
import com.cylelio.customer.ui.home.woman.fragment.CommonTabHolder;

class StylistHolder extends BaseViewItemRefreshFinder {

    public CommonTabHolder commonTabHolder;

    protected StylistHolder(View view) {
        super(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        commonTabHolder = new CommonTabHolder(view);
        commonTabHolder.radioButtons.get(2).setVisibility(View.GONE);
    }
}
