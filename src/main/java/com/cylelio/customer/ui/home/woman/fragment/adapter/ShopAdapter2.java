/*
 * Adapts ShopSummaryPartial rows to the same shop item layout as ShopAdapter, passing the button
 * type set through setType to ShopHolder.bindView, which puts it into the shop details intent.
 */
package com.cylelio.customer.ui.home.woman.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ButtonType;

import java.util.List;

public class ShopAdapter2 extends SimpleRecycleViewAdapter<ShopSummaryPartial, ShopHolder> {

    /**
     * Null until setType is called; whatever it holds at bind time goes into each row's click
     * intent.
     */
    private ButtonType type;

    public ShopAdapter2(Context context, List<ShopSummaryPartial> listData) {
        super(context, listData);
    }

    public void setType(ButtonType type) {
        this.type = type;
    }

    @Override
    protected ShopHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ShopHolder(inflater.inflate(R.layout.xfe_woman_stylist_shop_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ShopHolder shopHolder, int position) {
        shopHolder.bindView(context,type,listData.get(position));
    }
}
