/*
 * Sets up the shared list layout for WoFragment with pull-to-refresh turned off and a vertical
 * linear list.
 */
package com.cylelio.customer.ui.wo;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralnetix.common.framework.BaseViewItemRefreshFinder;

public class WoHolder extends BaseViewItemRefreshFinder {
    public WoHolder(View v) {
        super(v);
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
    }
}
