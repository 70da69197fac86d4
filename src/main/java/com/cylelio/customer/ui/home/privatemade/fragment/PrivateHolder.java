/*
 * Binds a fragment's refreshable list as a two-column grid and wraps the same view's tab row in a
 * CommonTabHolder, where the fragment attaches its check listener.
 */
package com.cylelio.customer.ui.home.privatemade.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ralnetix.common.framework.BaseViewItemRefreshFinder;
import com.cylelio.customer.ui.home.woman.fragment.CommonTabHolder;

public class PrivateHolder extends BaseViewItemRefreshFinder {

    public CommonTabHolder commonTabHolder;

    protected PrivateHolder(View view) {
        super(view);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        commonTabHolder = new CommonTabHolder(view);
    }


}
