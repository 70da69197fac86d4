/*
 * Holds the views of one coupon row and fills them from a Coupon: an expiry line built from
 * lasttime, and the price passed through PriceUtils.fen2yuan. In mode 1 a tap ends the hosting
 * Activity with RESULT_OK and the coupon in the "coupon_choose" extra, so a screen that opened
 * this list for a result receives the chosen coupon.
 */
package com.cylelio.customer.ui.wo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnetix.common.network.entity.order.Coupon;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.cylelio.customer.R;

public class CouponsItemHolder extends RecyclerView.ViewHolder {
	public ImageView background;
	public TextView date;
	public TextView name;
	public TextView value;
	public ImageView end_label;

	public CouponsItemHolder(View itemView) {
		super(itemView);

		background = (ImageView) itemView.findViewById(R.id.xfe_wo_coupons_background);
		name = (TextView) itemView.findViewById(R.id.xfe_wo_coupons_name);
		date = (TextView) itemView.findViewById(R.id.xfe_wo_coupons_date);
		value = (TextView) itemView.findViewById(R.id.xfe_wo_coupons_value);
		end_label = (ImageView) itemView.findViewById(R.id.xfe_wo_coupons_end_labeling);
	}

	public void init(final Context context, final Coupon coupon, int type) {
		date.setText("有效期至 " + coupon.lasttime);
		// String.valueOf prints whatever fen2yuan returns, so that method's number type decides
		// the decimal format shown.
		value.setText(String.valueOf(PriceUtils.fen2yuan(coupon.couponprice)));

		// Mode 1 is the only mode that attaches a listener; mode 0 and unknown values do nothing
		// here.
		switch (type) {
			case 0:
				break;
			case 1:
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The cast needs an Activity, and with any other Context the tap does
						// nothing. putExtra only accepts the coupon because Coupon is Serializable
						// or Parcelable.
						if (context instanceof Activity) {
							((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("coupon_choose", coupon));
							((Activity) context).finish();
						}
					}
				});
				break;
			default:
				break;
		}
	}
}
