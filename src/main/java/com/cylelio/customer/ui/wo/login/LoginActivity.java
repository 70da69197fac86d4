/*
 * Signs a customer in with a phone number and a security code, stores the session in the User
 * singleton and closes. onCreate builds a LoginHolder over the layout and routes its button clicks
 * to onClick, which starts the code request, the login call, or navigation to the register or
 * reset-password screens. requestSecurityCode hides the get-code card and starts a 60-second timer
 * that brings it back, while a failed request brings it back at once. doLogin stores the returned
 * token and user details, sets RESULT_OK, sends a local login broadcast and finishes. getLogin is
 * a separate username/password path that also registers a push id before finishing.
 */
package com.cylelio.customer.ui.wo.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.LoginRequest;
import com.ralnetix.common.network.request.wo.PutPushUserRequest;
import com.ralnetix.common.utils.wayutils.DialogUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.CustomerLoginRequest;
import com.ralnetix.protocol.request.CustomerLoginRoboSpiceRequest;
import com.ralnetix.protocol.request.CustomerSecurityCodeRequest;
import com.ralnetix.protocol.request.CustomerSecurityCodeRoboSpiceRequest;
import com.ralnetix.protocol.response.CustomerLoginResponse;
import com.ralnetix.protocol.response.CustomerSecurityCodeResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.WoActivity;
import com.cylelio.customer.ui.wo.register.RegisterActivity;
import com.cylelio.customer.ui.wo.register.ResetPasswordActivity;
import com.cylelio.customer.utils.MainRequestListener;

