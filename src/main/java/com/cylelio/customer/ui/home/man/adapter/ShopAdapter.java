/*
 * Binds a list of Shop entries to ShopHolder cards through the inflate and bind hooks of
 * SimpleRecycleViewAdapter. The adapter also carries one ManChoose, which it hands to every card
 * for ordering and for the details screen.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.woman.Shop;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;

import java.util.List;

public class ShopAdapter extends SimpleRecycleViewAdapter<Shop, ShopHolder>{

    /**
     * Null until setManChoose is called. It must be set before an order button is tapped, because
     * ShopHolder reads its price and time when it builds the order.
     */
    private ManChoose manChoose;

    public void setManChoose(ManChoose manChoose) {
        this.manChoose = manChoose;
    }

    public ShopAdapter(Context context, List<Shop> listData) {
        super(context, listData);
    }

    @Override
    protected ShopHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ShopHolder(inflater.inflate(R.layout.xfe_man_shop_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ShopHolder shopHolder, int position) {
        // inflater, context and listData are inherited from SimpleRecycleViewAdapter. The same
        // manChoose goes to every row.
        shopHolder.initView(context, listData.get(position), manChoose);
    }
}
