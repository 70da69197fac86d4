/*
 * Adapts a list of Barber entities to stylist rows, creating a StylistHolder for each inflated
 * item and filling it with initView, which also makes the row open the stylist's details.
 */
package com.cylelio.customer.ui.home.woman.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.woman.Barber;
import com.cylelio.customer.R;

import java.util.List;

public class StylistAdapter extends SimpleRecycleViewAdapter<Barber, StylistHolder> {

    public StylistAdapter(Context context, List<Barber> listData) {
        super(context, listData);
    }

    @Override
    protected StylistHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new StylistHolder(inflater.inflate(R.layout.xfe_woman_stylist_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(StylistHolder stylistHolder, int position) {
        stylistHolder.initView(context, listData.get(position));
    }
}
