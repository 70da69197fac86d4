/*
 * Renders one coupon row and makes it selectable. bindView sets the amount, expiry date, general
 * or shop-specific styling, minimum spend and expired marker. It then installs a click listener
 * that returns the coupon to the hosting activity as its result, which PayActivity reads under the
 * coupon_choose key.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.ralnetix.common.network.entity.CouponWrapper;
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

    public void bindView(final CouponPartial partial) {
        // The amount is divided by 100 and followed by the currency sign; the span below covers
        // only that last character, drawing the sign at half size.
        String priceText = partial.amount / 100 + "￥";
        SpannableString priceSpannableText = new SpannableString(priceText);

        priceSpannableText.setSpan(new RelativeSizeSpan(0.5f), priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(priceSpannableText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(partial.expirationTime);
        // expirationTime is a millisecond timestamp, shown as a date in the device's default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        conditionDate.setText("有效期至" + dateFormat.format(calendar.getTime()));
        // shopId 0 marks a coupon usable in any shop; otherwise the row names the shop and shows
        // the sign image. Both branches set every view they touch because rows are recycled and
        // would otherwise keep the previous coupon's state.
        if (partial.shopId == 0L) {
            type.setText("通用优惠券");
            conditionRange.setText("所有店铺都可使用");
            bg.setImageResource(R.drawable.coupon2);
            sign.setVisibility(View.GONE);
        } else {
            type.setText("专用优惠券");
            conditionRange.setText("仅限(" + partial.shopMasterName + partial.shopSlaveName + ")使用");
            bg.setImageResource(R.drawable.coupon1);
            sign.setVisibility(View.VISIBLE);

        }
        // condition 0 means there is no minimum spend.
        if (partial.condition == 0) {
            conditionPrice.setText("无限制");
        } else {
            conditionPrice.setText("满" + PriceUtils.fen2yuan(partial.condition) + "元可用");
        }

        // Checked after the type branch so the expired background replaces whichever background
        // that branch chose.
        if (partial.expirationTime < System.currentTimeMillis()) {
            bg.setImageResource(R.drawable.coupon3);
            expired.setVisibility(View.VISIBLE);

        } else {
            expired.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time, since a coupon can expire after its row was bound;
                // tapping an expired coupon does nothing.
                if (partial.expirationTime < System.currentTimeMillis()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("coupon_choose", new CouponWrapper(partial));
                Context ctx = v.getContext();
                // Only an Activity context can return a result and finish; with any other context
                // the tap has no effect.
                if (ctx instanceof Activity) {
                    ((Activity) ctx).setResult(Activity.RESULT_OK, intent);
                    ((Activity) ctx).finish();
                }
            }
        });
    }
}
