/*
 * Holds the order-detail screen's views and fills them from either of two order models: the legacy
 * Order, or an OrderDetailWrapper paired with a BarberDetailResponse. Each bind maps the model's
 * status code to a status text and decides which of the rating card and the pay, refund and
 * cancel-refund buttons are visible. It then writes the order fields through setText, which hides
 * a view whose text is empty. Both binds install a pay click listener and, when the order carries
 * coordinates, start a CoordinateConvert task on the address view. The two models use different
 * numbers for statuses that show the same texts.
 */
package com.cylelio.customer.ui.order;

import android.app.Activity;
import android.content.Context;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.OrderDetailWrapper;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.common.utils.wayutils.TimeUtils;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.pay.Pay;
import com.cylelio.customer.ui.common.AmapActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayItemHolder;
import com.cylelio.customer.ui.order.review.ReviewActivity;
import com.cylelio.customer.utils.CoordinateConvert;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Uses the activity field inherited from ToolbarFinder to inflate service rows and run payments;
 * the view fields are public so the activity can attach listeners, as it does on tv_pay.
 */
public class OrderDetailHolder extends ToolbarFinder {

    public AppCompatTextView tv_status;
    public AppCompatTextView tv_no;
    public AppCompatButton tv_pay;
    public CardView rl_star;
    public AppCompatRatingBar rb_star;
    public AppCompatTextView tv_p_status;
    public AppCompatTextView tv_customer;
    public AppCompatTextView tv_phonenum;
    public AppCompatTextView tv_address;
    public AppCompatTextView tv_time;

    public AppCompatTextView tv_juanstatus;
    public TableRow tr_coupon;
    public AppCompatTextView tv_door_to_door_status;
    public TableRow tr_home;
    public AppCompatTextView tv_orderid;
    public AppCompatTextView tv_createtime;
    public AppCompatTextView tv_price;
    public AppCompatButton tv_refund;
    public AppCompatButton tv_refundcancle;
    public LinearLayout ll_service;


