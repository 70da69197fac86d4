/*
 * Shows customer order summaries as rows in the same item layout that OrderAdapter uses. Each bind
 * copies the summary's fields one by one into a new OrderDetailWrapper and hands that wrapper to
 * the holder's bindView, so one holder type can show summary data.
 */
package com.cylelio.customer.ui.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.OrderDetailWrapper;
import com.ralnetix.protocol.response.partial.OrderCustomerSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.order.OrderItemHolder;

import java.util.List;

public class OrderAdapter2
    extends SimpleRecycleViewAdapter<OrderCustomerSummaryPartial, OrderItemHolder> {
  private int type;

  public OrderAdapter2(Context context, int type, List<OrderCustomerSummaryPartial> listData) {
    super(context, listData);
    this.type = type;
  }

  @Override
  protected OrderItemHolder onCreateItemViewHolder(ViewGroup parent) {
    // attachToRoot is false because the recycler view attaches the row itself.
    return new OrderItemHolder(inflater.inflate(R.layout.xfe_order_all_fragment_item, parent,
        false));
  }

  @Override
  protected void onBindItemViewHolder(OrderItemHolder orderItemHolder, int position) {
    OrderCustomerSummaryPartial order = listData.get(position);
    // A fresh wrapper is built on every bind, so no values carry over between recycled rows, and
    // any wrapper field not assigned below keeps its default value.
    OrderDetailWrapper wrapper = new OrderDetailWrapper();
    wrapper.addressText = order.addressText;
    wrapper.barberId = order.barberId;
    wrapper.barberName = order.barberName;
    wrapper.latitude = order.latitude;
    wrapper.longitude = order.longitude;
    wrapper.orderAppointmentClock = order.orderAppointmentClock;
    wrapper.orderAppointmentDay = order.orderAppointmentDay;
    wrapper.orderCommentStar = order.orderCommentStar;
    wrapper.orderCreateTime = order.orderCreateTime;
    wrapper.orderID = order.orderID;
    wrapper.orderImgUrl = order.orderImgUrl;
    wrapper.orderName = order.orderName;
    wrapper.shopName = order.shopName;
    wrapper.orderStatus = order.orderStatus;
    wrapper.orderPrice = order.orderPrice;
    orderItemHolder.bindView(context, wrapper);
  }
}
