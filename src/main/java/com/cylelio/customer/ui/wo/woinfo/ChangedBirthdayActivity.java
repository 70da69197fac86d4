/*
 * Lets the user change the birthday in a profile passed in through the intent, then uploads the
 * whole profile. onCreate reads the CustomerInformationWrapper stored under "wo_info" and gives it
 * to the holder, which sets up the date picker from it. onCreateOptionsMenu adds a confirm item to
 * the toolbar. Tapping that item writes the holder's formatted date into the wrapper and calls
 * putUserInfo(wrapper). That method copies every wrapper field into a CustomerDetailUpdateRequest.
 * Success closes the screen; failure shows a toast and resets the confirm menu.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.CustomerInformationWrapper;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.PutUserInfoRequest;
import com.ralnetix.common.ui.menuholder.ConfirmHolder;
import com.ralnetix.common.utils.wayutils.DialogUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.CustomerDetailUpdateRequest;
import com.ralnetix.protocol.request.CustomerDetailUpdateRoboSpiceRequest;
import com.ralnetix.protocol.response.CustomerDetailUpdateResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.WoActivity;
import com.cylelio.customer.utils.MainRequestListener;

public class ChangedBirthdayActivity extends WoActivity implements Toolbar.OnMenuItemClickListener {

	private ChangedBirthdayHolder changedBirthdayHolder;
	private ConfirmHolder confirmHolder;

	@Deprecated
	private UserResponse loginResponse;
	private WoInfo woInfo;
	/**
	 * The profile read from the intent. onMenuItemClick changes it in place before it is uploaded.
	 */
	private CustomerInformationWrapper wrapper;

	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, ChangedBirthdayActivity.class);
		return intent;
	}

	/**
	 * The "wo_info" key must match the one read in onCreate.
	 */
	public static Intent newIntent(Context ctx, CustomerInformationWrapper response) {
		Intent intent = new Intent(ctx, ChangedBirthdayActivity.class).putExtra("wo_info", response);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xfe_wo_changed_birthday_activity);
		changedBirthdayHolder = new ChangedBirthdayHolder(this);

		// bindView reads wrapper.birthday, so this screen needs the "wo_info" extra, which only
		// the two-argument newIntent supplies.
		wrapper = getIntent().getParcelableExtra("wo_info");

		setTitle("修改生日");
		changedBirthdayHolder.bindView(wrapper);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Compares by identity against the item held by ConfirmHolder. Any other item is ignored,
		// but true is still returned, so the click counts as handled.
		if (item == confirmHolder.menuConfirm) {
			// getDate formats the holder's calendar. The picker listener keeps that calendar up to
			// date, so it holds either the last date picked or the birthday that was loaded.
			wrapper.birthday = changedBirthdayHolder.getDate();
			putUserInfo(wrapper);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated into the holder's toolbar, not into the Menu passed in. Clicks
		// reach onMenuItemClick through the listener set on the next line.
		changedBirthdayHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_confirm);
		changedBirthdayHolder.toolbar.setOnMenuItemClickListener(this);

		confirmHolder = new ConfirmHolder(changedBirthdayHolder.toolbar);
		// false is the same state that the failure callbacks restore.
		confirmHolder.initMenu(false);

		return super.onCreateOptionsMenu(menu);
	}

	@Deprecated
	private void putUserInfo(UserResponse loginResponse) {
		// Both callbacks dismiss this dialog, so it never stays open after the request ends.
		final ProgressDialog dialog = DialogUtils.creat(this, "Loading...");
		PutUserInfoRequest request = new PutUserInfoRequest(User.getInstance().getToken(this), User.getInstance().getUserId(this), loginResponse);
		getSpiceManager().execute(request, new RequestListener<BaseResponse>() {

			@Override
			public void onRequestFailure(SpiceException spiceException) {
				dialog.dismiss();
				ToastUtils.show(getContext(), getResources().getString(R.string.xfe_no_network_use));
				confirmHolder.initMenu(false);
			}

			@Override
			public void onRequestSuccess(BaseResponse baseResponse) {
				dialog.dismiss();
				finish();
			}
		});
	}

	private void putUserInfo(CustomerInformationWrapper wrapper) {
		final ProgressDialog dialog = DialogUtils.creat(this, "Loading...");
		// Every profile field is copied from the wrapper, so the server gets the full profile with
		// only the birthday changed. A field not copied here would not carry the wrapper's value.
		CustomerDetailUpdateRequest request = new CustomerDetailUpdateRequest();
		request.birthday = wrapper.birthday;
		request.accessToken = User.getInstance().getToken(this);
		request.gender = wrapper.gender;
		request.avatar = wrapper.avatar;
		request.career = wrapper.career;
		request.hairStyle = wrapper.hairStyle;
		request.likeHairStyle = wrapper.likeHairStyle;
		request.position = wrapper.position;
		request.nickName = wrapper.nickName;
		request.address = wrapper.address;

		CustomerDetailUpdateRoboSpiceRequest roboSpiceRequest = new CustomerDetailUpdateRoboSpiceRequest(request);
		// On success the dialog is dismissed and the screen closes, which returns the user to the
		// caller.
		getSpiceManager().execute(roboSpiceRequest, new MainRequestListener<CustomerDetailUpdateResponse>(this) {
			@Override
			public void onSuccess(CustomerDetailUpdateResponse customerDetailUpdateResponse) {
				dialog.dismiss();
				finish();
			}

			@Override
			public void onFailure(SpiceException spiceException) {
				dialog.dismiss();
				ToastUtils.show(getContext(), getResources().getString(R.string.xfe_no_network_use));
				// Resetting the menu after a failure lets the user tap confirm again.
				confirmHolder.initMenu(false);
			}
		});
	}
}