    /**
     * Each view is looked up in the activity's current content, so the layout must already be set;
     * an id missing from the layout leaves its field null.
     */
    protected OrderDetailHolder(Activity activity) {
        super(activity);
        tv_status = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_status);
        tv_no = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_no);
        tv_pay = (AppCompatButton) activity.findViewById(R.id.xfe_order_detail_tv_pay);
        rl_star = (CardView) activity.findViewById(R.id.xfe_order_detail_rl_star);
        rb_star = (AppCompatRatingBar) activity.findViewById(R.id.xfe_order_detail_rb_star);
        tv_p_status = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_p_status);
        tv_customer = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_customer);
        tv_phonenum = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_phonenum);
        tv_address = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_address);
        tv_time = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_time);
        tv_juanstatus = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_juanstatus);
        tv_door_to_door_status = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_door_to_door_status);
        tv_orderid = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_orderid);
        tv_createtime = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_createtime);
        tv_price = (AppCompatTextView) activity.findViewById(R.id.xfe_order_detail_tv_total_price);
        tv_refund = (AppCompatButton) activity.findViewById(R.id.xfe_order_detail_tv_refund);
        tv_refundcancle = (AppCompatButton) activity.findViewById(R.id.xfe_order_detail_tv_refundcancle);
        ll_service = (LinearLayout) activity.findViewById(R.id.xfe_order_detail_service);
        tr_coupon = (TableRow) activity.findViewById(R.id.xfe_order_detail_coupon);
        tr_home = (TableRow) activity.findViewById(R.id.xfe_order_detail_home);


    }


    public void bindData(final Order order) {
        // Legacy codes 0 to 6; any other code leaves the status text and the button and card
        // visibility as they were.
        switch (order.status) {
            case 0://等待支付中
                tv_status.setText("等待支付中");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 1://等待消费中
                tv_status.setText("等待消费中");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.VISIBLE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 2://已消费，等待评价
                tv_status.setText("已消费，等待评价");
                rl_star.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 3://等待退款中
                tv_status.setText("等待退款中");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.VISIBLE);
                break;
            case 4://已消费，已评价
                tv_status.setText("已消费");
                rl_star.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 5://已逾期
                tv_status.setText("已逾期");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 6://已投诉
                tv_status.setText("已投诉");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
        }
        setText(tv_no, "订单号:" + order.orderid);
        setText(tv_customer, order.username);
        setText(tv_phonenum, order.userphone);
        setText(tv_address, order.shopaddress);
        setText(tv_time, order.ordertime);
        // One pay-item row is inflated into ll_service and appended for each service; rows that
        // are already there are kept.
        for (ServiceOrder serviceOrder : order.services) {
            View view = LayoutInflater.from(activity).inflate(R.layout.xfe_order_pay_item, ll_service, false);
            PayItemHolder payItemHolder = new PayItemHolder(view);
            payItemHolder.initView(activity, serviceOrder);
            ll_service.addView(view);
        }
        // The coupon row shows only when a coupon exists and its status is non-empty; otherwise
        // the whole table row is hidden.
        if (order.coupon != null && !TextUtils.isEmpty(order.coupon.status)) {
            String coupon = order.coupon.status;
            setText(tv_juanstatus, coupon);
        } else {
            tr_coupon.setVisibility(View.GONE);
        }
        setText(tv_orderid, "订单号:\t" + order.orderid);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // createdAt is parsed by TimeUtils.parseDate and shown with seconds; the wrapper bind
        // shows minutes only.
        setText(tv_createtime, "创建订单时间:\t" + df.format(TimeUtils.parseDate(order.createdAt)));
        // Any non-zero isdoortodoor is shown as yes.
        setText(tv_door_to_door_status, order.isdoortodoor == 0 ? "否" : "是");
        setText(tv_price, "￥" + PriceUtils.fen2yuan(order.price));

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p;
                // The charged amount is price minus the coupon's couponprice, e.g. 5000 with a
                // 1000 coupon gives 4000; with no coupon the full price is charged.
                if (order.coupon == null) {
                    p = order.price;
                } else {
                    p = order.price - order.coupon.couponprice;
                }
                // Pay runs on the parallel executor with the order's channel, the computed amount
                // and its objectId.
                AsyncTaskCompat.executeParallel(new Pay(activity), new Pay.PaymentRequest(order.channel, p, order.objectId));
            }
        });

        // A value of 0.00 in either coordinate counts as no location, and no conversion task
        // starts.
        if (order.latitude != 0.00 && order.longitude != 0.00) {
            AmapActivity.Position position = new AmapActivity.Position();
            position.setTitle(order.shopname);
            position.setContent(order.shopaddress);
            // CoordinateConvert receives longitude before latitude, along with the address view
            // and a position titled with the shop name.
            AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position), order.longitude, order.latitude);
        }

    }

    public void bindData(Context ctx, final OrderDetailWrapper order, final BarberDetailResponse barber) {
        // Wrapper codes match the legacy texts as follows: 1 is legacy 0, 3 is 1, 4 is 2 or 4
        // depending on the rating, -1 is 3, -2 is 4, 2 is 5 and -3 is 6; unlisted codes change
        // nothing.
        switch (order.orderStatus) {
            case 1://等待支付中
                tv_status.setText("等待支付中");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 3://等待消费中
                tv_status.setText("等待消费中");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.VISIBLE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 4://已消费，等待评价
                rl_star.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                // The status text is set only when ctx is an Activity. With no star rating (0),
                // tv_p_status opens ReviewActivity for this order; with a rating, tv_p_status is
                // hidden. Either way the rating bar is disabled.
                if (ctx instanceof Activity) {
                    if (order.orderCommentStar == 0) {
                        tv_status.setText("已消费，等待评价");
                        tv_p_status.setOnClickListener(new SceneChangeClickListenerImpl((Activity) ctx, ReviewActivity.newIntent(ctx, order)));
                    } else {
                        tv_status.setText("已消费");
                        tv_p_status.setVisibility(View.GONE);
                    }
                    rb_star.setEnabled(false);
                }
                break;
            case -1://等待退款中
                tv_status.setText("等待退款中");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.VISIBLE);
                break;
            case -2://已消费，已评价
                tv_status.setText("已消费");
                rl_star.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case 2://已逾期
                tv_status.setText("已逾期");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
            case -3://已投诉
                tv_status.setText("已投诉");
                rl_star.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_refundcancle.setVisibility(View.GONE);
                break;
        }
        setText(tv_no, "订单号:" + order.orderID);
        // The customer name comes from the signed-in User and the phone from the barber response's
        // shop number, not from the order.
        setText(tv_customer, User.getInstance().getUserName(ctx));
        setText(tv_phonenum, barber.shopTelNum);
        setText(tv_address, order.addressText);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            // orderAppointmentDay is read as yyyyMMdd; if parsing fails, the stack trace is
            // printed and cal keeps the current time, because the clock lines after it are
            // skipped.
            cal.setTime(df.parse(order.orderAppointmentDay));
            // the appointment clock is encoded as HHmm
            cal.set(Calendar.HOUR_OF_DAY, order.orderAppointmentClock / 100);
            // For example, 930 gives hour 9 and minute 30, and 1415 gives hour 14 and minute 15.
            cal.set(Calendar.MINUTE, order.orderAppointmentClock % 100);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        setText(tv_time, df2.format(cal.getTime()));
        setText(tv_orderid, "订单号:\t" + order.orderID);
        // orderCreateTime is passed to the Date constructor and shown in the same minute-precision
        // format as the appointment.
        setText(tv_createtime, "创建订单时间:\t" + df2.format(new Date(order.orderCreateTime)));
        setText(tv_price, "￥" + PriceUtils.fen2yuan(order.orderPrice));
        // This listener does nothing; OrderDetailActivity replaces it after this bind returns.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Coordinates are strings here: null means no location, and a non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        if (order.latitude != null && order.longitude != null) {
            AmapActivity.Position position = new AmapActivity.Position();
            position.setTitle(order.shopName);
            position.setContent(order.addressText);
            AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position), Double.parseDouble(order.longitude), Double.parseDouble(order.latitude));
        }

    }

    /**
     * 首先判空：若为空，则隐藏控件
     */
    private void setText(TextView textView, CharSequence cs) {
        // The text is set even after the view is hidden, and nothing here makes a view visible
        // again, so a view hidden by an empty value stays hidden on later binds.
        if (TextUtils.isEmpty(cs)) {
            textView.setVisibility(View.GONE);
        }
        textView.setText(cs);
    }
}
