/*
 * Looks up the common RecyclerView and SwipeRefreshLayout ids inside a given root view at
 * construction.
 */
package com.ralnetix.common.framework;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnetix.common.R;

public class BaseViewItemRefreshFinder extends BaseViewItemFinder {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    protected BaseViewItemRefreshFinder(View view) {
        super(view);
        // findViewById returns null when the view lacks the id, so either public field may be
        // null.
        recyclerView = (RecyclerView) view.findViewById(R.id.xfe_common_recyclerview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.xfe_common_refreshlayout);
    }
}
