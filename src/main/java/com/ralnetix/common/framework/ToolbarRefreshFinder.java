/*
 * Extends ToolbarFinder, adding the common list and refresh layout, which are found in the
 * activity after the superclass constructor runs.
 */
package com.ralnetix.common.framework;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ralnetix.common.R;

public class ToolbarRefreshFinder extends ToolbarFinder {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    protected ToolbarRefreshFinder(Activity activity) {
        super(activity);
        // Both fields may be null if the activity's layout lacks these ids.
        recyclerView = (RecyclerView) activity.findViewById(R.id.xfe_common_recyclerview);
        refreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.xfe_common_refreshlayout);

    }
}
