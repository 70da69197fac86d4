/*
 * Finds the recycler list in the activity's current content view once, alongside the toolbar and
 * refresh layout the base finder provides, so it must be created after setContentView.
 */
package com.cylelio.customer.ui.home.woman;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.cylelio.customer.R;

class ModelWorksHolder extends ToolbarRefreshFinder {
    public RecyclerView recyclerView;
    protected ModelWorksHolder(Activity activity) {
        super(activity);
        recyclerView = (RecyclerView) activity.findViewById(R.id.xfe_common_recyclerview);
        //禁用下拉刷新
        refreshLayout.setEnabled(false);
    }
}
