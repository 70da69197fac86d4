/*
 * Holds the footer row's more button, book button and a horizontal list of Beauty entries.
 * ModelWorksAdapter sets the buttons' texts and listeners and calls initView on each footer bind.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.network.entity.woman.Beauty;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.popupwindow.adapter.BeautyListAdapter;

import java.util.List;

class ModelWorksFootHolder extends
        RecyclerView.ViewHolder {
    public TextView tv_more;
    public TextView tv_look_works;
    public RecyclerView recyclerView;


    public ModelWorksFootHolder(View itemView) {
        super(itemView);
        tv_more = (TextView) itemView.findViewById(R.id.xfe_model_tv_more);
        tv_look_works = (TextView) itemView.findViewById(R.id.xfe_model_tv_look_works);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.xfe_model_recyclerview);
    }

    /**
     * Each call builds a new horizontal LinearLayoutManager and BeautyListAdapter over footData,
     * so the list shows the footData from the latest bind. footData must be non-null because its
     * size is read, and an empty list hides the RecyclerView.
     */
    public void initView(Context context, List<Beauty> footData) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        BeautyListAdapter beautyListAdapter = new BeautyListAdapter(context, footData);
        recyclerView.setAdapter(beautyListAdapter);
        if (footData.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
