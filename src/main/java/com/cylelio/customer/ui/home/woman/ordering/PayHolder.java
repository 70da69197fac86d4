/*
 * Holds the pay screen's views, fills them from order and barber details, and reports which
 * payment option is checked. The constructor looks every view up in the activity. PayActivity
 * calls bindLinearLayout once barber details arrive and reads tv_gopay, bt_coupon, tv_coupon and
 * tv_price directly. isChoosePayWay and getPaychannel read the three radio buttons, and their list
 * order fixes which channel name is returned.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class PayHolder extends ToolbarFinder implements StringConstant {
    private TextView tv_usrename;
    private TextView tv_time;
    private TextView tv_shop;
    private TextView tv_address;
    private LinearLayout ll_view;
    public View bt_coupon;
    public TextView tv_coupon;
    public TextView tv_price;
    private RadioGroup radioGroup;
    /**
     * The order is alipay, wechat, unionpay and must match the array in getPaychannel.
     */
    private List<RadioButton> radioButtons;
    public TextView tv_gopay;

    @Deprecated
    private CreateOrder createOrder;
    private OrderWrapper orderWrapper;


    /**
     * Views are found in the activity's current content, so its layout must already be set.
     */
    protected PayHolder(Activity ctx) {
        super(ctx);

        tv_usrename = (TextView) ctx.findViewById(R.id.xfe_pay_tv_username);
        tv_time = (TextView) ctx.findViewById(R.id.xfe_pay_tv_time);
        tv_shop = (TextView) ctx.findViewById(R.id.xfe_pay_tv_shop);
        tv_address = (TextView) ctx.findViewById(R.id.xfe_pay_tv_address);
        ll_view = (LinearLayout) ctx.findViewById(R.id.xfe_pay_ll_view);

        bt_coupon = ctx.findViewById(R.id.xfe_pay_bt_choose_coupon);
        tv_coupon = (TextView) ctx.findViewById(R.id.xfe_pay_tv_coupon);

        tv_price = (TextView) ctx.findViewById(R.id.xfe_pay_tv_price);

        radioGroup = (RadioGroup) ctx.findViewById(R.id.xfe_pay_rg_choose);
        radioButtons = new ArrayList<>();
        radioButtons.add((RadioButton) ctx.findViewById(R.id.xfe_pay_rb_alipay));
        radioButtons.add((RadioButton) ctx.findViewById(R.id.xfe_pay_rb_wechat));
        radioButtons.add((RadioButton) ctx.findViewById(R.id.xfe_pay_rb_unionpay));

        tv_gopay = (TextView) ctx.findViewById(R.id.xfe_pay_tv_gopay);
    }

    /**
     * Fills the summary from a CreateOrder and adds one row per service to ll_view; rows are only
     * appended, so a second call adds them again.
     */
    public void initLinearLayout(CreateOrder createOrder) {
        this.createOrder = createOrder;
        tv_usrename.setText(User.getInstance().getUserName(activity) + " " + User.getInstance().getUserphone(activity));
        tv_time.setText(createOrder.ordertime);
        tv_address.setText(createOrder.shopaddress);
        tv_shop.setText(createOrder.shopname + " " + createOrder.shopphonenum);
        tv_price.setText("￥" + PriceUtils.fen2yuan(createOrder.price));
        for (ServiceOrder order : createOrder.services) {
            View view = LayoutInflater.from(activity).inflate(R.layout.xfe_order_pay_item, ll_view, false);
            PayItemHolder holder = new PayItemHolder(view);
            holder.initView(activity, order);
            ll_view.addView(view);
        }
    }

    /**
     * Fills the summary from the order and barber and adds one item row to ll_view; rows are only
     * appended, so each call adds another.
     */
    public void bindLinearLayout(OrderWrapper orderWrapper, BarberDetailResponse barber) {
        this.orderWrapper = orderWrapper;
        tv_usrename.setText(String.format("%s %s", User.getInstance().getUserName(activity), User.getInstance().getUserphone(activity)));
        Calendar calendar = Calendar.getInstance();
        // appointmentDate is packed as year*10000 + month*100 + day: dividing by 10000 gives the
        // year, the middle two digits give the month, and % 100 gives the day.
        calendar.set(Calendar.YEAR, orderWrapper.appointmentDate / 10000);

        // Calendar months start at 0, hence the -1.
        calendar.set(Calendar.MONTH, (orderWrapper.appointmentDate % 10000 / 100)-1);
        calendar.set(Calendar.DAY_OF_MONTH, (orderWrapper.appointmentDate % 100));

        // appointmentTime is packed as hour*100 + minute; for example, 930 gives hour 9 and minute
        // 30. Seconds keep the current clock's value, but the format does not show them.
        calendar.set(Calendar.HOUR_OF_DAY, orderWrapper.appointmentTime / 100);
        calendar.set(Calendar.MINUTE, orderWrapper.appointmentTime % 100);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        tv_time.setText(dateFormat.format(calendar.getTime()));
        tv_address.setText(barber.shopLocation.addressText);
        tv_shop.setText(String.format("%s%s", barber.masterShopName, barber.slaveShopName));

        // orderType 1 binds the row through PayItemHolder.bindView, and any other type goes
        // through bindViews.
        if (orderWrapper.orderType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.xfe_order_pay_item, ll_view, false);
            PayItemHolder holder = new PayItemHolder(view);
            holder.bindView(activity, orderWrapper,barber);
            ll_view.addView(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.xfe_order_pay_item, ll_view, false);
            PayItemHolder holder = new PayItemHolder(view);
            holder.bindViews(activity, orderWrapper, barber);
            ll_view.addView(view);
        }
        tv_price.setText(String.format("%s%d", "￥", PriceUtils.fen2yuan(orderWrapper.price)));
    }

    public boolean isChoosePayWay() {

        // Returns true as soon as any of the three buttons is checked.
        for (RadioButton button : radioButtons) {
            if (button.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public String getPaychannel() {

        // same order as the radio buttons
        String[] paychannels = new String[]{"alipay", "wx", "upmp"};

        // The index of the checked button picks the name; for example, the wechat button at index
        // 1 gives wx, which PayActivity maps to 2. Returns null when none is checked.
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).isChecked()) {
                return paychannels[i];
            }
        }
        return null;
    }
}
