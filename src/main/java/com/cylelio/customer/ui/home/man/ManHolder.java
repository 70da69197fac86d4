/*
 * Sets a vertical LinearLayoutManager on the recyclerView inherited from ToolbarRefreshFinder,
 * whose refreshLayout and toolbar the activity also uses.
 */
package com.cylelio.customer.ui.home.man;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.ralnetix.common.framework.ToolbarRefreshFinder;

public class ManHolder extends ToolbarRefreshFinder {
    protected ManHolder(Activity activity) {
        super(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
