/*
 * Finds the list RecyclerView in the activity's layout and gives it a vertical
 * LinearLayoutManager; it must be built after setContentView, as TimeActivity does, or
 * findViewById returns null.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.cylelio.customer.R;

class TimeHolder extends ToolbarRefreshFinder {
    public RecyclerView recyclerView;

    protected TimeHolder(Activity activity) {
        super(activity);
        recyclerView = (RecyclerView) activity.findViewById(R.id.xfe_common_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

}
