/*
 * Shows a list of HairStyle entries. Each entry inflates an xfe_woman_item row, and
 * WomanViewHolder.initView fills it from that hairstyle and the base adapter's context.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.cylelio.customer.R;

import java.util.List;

/**
 * 女士RecyclerViewAdapter
 *
 */

public class WomanViewAdapter extends SimpleRecycleViewAdapter<HairStyle, WomanViewHolder> {
    /**
     * 构造方法
     */
    public WomanViewAdapter(Context context, List<HairStyle> listData) {
        super(context, listData);
    }

    @Override
    protected WomanViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new WomanViewHolder(inflater.inflate(R.layout.xfe_woman_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(WomanViewHolder womanViewHolder, int position) {
        // The position maps straight to listData, with no header or footer rows to skip.
        womanViewHolder.initView(context,listData.get(position));
    }



}
