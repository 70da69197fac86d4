/*
 * Binds BarberPartial entries to StylistHolder cards through the bindView path. It gives every row
 * the same ManChoose and OrderWrapper, which are set from outside through the two setters before
 * binding.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;

import java.util.List;

public class StylistAdapter2 extends SimpleRecycleViewAdapter<BarberPartial, StylistHolder> {

    /**
     * Null until setManChoose is called. It is forwarded to each StylistHolder.bindView call.
     */
    private ManChoose manChoose;
    /**
     * Held by reference rather than copied. Every row receives this same instance, so changes any
     * holder makes to it are seen by all rows.
     */
    private OrderWrapper orderWrapper;

    public StylistAdapter2(Context context, List<BarberPartial> listData) {
        super(context, listData);
    }

    public void setManChoose(ManChoose manChoose) {
        this.manChoose = manChoose;
    }

    public void setOrderWrapper(OrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
    }

    @Override
    protected StylistHolder onCreateItemViewHolder(ViewGroup parent) {
        return new StylistHolder(inflater.inflate(R.layout.xfe_man_stylist_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(StylistHolder stylistHolder, int position) {
        // The arguments are given in the order bindView expects: context, the row's BarberPartial,
        // then the two shared values.
        stylistHolder.bindView(context, listData.get(position), manChoose, orderWrapper);
    }
}
