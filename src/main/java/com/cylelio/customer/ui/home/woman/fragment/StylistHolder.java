/*
 * Groups the views of the common tab layout for StylistFragment: the inherited refresh layout and
 * list, plus the tab radio group held in commonTabHolder.
 */
package com.cylelio.customer.ui.home.woman.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralnetix.common.framework.BaseViewItemRefreshFinder;

public class StylistHolder extends BaseViewItemRefreshFinder {

    public CommonTabHolder commonTabHolder;

    public StylistHolder(View view) {
        super(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        commonTabHolder = new CommonTabHolder(view);
    }

}