public class LoginActivity extends WoActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    private LoginHolder loginHolder;
    /**
     * Runs 60 seconds with 1-second ticks that do nothing; only onFinish matters, showing again
     * the get-code card that requestSecurityCode hid.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // loginHolder is assigned in onCreate, and the timer only starts from a click after
            // that, so it is set by the time this runs.
            loginHolder.cv_getcode.setVisibility(View.VISIBLE);
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_wo_login_activity);
        loginHolder = new LoginHolder(this);
        loginHolder.initToolbar(this, false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

        loginHolder.tv_register.setOnClickListener(this);
        loginHolder.tv_login.setOnClickListener(this);
        loginHolder.tv_forget.setOnClickListener(this);
        loginHolder.bt_getcode.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the holder's toolbar rather than into the menu argument, and
        // its cancel item is handled by onMenuItemClick.
        loginHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_cancel);
        loginHolder.toolbar.setOnMenuItemClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Stays false for any other item, so that item is not reported as handled.
        boolean consume = false;
        switch (item.getItemId()) {
            case R.id.xfe_menu_common_cancel:
                finish();
                consume = true;
                break;
        }
        return consume;
    }

    @Override
    public void onClick(View v) {
        if (v == loginHolder.tv_login) {
            String username = loginHolder.getUsername();
            String securityCode = loginHolder.getPassword();
            // If either field is empty, the tap does nothing and no message is shown.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(securityCode))
                doLogin(username, securityCode);
        } else if (v == loginHolder.tv_register) {
            Intent intent = RegisterActivity.newIntent(this);
            startActivity(intent);
            // Finishing means back from registration does not return here; the forget-password
            // branch below keeps this screen on the stack.
            finish();
        } else if (v == loginHolder.tv_forget) {
            Intent intent = ResetPasswordActivity.newIntent(this);
            startActivity(intent);
        } else if (v == loginHolder.bt_getcode) {
            String phone = loginHolder.getUsername();
            // With an empty phone field nothing is requested and the card stays visible.
            if (!TextUtils.isEmpty(phone))
                requestSecurityCode(phone);
        }
    }

    /**
     * Username/password login: on failure it dismisses the dialog and shows an error toast; on
     * success it copies the response into User and hands the still-open dialog on to putPushId.
     */
    private void getLogin() {
        final ProgressDialog dialog;
        dialog = DialogUtils.creat(this, "Loading...");
        LoginRequest request = new LoginRequest(loginHolder.getUsername(), loginHolder.getPassword());
        getSpiceManager().execute(request, new RequestListener<UserResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.show(getContext(), "登录失败，请检查账号和密码是否正确");
            }

            @Override
            public void onRequestSuccess(UserResponse loginResponse) {
                ToastUtils.show(getContext(), "登录成功");
                setResult(RESULT_OK);

                User.getInstance().setPushTocken(JPushInterface.getRegistrationID(getContext()));
                User.getInstance().setIsLogin(getContext(), true);
                User.getInstance().setToken(getContext(), loginResponse.sessionToken);
                User.getInstance().setUserId(getContext(), loginResponse.objectId);
                // Falls back to username when nickname is empty, and a few lines below to username
                // when phonenum is empty.
                User.getInstance().setUserName(getContext(), TextUtils.isEmpty(loginResponse.nickname) ? loginResponse.username : loginResponse.nickname);
                User.getInstance().setUserImag(getContext(), loginResponse.imgurl);
                User.getInstance().setSex(getContext(), loginResponse.sex);
                User.getInstance().setUserphone(getContext(), TextUtils.isEmpty(loginResponse.phonenum) ? loginResponse.username : loginResponse.phonenum);
                User.getInstance().setObarberid(getContext(), loginResponse.obarberid);

                if (loginResponse.commonaddress != null) {
                    for (UserResponse.Position position : loginResponse.commonaddress) {
                        // Every address with status 1 overwrites the stored coordinates, so the
                        // last one wins: with entries A (1), B (0), C (1), C's coordinates are
                        // kept. If none has status 1, the earlier values stay.
                        if (position.status == 1) {
                            User.getInstance().setLatitude(position.latitude);
                            User.getInstance().setLongitude(position.longitude);
                        }
                    }
                }

                // The activity is not finished here; it closes only after the push id update
                // succeeds.
                putPushId(User.getInstance(), dialog);
            }
        });
    }

    private void putPushId(User user, final ProgressDialog dialog) {
        PutPushUserRequest request = new PutPushUserRequest(this, user);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                // Calls super first, then closes the login screen; this is the only place the
                // password path finishes.
                LoginActivity.this.finish();
            }
        });
    }

    private void doLogin(String phone, String securityCode) {
        CustomerLoginRequest request = new CustomerLoginRequest();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        request.phoneNumber = phone;
        // The city id is fixed at 10 for every login.
        request.cityId = 10;
        // The identifier from TelephonyManager.getDeviceId is sent in phoneType; on Android that
        // call needs the phone-state permission.
        request.phoneType = telephonyManager.getDeviceId();
        request.securityCode = securityCode;
        CustomerLoginRoboSpiceRequest roboSpiceRequest = new CustomerLoginRoboSpiceRequest(request);
        getSpiceManager().execute(roboSpiceRequest, new MainRequestListener<CustomerLoginResponse>(this) {
            @Override
            public void onSuccess(CustomerLoginResponse customerLoginResponse) {
                // The token stored here is what later requests, such as those in CollectionUtils,
                // read back through User.getToken.
                User.getInstance().setToken(LoginActivity.this, customerLoginResponse.accessToken);
                User.getInstance().setUserId(LoginActivity.this, customerLoginResponse.userId);
                // The phone number serves as both the display name and the stored phone.
                User.getInstance().setUserName(LoginActivity.this, customerLoginResponse.phoneNumber);
                User.getInstance().setUserphone(LoginActivity.this, customerLoginResponse.phoneNumber);
                User.getInstance().setUserImag(LoginActivity.this, customerLoginResponse.avatar);
                User.getInstance().setIsLogin(LoginActivity.this, true);
                ToastUtils.show(LoginActivity.this.getContext(), "登录成功");
                LoginActivity.this.setResult(RESULT_OK);
                // Receivers must register for the exact action, the package name plus ":login"
                // (for example com.cylelio.customer:login); LocalBroadcastManager delivers it only
                // inside this app's process.
                LocalBroadcastManager.getInstance(LoginActivity.this.getApplicationContext()).sendBroadcast(new Intent(LoginActivity.this.getPackageName() + ":login"));
                LoginActivity.this.finish();
            }

            // Nothing is done on failure here, so the screen stays open for another try.
            @Override
            public void onFailure(SpiceException spiceException) {

            }
        });
    }

    private void requestSecurityCode(String phone) {
        // Hiding the card before the request blocks repeat taps while the code is pending and for
        // the timer's 60 seconds.
        loginHolder.cv_getcode.setVisibility(View.GONE);
        timer.start();
        CustomerSecurityCodeRequest request = new CustomerSecurityCodeRequest();
        request.phoneNumber = phone;
        CustomerSecurityCodeRoboSpiceRequest roboSpiceRequest = new CustomerSecurityCodeRoboSpiceRequest(request);
        getSpiceManager().execute(roboSpiceRequest, new MainRequestListener<CustomerSecurityCodeResponse>(this) {

            @Override
            public void onSuccess(CustomerSecurityCodeResponse customerSecurityCodeResponse) {

            }

            @Override
            public void onFailure(SpiceException spiceException) {
                // Cancelling keeps a later onFinish from firing, and the card is shown at once so
                // the user can retry.
                timer.cancel();
                loginHolder.cv_getcode.setVisibility(View.VISIBLE);
            }
        });
    }
}
