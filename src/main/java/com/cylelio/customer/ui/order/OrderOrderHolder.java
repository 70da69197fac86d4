/*
 * Finds a SwipeRefreshLayout and a RecyclerView in a given root view at construction and keeps
 * them in public fields for callers; the base class constructor runs first with the same view.
 */
package com.cylelio.customer.ui.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.cylelio.customer.R;

public class OrderOrderHolder extends BaseViewItemFinder {


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;


    protected OrderOrderHolder(View view) {
        super(view);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.xfe_order_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.xfe_order_recyclerview);


    }

}
