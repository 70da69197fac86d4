/*
 * Edits one text field of a profile and uploads the whole profile. Which field is edited depends
 * on the WoInfo passed in the intent. onCreate reads the serializable WoInfo under
 * "wo_changed_info" and the parcelable wrapper under "wo_info". It titles the screen with
 * woInfo.title and has the holder fill the edit box for woInfo.type. On confirm, non-empty input
 * is written into the matching wrapper field by the holder, and the confirm menu is switched with
 * initMenu(true). putUserInfo then copies the wrapper fields into a CustomerDetailUpdateRequest.
 * Success closes the screen; failure shows a toast and sets the menu back to false.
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

public class ChangedInfoActivity extends WoActivity implements Toolbar.OnMenuItemClickListener {

	private ChangedInfoHolder changedInfoHolder;
	private ConfirmHolder confirmHolder;

	@Deprecated
	private UserResponse loginResponse;
	private WoInfo woInfo;
	/**
	 * The profile read from the intent. putUserChanged changes it in place before it is uploaded.
	 */
	private CustomerInformationWrapper information;

	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, ChangedInfoActivity.class);
		return intent;
	}


	/**
	 * Stores two extras under different keys: WoInfo as Serializable and the wrapper as
	 * Parcelable. The matching getters in onCreate must use the same keys and types.
	 */
	public static Intent newIntent(Context ctx, WoInfo woInfo, CustomerInformationWrapper response) {
		Intent intent = new Intent(ctx, ChangedInfoActivity.class).putExtra("wo_changed_info", woInfo).putExtra("wo_info", response);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xfe_main_wo_changed_info_activity);
		changedInfoHolder = new ChangedInfoHolder(this);

		// The next line reads woInfo.title, so this extra is required. The one-argument newIntent
		// does not supply it.
		woInfo = (WoInfo) getIntent().getSerializableExtra("wo_changed_info");
		information = getIntent().getParcelableExtra("wo_info");

		setTitle(woInfo.title);
		changedInfoHolder.bindView(woInfo, information);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		changedInfoHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_confirm);
		changedInfoHolder.toolbar.setOnMenuItemClickListener(this);

		confirmHolder = new ConfirmHolder(changedInfoHolder.toolbar);
		confirmHolder.initMenu(false);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item == confirmHolder.menuConfirm) {
			// isConfirmInfo shows a toast and returns false for empty input, in which case nothing
			// is sent.
			if (changedInfoHolder.isConfirmInfo()) {
				// Java picks the wrapper overload because of information's static type. In that
				// overload, codes 4 and 5 fall to the default branch, so for those fields the
				// wrapper keeps its old values.
				CustomerInformationWrapper wrapper = changedInfoHolder.putUserChanged(woInfo, information, changedInfoHolder.getContent());
				// Set to true while the request is running. Both failure paths set it back to
				// false.
				confirmHolder.initMenu(true);
				putUserInfo(wrapper);
			}
		}
		return true;
	}

	@Deprecated
	private void putUserInfo(UserResponse loginResponse) {
		final ProgressDialog dialog = DialogUtils.creat(this, "Loading...");
		PutUserInfoRequest request = new PutUserInfoRequest(User.getInstance().getToken(this), User.getInstance().getUserId(this), loginResponse);
		// Ends with the same results as the wrapper overload (dismiss and finish, or toast and
		// reset), but uses a RoboSpice RequestListener directly.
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
		// Copies the profile field by field, so fields this screen does not touch, such as gender,
		// birthday and avatar, are resent as they came in the intent.
		CustomerDetailUpdateRequest request = new CustomerDetailUpdateRequest();
		request.accessToken = User.getInstance().getToken(this);
		request.address = wrapper.address;
		request.avatar = wrapper.avatar;
		request.birthday = wrapper.birthday;
		request.career = wrapper.career;
		request.gender = wrapper.gender;
		request.hairStyle = wrapper.hairStyle;
		request.likeHairStyle = wrapper.likeHairStyle;
		request.nickName = wrapper.nickName;
		request.position = wrapper.position;
		
		CustomerDetailUpdateRoboSpiceRequest roboSpiceRequest = new CustomerDetailUpdateRoboSpiceRequest(request);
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
