/*
 * Binds a list of Barber entries to StylistHolder cards through the SimpleRecycleViewAdapter
 * hooks. The adapter holds one ManChoose and passes it with each barber to StylistHolder.initView.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.woman.Barber;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;

import java.util.List;

public class StylistAdapter extends SimpleRecycleViewAdapter<Barber, StylistHolder>{

    /**
     * Null until setManChoose is called, and it is passed to each row as it is, so set it before
     * the list binds.
     */
    private ManChoose manChoose;

    public void setManChoose(ManChoose manChoose) {
        this.manChoose = manChoose;
    }

    public StylistAdapter(Context context, List<Barber> listData) {
        super(context, listData);
    }

    @Override
    protected StylistHolder onCreateItemViewHolder(ViewGroup parent) {
        return new StylistHolder(inflater.inflate(R.layout.xfe_man_stylist_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(StylistHolder stylistHolder, int position) {
        // The row's Barber is taken by adapter position from the inherited listData, and the
        // shared manChoose is added.
        stylistHolder.initView(context, listData.get(position), manChoose);
    }
}
