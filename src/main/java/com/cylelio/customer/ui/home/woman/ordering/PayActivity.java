/*
 * Payment screen for an order passed in as the pre_order extra. onCreate fetches barber details to
 * fill PayHolder and loads the user's coupons, disabling the coupon button when there are none.
 * The coupon button opens CouponsActivity for a result; a chosen coupon is stored and the shown
 * price recomputed. Once a channel is checked and the notice dialog confirmed, the pay button runs
 * postOrder, which creates the order and starts the payment activity with the returned charge. The
 * payment outcome comes back in onActivityResult under request code 256.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.CouponWrapper;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CouponListResponse;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.request.order.CouponListRequest;
import com.ralnetix.common.utils.wayutils.DialogUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.BarberDetailRequest;
import com.ralnetix.protocol.request.BarberDetailRoboSpiceRequest;
import com.ralnetix.protocol.request.OrderCreateRequest;
import com.ralnetix.protocol.request.OrderCreateRoboSpiceRequest;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.ralnetix.protocol.response.OrderCreateResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.common.main.MainActivity;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.order.OrderDetailActivity;
import com.cylelio.customer.utils.MainRequestListener;
import com.cylelio.customer.global.RequestCode;

import java.util.Arrays;

public class PayActivity extends HomeActivity implements View.OnClickListener {

    private ProgressDialog dialog;
    private PayHolder payHolder;
    private CreateOrder createOrder;

    private OrderWrapper order;
    /**
     * Coupon picked in CouponsActivity; while null there is no discount and postOrder sends the
     * full price.
     */
    private CouponWrapper coupon;

    private String channel;
    /**
     * Gates the final navigation in onActivityResult; while null, the payment outcome is only
     * shown as a toast.
     */
    private BaseResponse response;

    public static Intent newIntent(Context context) {
        return new Intent(context, PayActivity.class);
    }
    public static Intent newIntent(Context ctx, OrderWrapper order) {
        return new Intent(ctx, PayActivity.class).putExtra("pre_order",order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_order_pay_activity);
        // PayHolder looks its views up in this activity, so it must be created after
        // setContentView.
        payHolder = new PayHolder(this);

        setTitle("支付");
        createOrder = getIntent().getParcelableExtra("create_order");
        Parcelable order1 = getIntent().getParcelableExtra("pre_order");
        if (order1 != null && order1 instanceof OrderWrapper) {
            order = (OrderWrapper) order1;
        }
        // order must have been set from pre_order above, because its barberID is read immediately.
        prepareBarber(order.barberID);

        payHolder.tv_gopay.setOnClickListener(this);
        payHolder.bt_coupon.setOnClickListener(this);
        // Runs alongside the barber request; the two callbacks update different views of
        // PayHolder.
        loadData();

    }

    private void prepareBarber(Long  barberId) {
        BarberDetailRequest request = new BarberDetailRequest();
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        request.barberID = barberId;

        BarberDetailRoboSpiceRequest roboSpiceRequest = new BarberDetailRoboSpiceRequest(request);
        // The key is built from the class and all request fields and reused for one second; the
        // reply fills the order summary through PayHolder.bindLinearLayout.
        String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(),request.latitude,request.longitude,request.barberID});
        getSpiceManager().execute(roboSpiceRequest,cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberDetailResponse>(this) {
            @Override
            public void onSuccess(BarberDetailResponse barberDetailResponse) {
                payHolder.bindLinearLayout(order,barberDetailResponse);
            }

            @Override
            public void onFailure(SpiceException spiceException) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == payHolder.tv_gopay) {
            // Nothing is sent until a payment channel is checked; the dialog's confirm button
            // starts postOrder.
            if (payHolder.isChoosePayWay()) {
                DialogUtils.show(this, "支付提示！", getString(R.string.xfe_paynotice), "继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postOrder();
                    }
                });
            } else {
                ToastUtils.show(v, "请选择支付方式");
            }
        } else if (v == payHolder.bt_coupon) {
            // Passing no shop id makes CouponsActivity fall back to 0, so only coupons with shopId
            // 0 are offered; the pick returns under RequestCode.COUPON_CHOOSE.
            startActivityForResult(CouponsActivity.newIntent(this, null), RequestCode.COUPON_CHOOSE);


        }

    }

    private void loadData() {
        CouponListRequest request = new CouponListRequest(User.getInstance().getUserId(this));
        getSpiceManager().execute(request, new BaseRequestListener<CouponListResponse>() {
            @Override
            public void onRequestSuccess(CouponListResponse couponListResponse) {
                super.onRequestSuccess(couponListResponse);
                // Only the empty case changes the views; when coupons exist, the button keeps its
                // layout state.
                if (couponListResponse.results.isEmpty()) {
                    payHolder.bt_coupon.setEnabled(false);
                    payHolder.tv_coupon.setText("没有优惠卷");
                }

            }
        });
    }

    private void postOrder() {
        dialog = DialogUtils.creat(this, "Loading...");

        // Maps PayHolder's channel names to the numeric type sent with the order: alipay 1, wx 2,
        // upmp 3. onClick calls this only after a button was checked, so getPaychannel returns one
        // of these names; a switch on a null string would throw.
        switch (payHolder.getPaychannel()) {
            case "alipay":
                order.payChannelType = 1;
                break;
            case "wx":
                order.payChannelType = 2;
                break;
            case "upmp":
                order.payChannelType = 3;
                break;
        }

        final OrderCreateRequest request = new OrderCreateRequest();
        request.accessToken = User.getInstance().getToken(this);
        request.appointmentDate = order.appointmentDate;
        request.appointmentTime = order.appointmentTime;
        request.barberID = order.barberID;
        request.orderType = order.orderType;
        request.payChannelType = order.payChannelType;
        // Example: price 3000 with a coupon of 5000 gives max(-2000, 100) = 100, while a coupon of
        // 1000 gives 2000.
        if(coupon!=null){
            // the discounted price never drops below 100
            request.price= Math.max(order.price -coupon.amount,100);

            // 使用优惠券机制
            request.couponId = coupon.couponId;
        }else{
            request.price =order.price;

        }

        request.orderContent = order.orderContent;

        OrderCreateRoboSpiceRequest roboSpiceRequest =  new OrderCreateRoboSpiceRequest(request);

        getSpiceManager().execute(roboSpiceRequest, new MainRequestListener<OrderCreateResponse>(this) {
            @Override
            public void onSuccess(OrderCreateResponse orderCreateResponse) {
                // The loading dialog is dismissed on both outcomes before anything else runs.
                dialog.dismiss();
                Intent intent = new Intent();
                String packageName =getPackageName();
                // The target is resolved by class name inside this app's package, so an activity
                // with that name must be declared there; it receives the charge from the order
                // response.
                ComponentName  componentName = new ComponentName(packageName,packageName +".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", orderCreateResponse.charge);
                // 256 is the request code that onActivityResult matches to read the payment
                // outcome.
                startActivityForResult(intent, 256);
            }

            @Override
            public void onFailure(SpiceException e) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled coupon pick, leave coupon and the
        // price display unchanged.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case RequestCode.COUPON_CHOOSE:
                    if (data != null) {
                        CouponWrapper wrapper = data.getParcelableExtra("coupon_choose");
                        if (wrapper != null) {
                            // 优惠券被用上了
                            coupon = wrapper;
                            payHolder.tv_coupon.setText(String.format("优惠%s%d", "￥", PriceUtils.fen2yuan(wrapper.amount)));
                            // Uses the same floor of 100 as postOrder, so the shown total matches
                            // the price that will be sent.
                            payHolder.tv_price.setText(String.format("%s%d", "￥", PriceUtils.fen2yuan(Math.max(100,order.price -wrapper.amount))));
                        }
                    }
                    break;
                case 256:

                    // Reads the outcome extras set by the payment activity; pay_result is only
                    // logged, and both messages are shown in one toast.
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg");

                    Logger.d(String.valueOf(result));
                    ToastUtils.show(this, errorMsg + "\n" + extraMsg);
                    // The dialog may already be gone, because postOrder's success callback
                    // dismissed it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response != null) {
                        // Broadcasts the package-scoped finish action to local receivers, then
                        // opens MainActivity with OrderDetailActivity on top, so going back from
                        // the detail screen lands on the main screen.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction(getPackageName() + ":finish"));
                        ActivityCompat.startActivities(this, new Intent[]{
                                MainActivity.newIntent(this),
                                OrderDetailActivity.newIntent(this, response.objectId)
                        });

                        finish();
                    }
                    break;
            }
    }


}
