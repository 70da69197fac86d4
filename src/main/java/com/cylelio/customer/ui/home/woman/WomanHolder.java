/*
 * Looks up the woman screen's views and binds its two lists: the top strip of service buttons
 * scrolls horizontally, and the main list is a two-column grid. The recyclerView it binds, like
 * toolbar and refreshLayout, is inherited from ToolbarRefreshFinder; recyclerView_top is found
 * here, so the activity's layout must be set before construction.
 */
package com.cylelio.customer.ui.home.woman;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.adapter.WomanTopAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter2;

public class WomanHolder extends ToolbarRefreshFinder{

    public RecyclerView recyclerView_top;
    protected WomanHolder(Activity activity) {
        super(activity);
        recyclerView_top = (RecyclerView) activity.findViewById(R.id.xfe_woman_recyclerview_top);
    }

    public void initAdapterTop(Context context,WomanTopAdapter adapter){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_top.setLayoutManager(layoutManager);
        recyclerView_top.setAdapter(adapter);
    }

    /**
     * The two overloads differ only in adapter type and lay out the grid the same way; whichever
     * is called last owns recyclerView.
     */
    public void initAdapterView(Context context,WomanViewAdapter adapter){
        GridLayoutManager layoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void initAdapterView(Context context,WomanViewAdapter2 adapter){
        GridLayoutManager layoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
