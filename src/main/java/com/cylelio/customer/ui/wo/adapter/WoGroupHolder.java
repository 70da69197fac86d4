/*
 * Fills the profile header from the User singleton. A logged-in user gets a name, sex joined with
 * phone, and a cropped face image; otherwise fixed guest texts and the default face drawable are
 * shown. The "more" area opens the details screen for a logged-in user and the login screen
 * otherwise, and it checks login again on each tap rather than using the state seen at bind time.
 */
package com.cylelio.customer.ui.wo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.cylelio.customer.ui.wo.woinfo.WoDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class WoGroupHolder extends RecyclerView.ViewHolder {
	public ImageView background;
	public CircleImageView face;
	public TextView name;
	public TextView sex;
	public RelativeLayout more;

	public WoGroupHolder(View itemView) {
		super(itemView);

		background = (ImageView) itemView.findViewById(R.id.xfe_wo_background);
		face = (CircleImageView) itemView.findViewById(R.id.xfe_wo_face);
		name = (TextView) itemView.findViewById(R.id.xfe_wo_name);
		sex = (TextView) itemView.findViewById(R.id.xfe_wo_sex);
		more = (RelativeLayout) itemView.findViewById(R.id.xfe_wo_more);
	}

	public void initView(final Context context) {
		final User user = User.getInstance();
		if (user.isLogin(context)) {
			name.setText(user.getUserName(context));
			// Sex and phone are joined with no separator into a single TextView.
			sex.setText(user.getSex(context) + user.getUserphone(context));
			// The face is only loaded when logged in; on logout the default face is shown again.
			ImageViewUtils.showCropFace(context, User.getInstance().getUserImag(context), face);
		} else {
			name.setText("游客");
			sex.setText("未登录");
			face.setImageResource(R.drawable.xfe_img_face);
		}

		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any context other than an Activity makes the tap a no-op, since
				// SceneChangeUtils.viewClick takes an Activity.
				if (context instanceof Activity) {
					if (user.isLogin(context)) {
						SceneChangeUtils.viewClick((Activity) context, v, WoDetailsActivity.newIntent(context));
					} else {
						SceneChangeUtils.viewClick((Activity) context, v, LoginActivity.newIntent(context));
					}
				}
			}
		});
	}
}
