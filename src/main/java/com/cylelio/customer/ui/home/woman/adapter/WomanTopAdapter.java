/*
 * Shows a list of ButtonType values. Each entry inflates an xfe_woman_top_item row whose TopHolder
 * is filled from that value and the base adapter's context.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ButtonType;

import java.util.List;

/**
 * 女士RecyclerViewAdapter
 *
 */

public class WomanTopAdapter extends SimpleRecycleViewAdapter<ButtonType, TopHolder> {
    /**
     * 构造方法
     */
    public WomanTopAdapter(Context context, List<ButtonType> listData) {
        super(context, listData);
    }

    @Override
    protected TopHolder onCreateItemViewHolder(ViewGroup parent) {
        return new TopHolder(inflater.inflate(R.layout.xfe_woman_top_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(TopHolder topHolder, int position) {
        // The position indexes listData directly, with no header offset as in ModelWorksAdapter.
        topHolder.initView(context,listData.get(position));
    }



}
