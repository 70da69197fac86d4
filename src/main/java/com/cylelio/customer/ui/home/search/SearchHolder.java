/*
 * Gathers the search screen's views under the toolbar: the history grid and its clear button, two
 * panels swapped on the first completed load, the result area, and a head view inflated into the
 * toolbar, on which SearchHeadHolder is built.
 */
package com.cylelio.customer.ui.home.search;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;

/**
 * 搜索界面
 */
public class SearchHolder extends ToolbarFinder {

    public SearchHeadHolder searchHeadHolder;
    public SearchDetailsHolder searchDetailsHolder;
    public View ll_view;
    public View ll_view2;
    //清空
    public TextView tv_clear;
    public RecyclerView recyclerView;

    protected SearchHolder(Activity activity) {
        super(activity);
        ll_view = activity.findViewById(R.id.xfe_search_ll_view);
        ll_view2 = activity.findViewById(R.id.xfe_search_ll_view2);
        searchDetailsHolder = new SearchDetailsHolder(activity);
        tv_clear = (TextView) activity.findViewById(R.id.xfe_search_tv_clear);
        recyclerView = (RecyclerView) activity.findViewById(R.id.xfe_common_recyclerview2);
        // History keywords are laid out in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The head view is inflated with the toolbar as parent for layout params but is not
        // attached; initTab receives it next.
        View view = LayoutInflater.from(activity).inflate(R.layout.xfe_search_toolbar_head_view, toolbar, false);
        initTab(view, true);

        searchHeadHolder = new SearchHeadHolder(view);
    }
    public void loadEnd(){
        // Panels are swapped only on the first completed load; after that only the refresh spinner
        // is stopped.
        if(ll_view.getVisibility()==View.GONE){
            ll_view.setVisibility(View.VISIBLE);
            ll_view2.setVisibility(View.GONE);
        }
        searchDetailsHolder.refreshLayout.setRefreshing(false);
    }
}
