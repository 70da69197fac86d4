/*
 * Fills one coupon row with the amount, expiry date, shop scope, minimum spend and an expired
 * badge. Rows are reused for other coupons, so each branch in bindView sets the visible or hidden
 * state and the background of its views explicitly.
 */
package com.cylelio.customer.ui.wo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.partial.CouponPartial;
import com.cylelio.customer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CouponsViewHolder extends RecyclerView.ViewHolder {
    private ImageView bg;
    private ImageView sign;
    private AppCompatTextView type;
    private AppCompatTextView price;
    private AppCompatTextView conditionRange;
    private AppCompatTextView conditionPrice;
    private AppCompatTextView conditionDate;
    private ImageView expired;

    public CouponsViewHolder(View itemView) {
        super(itemView);
        bg = (ImageView) itemView.findViewById(R.id.xfe_coupon_item_bg);
        sign = (ImageView) itemView.findViewById(R.id.xfe_coupon_item_sign);
        type = (AppCompatTextView) itemView.findViewById(R.id.xfe_coupon_type);
        price = (AppCompatTextView) itemView.findViewById(R.id.xfe_coupon_price);
        conditionRange = (AppCompatTextView) itemView.findViewById(R.id.xfe_coupon_condition_range);
        conditionPrice = (AppCompatTextView) itemView.findViewById(R.id.xfe_coupon_condition_price);
        conditionDate = (AppCompatTextView) itemView.findViewById(R.id.xfe_coupon_condition_date);
        expired = (ImageView) itemView.findViewById(R.id.xfe_iv_expired);
    }

    public void bindView(CouponPartial couponPartial) {
        // The currency sign is appended after the converted amount. The span over the last
        // character, from length-1 to length, draws that sign at half size; for a temp of "5￥" it
        // would cover index 1 to 2.
        String temp = PriceUtils.fen2yuan(couponPartial.amount) + "￥";
        SpannableString ss = new SpannableString(temp);
        ss.setSpan(new RelativeSizeSpan(0.5f), temp.length() - 1, temp.length(), ss.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(ss);
        Calendar calendar = Calendar.getInstance();
        // expirationTime is treated as epoch milliseconds, both here and in the expiry check
        // below. The date is shown as yyyy-MM-dd in the device's default locale.
        calendar.setTimeInMillis(couponPartial.expirationTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        conditionDate.setText("有效期至" + simpleDateFormat.format(calendar.getTime()));
        //如果shopId==0则是通用优惠券
        if (couponPartial.shopId == 0) {
            type.setText("通用优惠券");
            conditionRange.setText("所有店铺都可使用");
            bg.setImageResource(R.drawable.coupon2);
            sign.setVisibility(View.GONE);
        } else {
            type.setText("专用优惠券");
            // The master and slave shop names are joined with no separator inside the parentheses.
            conditionRange.setText("仅限" + "(" + couponPartial.shopMasterName + couponPartial.shopSlaveName + ")" + "使用");
            bg.setImageResource(R.drawable.coupon1);
            sign.setVisibility(View.VISIBLE);
        }
        //如果为0，则显示无限制
        if (couponPartial.condition == 0) {
            conditionPrice.setText("无限制");
        } else {
            conditionPrice.setText("满" + PriceUtils.fen2yuan(couponPartial.condition) + "元可用");
        }
        //判断优惠券是否过期
        if (couponPartial.expirationTime < System.currentTimeMillis()) {
            bg.setImageResource(R.drawable.coupon3);
            expired.setVisibility(View.VISIBLE);
        } else {
            expired.setVisibility(View.GONE);
        }

    }

}
