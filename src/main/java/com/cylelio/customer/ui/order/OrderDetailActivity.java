/*
 * Shows one order's details by filling an OrderDetailHolder from one of three launch extras that
 * the static newIntent factories put. An OrderDetailWrapper starts a barber-detail request; its
 * response is bound together with the wrapper, and then the pay button is wired to an order repay
 * request. A bare order id starts an OrderRequest, and a legacy Order is bound directly. After a
 * successful repay, a payment activity is started for result; its messages are toasted and the
 * wrapper load runs again to rebind the screen.
 */
package com.cylelio.customer.ui.order;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.OrderDetailWrapper;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.network.request.order.OrderRequest;
import com.ralnetix.common.utils.wayutils.DialogUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.BarberDetailRequest;
import com.ralnetix.protocol.request.BarberDetailRoboSpiceRequest;
import com.ralnetix.protocol.request.OrderRepayRequest;
import com.ralnetix.protocol.request.OrderRepayRoboSpiceRequest;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.ralnetix.protocol.response.OrderRepayResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEActivity;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.Arrays;

/**
 * Shows one order. onCreate loads from whichever of the "order_details", "orderid" or "order"
 * extras the opening factory supplied.
 */
public class OrderDetailActivity extends XFEActivity {
    private OrderDetailHolder orderDetailHolder;
    @Deprecated//使用旧协议的订单详情对象，已废除，使用下面的wrapper对象
    private Order order;
    private OrderDetailWrapper wrapper;
    private String orderid;
    /**
     * Created on a pay click and shared with onActivityResult: the repay callbacks dismiss it, and
     * the result handler dismisses it again if it is still showing.
     */
    private ProgressDialog dialog;

    /**
     * Each factory puts exactly one extra, under the key onCreate reads for it; this one carries
     * the deprecated Order.
     */
    public static Intent newIntent(Context ctx, Order order) {
        return new Intent(ctx, OrderDetailActivity.class).putExtra("order", order);
    }

    public static Intent newIntent(Context ctx, String orderid) {
        return new Intent(ctx, OrderDetailActivity.class).putExtra("orderid", orderid);
    }

    public static Intent newIntent(Context ctx, OrderDetailWrapper order) {
        return new Intent(ctx, OrderDetailActivity.class).putExtra("order_details", order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_order_detail_activity);
        // Must come after setContentView, because the holder's constructor looks its views up in
        // the activity's content.
        orderDetailHolder = new OrderDetailHolder(this);
        setTitle("订单详情");
        order = getIntent().getParcelableExtra("order");
        Parcelable obj = getIntent().getParcelableExtra("order_details");
        // A parcelable of another type under this key is ignored, leaving wrapper null.
        if (obj != null && obj instanceof OrderDetailWrapper) {
            wrapper = (OrderDetailWrapper) obj;
        }
        orderid = getIntent().getStringExtra("orderid");
        // Loads from whichever extra the opening factory supplied.
        if (wrapper != null) {
            // If several extras are present, wrapper wins, then orderid, then order; with none,
            // nothing is bound and the layout stays as inflated.
            loadData(wrapper);
        } else if (orderid != null) {
            loadData(orderid);
        } else if (order != null) {
            orderDetailHolder.bindData(order);
        }
    }

    private void loadData(String orderid) {
        OrderRequest request = new OrderRequest(orderid);
        // Only success is overridden here; the fetched Order goes through the same bindData path
        // as an Order extra.
        getSpiceManager().execute(request, new BaseRequestListener<Order>() {
            @Override
            public void onRequestSuccess(Order orderDetail) {
                super.onRequestSuccess(orderDetail);
                orderDetailHolder.bindData(orderDetail);
            }
        });
    }

    private void loadData(final OrderDetailWrapper wrapper) {
        BarberDetailRequest detailRequest = new BarberDetailRequest();
        detailRequest.barberID = wrapper.barberId;
        detailRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        detailRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        detailRequest.accessToken = User.getInstance().getToken(this);
        // The cache key joins the request class name, barber id, coordinates and token, e.g.
        // "[<class name>, 7, 30.5, 120.2, <token>]", so a change in any of them misses the cache;
        // with ONE_SECOND below, a cached response is reused only within a second.
        String cacheKey = Arrays.toString(new Object[]{detailRequest.getClass().getName(), detailRequest.barberID, detailRequest.latitude, detailRequest.longitude, detailRequest.accessToken});
        BarberDetailRoboSpiceRequest barberDetailRequest = new BarberDetailRoboSpiceRequest(detailRequest);

        getSpiceManager().execute(barberDetailRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberDetailResponse>(this) {
            @Override
            public void onSuccess(BarberDetailResponse barberDetailResponse) {
                orderDetailHolder.bindData(OrderDetailActivity.this.getContext(), wrapper, barberDetailResponse);
                // Must come after bindData: bindData installs an empty pay listener, so swapping
                // these two steps would leave the pay button doing nothing.
                orderDetailHolder.tv_pay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Kept in the field so onActivityResult can close it as well as the repay
                        // callbacks.
                        dialog = DialogUtils.creat(v.getContext(), "Loading...");

                        OrderRepayRequest orderRepayRequest = new OrderRepayRequest();
                        orderRepayRequest.orderId = wrapper.orderID;
                        orderRepayRequest.accessToken = User.getInstance()
                                .getToken(v.getContext());
                        OrderRepayRoboSpiceRequest orderRepayRoboSpiceRequest = new OrderRepayRoboSpiceRequest(orderRepayRequest);
                        getSpiceManager().execute(orderRepayRoboSpiceRequest, new MainRequestListener<OrderRepayResponse>(v.getContext()) {
                            @Override
                            public void onSuccess(
                                    OrderRepayResponse orderRepayResponse) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                String packageName = getPackageName();
                                // The payment screen is addressed by this app's own package name
                                // plus a fixed class suffix, so that activity has to be part of
                                // this app.
                                ComponentName cn = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(cn);
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", orderRepayResponse.charge);
                                // Request code 0x100 (256) is the value onActivityResult switches
                                // on.
                                startActivityForResult(intent, 0x100);

                            }

                            @Override
                            public void onFailure(SpiceException e) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(SpiceException e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code leaves the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x100:
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");
                    Logger.d(String.valueOf(result));
                    // Both messages go into one toast, one per line; a missing extra is
                    // concatenated as the text "null".
                    ToastUtils.show(this, errorMsg + "\n" + extraMsg);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Runs the wrapper load again, which rebinds the screen and re-attaches the
                    // pay listener.
                    loadData(wrapper);
                    break;
            }
        }
    }

}
