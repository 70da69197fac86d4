/*
 * Binds one order row in a RecyclerView list. The constructor looks up each child view once; then,
 * on each bind, either init (for an Order) or bindView (for an OrderDetailWrapper) fills them.
 * Both methods write the name, stylist, time, address, picture and price. Each then switches on a
 * numeric status to pick the status label and its colour, and to show or hide the pay, other-pay,
 * refund and review buttons and the rating row. The two methods read different status codes: init
 * uses 0 to 6, while bindView uses -2, -1 and 1 to 5. When the context is an Activity, tapping the
 * row opens the order detail screen for that order.
 */
package com.cylelio.customer.ui.order;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnetix.common.network.entity.OrderDetailWrapper;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.OrderImgresIdUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.order.review.ReviewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OrderItemHolder extends RecyclerView.ViewHolder {
    private ImageView iv_pic;
    private TextView tv_ordername;
    private TextView tv_status;
    private TextView tv_barber;
    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_price;
    private TextView tv_pay;
    private TextView tv_otherpay;
    private TextView tv_refund;
    private TextView tv_praise;
    private RatingBar rb_score;
    private TextView tv_name;

    /**
     * Resolves every child view once so later binds only update them; an ID missing from the row
     * layout leaves its field null, and the first bind that touches it throws.
     */
    public OrderItemHolder(View itemView) {
        super(itemView);
        iv_pic=(ImageView)itemView.findViewById(R.id.xfe_order_iv_pic);
        tv_ordername=(TextView)itemView.findViewById(R.id.xfe_order_tv_ordername);
        tv_status=(TextView)itemView.findViewById(R.id.xfe_order_tv_status);
        tv_barber=(TextView)itemView.findViewById(R.id.xfe_order_tv_barber);
        tv_time=(TextView)itemView.findViewById(R.id.xfe_order_tv_time);
        tv_address=(TextView)itemView.findViewById(R.id.xfe_order_tv_address);
        tv_price=(TextView)itemView.findViewById(R.id.xfe_order_tv_price);
        tv_pay=(TextView)itemView.findViewById(R.id.xfe_order_tv_pay);
        tv_otherpay=(TextView)itemView.findViewById(R.id.xfe_order_tv_otherpay);
        tv_refund=(TextView)itemView.findViewById(R.id.xfe_order_tv_refund);
        tv_praise=(TextView)itemView.findViewById(R.id.xfe_order_tv_praise);
        rb_score=(RatingBar)itemView.findViewById(R.id.xfe_order_rb_score);
        tv_name=(TextView)itemView.findViewById(R.id.xfe_order_tv_name);
    }

    /**
     * Set by init to the first content of the first service of the current Order, or null;
     * bindView does not read it.
     */
    private ServiceContent serviceContent;

    /**
     * Set by init to the first service of the current Order, or null; bindView does not read it.
     */
    private ServiceOrder serviceOrder;

    /**
     * Fills the row from an Order. Because the holder is recycled, each status case sets every
     * button and rating view explicitly, showing some and hiding the rest, so no state leaks in
     * from the previous row.
     */
    public void init(Context context,Order createOrder){
        if (context instanceof Activity){
            // A new listener carrying this order replaces the one installed for the holder's
            // previous row.
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, OrderDetailActivity.newIntent(context, createOrder)));
        }
        // serviceOrder and serviceContent are cleared on every bind, so an order with no services
        // or contents shows blank name and barber instead of the recycled holder's last values.
        serviceOrder = null;
        serviceContent = null;
        // Only the first service and, within it, the first service content are displayed; later
        // entries are ignored, and null or empty lists leave the matching field null.
        if (createOrder != null && createOrder.services != null && !createOrder.services.isEmpty()){
            serviceOrder = createOrder.services.get(0);
            if (serviceOrder.serviceContents != null && !serviceOrder.serviceContents.isEmpty()){
                serviceContent = serviceOrder.serviceContents.get(0);
            }
        }
        // Missing data gives an empty name, and an empty stylist name after the label prefix,
        // rather than a null string.
        tv_ordername.setText(serviceContent != null ? serviceContent.servicename : "");
        tv_barber.setText("发型师："+(serviceOrder != null ? serviceOrder.barbername : ""));
        tv_time.setText("时间："+createOrder.ordertime);
        tv_address.setText("地址："+createOrder.shopaddress);
        // Picture choice: with no content the picture is cleared; a non-empty URL is loaded
        // through ImageViewUtils; otherwise imgresId is mapped through OrderImgresIdUtils. If that
        // gives no positive ID, imgresId itself is used as the drawable resource ID.
        if (serviceContent == null) {
            iv_pic.setImageDrawable(null);
        } else if (!TextUtils.isEmpty(serviceContent.imgurl)) {
            ImageViewUtils.show(context,serviceContent.imgurl, iv_pic);
        } else {
            int orderImgresId = OrderImgresIdUtils.getOrderImgresId(serviceContent.imgresId);
            if (orderImgresId > 0) {
                iv_pic.setImageResource(orderImgresId);
            } else {
                iv_pic.setImageResource(serviceContent.imgresId);
            }
        }
        // The price is passed through PriceUtils.fen2yuan and shown after a yuan sign.
        tv_price.setText("￥" + PriceUtils.fen2yuan(createOrder.price));
        // Status codes for Order: 0 unpaid shows the pay button; 1 unused shows other-pay and
        // refund; 2 awaiting review shows the review button; 3 refund in progress, 5 overdue and 6
        // complained show no buttons; 4 completed shows the name and rating. Any other value
        // matches no case and leaves the status and button views as the previous bind set them.
        switch (createOrder.status){
            case 0:
                tv_status.setText("待付款");
                tv_status.setTextColor(context.getResources().getColor(R.color.yellow_ed));
                tv_pay.setVisibility(View.VISIBLE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case 1 :
                tv_status.setText("未消费");
                tv_status.setTextColor(context.getResources().getColor(R.color.yellow_ed));
                tv_otherpay.setVisibility(View.VISIBLE);
                tv_refund.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case 2 :
                tv_status.setText("待评价");
                tv_status.setTextColor(context.getResources().getColor(R.color.gray_90));
                tv_praise.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                if (context instanceof Activity) {
                    // The review screen receives the whole Order under the key order_review; the
                    // listener needs an Activity, so it is only set when the context is one.
                    tv_praise.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, ReviewActivity.newIntent(context).putExtra("order_review", createOrder)));
                }
                break;
            case 3 :
                tv_status.setText("退款中");
                tv_status.setTextColor(context.getResources().getColor(R.color.red));
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case 4:
                tv_status.setText("已完成");
                tv_status.setTextColor(context.getResources().getColor(R.color.green_4f));
                tv_name.setVisibility(View.VISIBLE);
                rb_score.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                // starcode goes to the rating bar unchanged, whereas bindView halves its star
                // value.
                rb_score.setRating(createOrder.starcode);
                break;
            case 5:
                tv_status.setText("已逾期");
                tv_status.setTextColor(context.getResources().getColor(R.color.yellow_ed));
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case 6:
                tv_status.setText("已投诉");
                tv_status.setTextColor(context.getResources().getColor(R.color.yellow_ed));
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the row from an OrderDetailWrapper, the second data shape this holder accepts. It uses
     * its own status codes and builds the shown time from separate day and clock fields.
     */
    public void bindView(Context context, OrderDetailWrapper order) {

        // The detail intent receives the wrapper itself, through an OrderDetailActivity.newIntent
        // overload that takes an OrderDetailWrapper.
        if (context instanceof Activity)
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, OrderDetailActivity.newIntent(context, order)));

        tv_ordername.setText(order.orderName);
        tv_barber.setText(String.format("发型师：%s", order.barberName));

        // The appointment day arrives as a yyyyMMdd string and the time as an integer whose
        // hundreds are hours and last two digits minutes. For example, a clock of 1430 sets hour
        // 14 and minute 30 on the parsed day.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            calendar.setTime(sdf.parse(order.orderAppointmentDay));
            calendar.set(Calendar.HOUR_OF_DAY, order.orderAppointmentClock / 100);
            calendar.set(Calendar.MINUTE, order.orderAppointmentClock % 100);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The combined value is reformatted as yyyy-MM-dd HH:mm in the default locale.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        tv_time.setText(String.format("时间：%s", sdf.format(calendar.getTime())));
        tv_address.setText(String.format("地址：%s", order.addressText));
        // With an empty URL, no image call is made, so iv_pic keeps whatever it last showed.
        if (!TextUtils.isEmpty(order.orderImgUrl)) {
            ImageViewUtils.show(context, order.orderImgUrl, iv_pic);
        }

        // The %d conversion needs fen2yuan to return an integral type; a floating-point value
        // would make String.format throw IllegalFormatConversionException.
        tv_price.setText(String.format("￥%d", PriceUtils.fen2yuan(order.orderPrice)));

        // Status codes for the wrapper: -1 completed with rating, 1 unpaid, 2 overdue, 3 unused, 4
        // consumed, 5 refund in progress, -2 complained. Any other value matches no case and
        // leaves the status views untouched.
        switch (order.orderStatus) {
            case -1:
                tv_status.setText("已完成");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.green_4f));
                tv_name.setVisibility(View.VISIBLE);
                rb_score.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                // The stored star count is halved for the rating bar, so a stored 10 shows as 5
                // stars.
                rb_score.setRating(order.orderCommentStar / 2);
                break;
            case 1:
                tv_status.setText("待付款");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.yellow_ed));
                tv_pay.setVisibility(View.VISIBLE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case 2:
                tv_status.setText("已逾期");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.yellow_ed));
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case 3:
                tv_status.setText("未消费");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.yellow_ed));
                tv_pay.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.VISIBLE);
                tv_refund.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case 4:
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.gray_90));
                tv_praise.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                if (context instanceof Activity) {
                    // A zero star count means no review yet, so the row is labelled as awaiting
                    // review and the review button opens ReviewActivity with this wrapper. Any
                    // nonzero count is shown as completed, with the button hidden.
                    if (order.orderCommentStar == 0) {
                        tv_status.setText("待评价");
                        tv_praise.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, ReviewActivity.newIntent(context, order)));
                    } else {
                        tv_status.setText("已完成");
                        tv_praise.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:
                tv_status.setText("退款中");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
            case -2:
                tv_status.setText("已投诉");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.yellow_ed));
                tv_pay.setVisibility(View.GONE);
                tv_otherpay.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                rb_score.setVisibility(View.GONE);
                break;
        }
        tv_otherpay.setVisibility(View.GONE);
        tv_refund.setVisibility(View.GONE);
    }
}
