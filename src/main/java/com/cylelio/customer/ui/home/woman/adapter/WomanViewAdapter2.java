/*
 * Binds a list of HairstylePartial items to a RecyclerView. The base adapter supplies inflater,
 * context and listData; each new row gets a WomanViewHolder2, and each bind passes the item at
 * that position to initView.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;

import java.util.List;

public class WomanViewAdapter2 extends SimpleRecycleViewAdapter<HairstylePartial, WomanViewHolder2> {

    public WomanViewAdapter2(Context context, List<HairstylePartial> listData) {
        super(context, listData);
    }

    @Override
    protected WomanViewHolder2 onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's root params be read.
        return new WomanViewHolder2(inflater.inflate(R.layout.xfe_woman_item,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(WomanViewHolder2 womanViewHolder, int position) {
        womanViewHolder.initView(context,listData.get(position));
    }
}
