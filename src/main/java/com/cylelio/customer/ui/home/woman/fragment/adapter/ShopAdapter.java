/*
 * Adapts a list of Shop entities to rows inflated from the shop item layout; ShopHolder.initView
 * fills each row and wires its click to the shop details screen.
 */
package com.cylelio.customer.ui.home.woman.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.woman.Shop;
import com.cylelio.customer.R;

import java.util.List;

public class ShopAdapter extends SimpleRecycleViewAdapter<Shop, ShopHolder> {

    public ShopAdapter(Context context, List<Shop> listData) {
        super(context, listData);
    }

    @Override
    protected ShopHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ShopHolder(inflater.inflate(R.layout.xfe_woman_stylist_shop_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ShopHolder shopHolder, int position) {
        shopHolder.initView(context, listData.get(position));
    }
}
