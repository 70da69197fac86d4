/*
 * Shows a list of Order entities as rows that all use one item layout, and fills each row's holder
 * by passing the context and the order at that row's position to the holder's init method.
 */
package com.cylelio.customer.ui.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.order.Order;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.order.OrderItemHolder;

import java.util.List;

public class OrderAdapter extends SimpleRecycleViewAdapter<Order,OrderItemHolder> {

  private int type;

  public OrderAdapter(Context context, int type, List<Order> listData) {
    super(context, listData);
    this.type = type;
  }

  @Override protected OrderItemHolder onCreateItemViewHolder(ViewGroup parent) {
    // The row is inflated with attachToRoot set to false, so the recycler view, not the inflater,
    // adds it to the parent.
    return new OrderItemHolder(inflater.inflate(R.layout.xfe_order_all_fragment_item, parent,
        false));
  }

  @Override protected void onBindItemViewHolder(OrderItemHolder orderItemHolder, int position) {
    orderItemHolder.init(context, listData.get(position));
  }
}
