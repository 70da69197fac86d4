/*
 * Lets the user change the customer's gender with two radio buttons and save it to the server.
 * onCreate reads the customer info passed under "wo_info" and checks the button that matches its
 * gender code. onCreateOptionsMenu puts a confirm item on the holder's toolbar. onMenuItemClick
 * writes the chosen code back into that same info object and calls putUserInfo. putUserInfo sends
 * a customer-detail update with every field; on success it closes the screen, and on failure it
 * shows a network toast and resets the menu.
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

public class ChangedSexActivity extends WoActivity implements Toolbar.OnMenuItemClickListener{

	/**
	 * changedSexHolder is created in onCreate, while confirmHolder is only created in
	 * onCreateOptionsMenu, so onMenuItemClick depends on the menu having been built.
	 */
	private ChangedSexHolder changedSexHolder;
	private ConfirmHolder confirmHolder;
	@Deprecated
	private UserResponse loginResponse;
	/**
	 * 用户信息
	 */
	private CustomerInformationWrapper information;

	public static Intent newIntent(Context context){
		return new Intent(context, ChangedSexActivity.class);
	}

	public static Intent newIntent(Context ctx, CustomerInformationWrapper response){
		// The extra key must match the one onCreate reads with getParcelableExtra.
		return new Intent(ctx, ChangedSexActivity.class).putExtra("wo_info", response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xfe_wo_changed_sex_activity);
		/**初始加载view布局*/
		changedSexHolder = new ChangedSexHolder(this);
		setTitle("修改性别");
		/**
		 * 获取用户信息，将用户信息细心啊显示在列表中
		 */
		information = getIntent().getParcelableExtra("wo_info");
		// Code 1 checks rb_nan and code 2 checks rb_nv; any other value leaves both buttons
		// unchecked.
		switch (information.gender) {
		case 1:
			changedSexHolder.rb_nan.setChecked(true);
			break;
		case 2:
			changedSexHolder.rb_nv.setChecked(true);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated into the holder's toolbar, not into the Menu argument, and its
		// clicks reach onMenuItemClick through this listener.
		changedSexHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_confirm);
		changedSexHolder.toolbar.setOnMenuItemClickListener(this);
		confirmHolder = new ConfirmHolder(changedSexHolder.toolbar);
		// Both failure listeners call initMenu(false) again, which puts the confirm item back into
		// the state set here.
		confirmHolder.initMenu(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The item is matched by identity against the confirm item; any other item is ignored, but
		// true is still returned.
		if(item == confirmHolder.menuConfirm){
			// If neither button is checked, gender keeps the value that came in with the intent.
			if(changedSexHolder.rb_nan.isChecked()){
				information.gender = 1;
			}else if(changedSexHolder.rb_nv.isChecked()){
				information.gender = 2;
			}
			// The wrapper is changed in place before the request is sent, so it holds the new
			// gender even if the request fails.
			putUserInfo(information);
		}
		return true;
	}
    private void putUserInfo(CustomerInformationWrapper wrapper){

		final ProgressDialog dialog = DialogUtils.creat(this, "Loading...");
		// Each field is copied from the wrapper, so the unchanged profile fields are sent back
		// with their current values next to the new gender.
		CustomerDetailUpdateRequest request = new CustomerDetailUpdateRequest();
		request.nickName = wrapper.nickName;
		request.accessToken = User.getInstance().getToken(this);
		request.position=wrapper.position;
		request.likeHairStyle=wrapper.likeHairStyle;
		request.hairStyle = wrapper.hairStyle;
		request.address = wrapper.address;
		request.avatar =wrapper.avatar;
		request.birthday = wrapper.birthday;
		request.career = wrapper.career;
		request.gender = wrapper.gender;
		CustomerDetailUpdateRoboSpiceRequest customerDetailUpdateRoboSpiceRequest = new CustomerDetailUpdateRoboSpiceRequest(request);
		// On success the dialog is dismissed and the activity finishes, returning to the previous
		// screen.
		getSpiceManager().execute(customerDetailUpdateRoboSpiceRequest, new MainRequestListener<CustomerDetailUpdateResponse>(this) {
			@Override
			public void onSuccess(CustomerDetailUpdateResponse customerDetailUpdateResponse) {
				dialog.dismiss();
				finish();
			}

			@Override
			public void onFailure(SpiceException spiceException) {
				dialog.dismiss();
				ToastUtils.show(ChangedSexActivity.this.getContext(), ChangedSexActivity.this.getResources().getString(R.string.xfe_no_network_use));
				confirmHolder.initMenu(false);
			}
		});
	}
	/**
	 * This overload sends a UserResponse through PutUserInfoRequest, together with the token and
	 * user id, and handles the outcome like the wrapper version: dismiss and finish on success,
	 * toast and menu reset on failure.
	 */
	private void putUserInfo(UserResponse information){

		final ProgressDialog dialog = DialogUtils.creat(this, "Loading...");

		PutUserInfoRequest request = new PutUserInfoRequest(
				User.getInstance().getToken(this), User.getInstance().getUserId(this), information);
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

}
