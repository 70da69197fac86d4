/*
 * Activity-level counterpart that resolves the common refresh layout and list from the activity's
 * views at construction.
 */
package com.ralnetix.common.framework;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ralnetix.common.R;

/**
 * Description: 绑定RecyclerView和SwipeRefreshLayout的View查找类
 */

public class BaseViewRefreshFinder extends BaseViewFinder {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    protected BaseViewRefreshFinder(Activity activity) {
        super(activity);
        // The lookups run in the constructor, so it must be created after setContentView;
        // otherwise both fields stay null.
        refreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.xfe_common_refreshlayout);
        recyclerView = (RecyclerView) activity.findViewById(R.id.xfe_common_recyclerview);
    }
}
