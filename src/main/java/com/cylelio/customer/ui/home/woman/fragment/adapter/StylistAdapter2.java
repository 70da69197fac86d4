/*
 * Adapts BarberPartial rows to the same stylist layout as StylistAdapter and fills each one
 * through StylistHolder.bindView. StylistFragment attaches this adapter to its list and notifies
 * it after each accepted page.
 */
package com.cylelio.customer.ui.home.woman.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;

import java.util.List;

public class StylistAdapter2 extends SimpleRecycleViewAdapter<BarberPartial, StylistHolder> {

    public StylistAdapter2(Context context, List<BarberPartial> listData) {
        super(context, listData);
    }

    @Override
    protected StylistHolder onCreateItemViewHolder(ViewGroup parent) {
        return new StylistHolder(inflater.inflate(R.layout.xfe_woman_stylist_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(StylistHolder stylistHolder, int position) {
        stylistHolder.bindView(context, listData.get(position));
    }
}
