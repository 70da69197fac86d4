/*
 * Binds ShopSummaryPartial entries to ShopHolder cards through the bindView path. It passes one
 * ManChoose and one OrderWrapper to every row, and the row click uses both to open the shop
 * details screen.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;

import java.util.List;

public class ShopAdapter2 extends SimpleRecycleViewAdapter<ShopSummaryPartial, ShopHolder> {

    /**
     * Null until set. ShopHolder.bindView reads manChoose.price during binding, so it must be set
     * before the list is first shown.
     */
    private ManChoose manChoose;
    /**
     * Held by reference and shared by all rows. Each bind writes the price and order type into
     * this one object, so it must also be set before the first bind.
     */
    private OrderWrapper orderWrapper;

    public ShopAdapter2(Context context, List<ShopSummaryPartial> listData) {
        super(context, listData);
    }

    public void setManChoose(ManChoose manChoose) {
        this.manChoose = manChoose;
    }

    public void setOrderWrapper(OrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
    }

    @Override
    protected ShopHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ShopHolder(inflater.inflate(R.layout.xfe_man_shop_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ShopHolder shopHolder, int position) {
        // Every row gets the same orderWrapper instance, so each bind sets the same fields on that
        // single object again.
        shopHolder.bindView(context, listData.get(position), manChoose, orderWrapper);
    }
}
