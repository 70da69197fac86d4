package com.cylelio.customer.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseUrl;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.request.OrderRepayRequest;
import com.ralnetix.protocol.response.OrderRepayResponse;
import com.ralnetix.protocol.response.ResultCode;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.JacksonConverter;

/**
 * Pays for an existing order: asks the server for a charge (/v1/order/repay) in the background,
 * then opens the payment screen with it. The activity gets the outcome in onActivityResult with
 * request code 256, as after PayActivity.
 */
public class Pay extends AsyncTask<Pay.PaymentRequest, Void, String> {

    private Activity activity;

    public Pay(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(PaymentRequest... params) {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown response fields are ignored, and null request fields are left out of the JSON.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        RpcProtocol protocol = new RestAdapter.Builder()
                .setEndpoint(BaseUrl.USED_URL)
                .setConverter(new JacksonConverter(mapper))
                .build()
                .create(RpcProtocol.class);
        // Network errors, a null or non-numeric order id and a non-success result all give null.
        // onPostExecute shows that as a failed request.
        try {
            OrderRepayRequest request = new OrderRepayRequest();
            // Only params[0] is used, and of it only orderId; channel and amount are not read
            // here.
            request.accessToken = User.getInstance().getToken(activity);
            // The server charges the order's own price and channel; only the id is sent.
            request.orderId = Long.valueOf(params[0].orderId);
            OrderRepayResponse response = protocol.submitOrderRepayRequest(request);
            return response != null && response.resultCode == ResultCode.SUCCESS ? response.charge : null;
        } catch (RetrofitError | NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String charge) {
        // With no charge, nothing is started and the caller gets no activity result.
        if (charge == null) {
            ToastUtils.show(activity, "网络请求失败");
            return;
        }
        Intent intent = new Intent();
        String packageName = activity.getPackageName();
        // The target is named, not resolved, so an activity called
        // <package>.wxapi.WXPayEntryActivity must exist in this app.
        intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        // The request code is 256, the same as after PayActivity, so one onActivityResult branch
        // handles both.
        activity.startActivityForResult(intent, 256);
    }

    /**
     * What to pay: channel (alipay, wx, upmp), amount in fen and the order id.
     */
    public static class PaymentRequest {
        String channel;
        int amount;
        String orderId;

        public PaymentRequest(String channel, int amount, String orderId) {
            this.channel = channel;
            this.amount = amount;
            this.orderId = orderId;
        }
    }
}
