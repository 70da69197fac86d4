/*
 * Binds the horizontal list inside one row of the stylist details screen. The constructor finds
 * the row's RecyclerView and gives it a horizontal LinearLayoutManager, so an adapter set on
 * recyclerView later scrolls sideways.
 */
package com.cylelio.customer.ui.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylelio.customer.R;

class StylistDetailsItemHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public StylistDetailsItemHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.xfe_common_recyclerview);
        // The layout manager is built from the row's context and must be set before the list can
        // lay out any items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
