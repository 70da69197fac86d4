/*
 * Binds one menu row of the profile list from a WoFragment.My: its icon on the left, a fixed arrow
 * on the right and its text. The row's type chooses the screen a tap opens: 1 opens coupons, 2
 * opens collection and 4 opens address, while 3 and other values attach nothing.
 * OnClickListenerImpl starts the prepared Intent through SceneChangeUtils only when User reports a
 * login; otherwise it shows a toast.
 */
package com.cylelio.customer.ui.wo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.CouponsActivity;
import com.cylelio.customer.ui.wo.WoFragment;
import com.cylelio.customer.ui.wo.collection.CollectionActivity;
import com.cylelio.customer.ui.wo.woinfo.AddressActivity;

public class WoChildHolder extends RecyclerView.ViewHolder {
	private TextView textView;

	public WoChildHolder(View itemView) {
		super(itemView);

		textView = (TextView) itemView.findViewById(R.id.xfe_wo_tv_my);
	}

	/**
	 * The target Intent is built when the row binds, not when it is tapped. A listener is attached
	 * only for an Activity context, because OnClickListenerImpl casts the context to Activity.
	 */
	public void init(final Context context, WoFragment.My my) {
		textView.setCompoundDrawablesWithIntrinsicBounds(my.resId, 0, R.drawable.xfe_common_list_more, 0);
		textView.setText(my.text);

		switch (my.type) {
			case 1:
				if (context instanceof Activity) {
					itemView.setOnClickListener(new OnClickListenerImpl(context, CouponsActivity.getInstance(context)));
				}
				break;
			case 2:
				if (context instanceof Activity) {
					itemView.setOnClickListener(new OnClickListenerImpl(context, CollectionActivity.newIntent(context)));
				}
				break;
			case 3:
				break;
			case 4:
				if (context instanceof Activity) {
					itemView.setOnClickListener(new OnClickListenerImpl(context, AddressActivity.newIntent(context)));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps the context and Intent captured at bind time but checks login on every tap, so a login
	 * made after the row was bound takes effect without binding again.
	 */
	static class OnClickListenerImpl implements View.OnClickListener {
		private Context context;
		private Intent toIntent;

		public OnClickListenerImpl(Context context, Intent toIntent) {
			this.context = context;
			this.toIntent = toIntent;
		}

		@Override
		public void onClick(View v) {
			if (User.getInstance().isLogin(context)) {
				SceneChangeUtils.viewClick((Activity) context, v, toIntent);
			} else {
				ToastUtils.show(context, "没有登录");
			}
		}
	}
}
