/*
 * Runs the password reset screen. The code button sends the entered phone number to the server to
 * request an SMS code, and the submit button checks the form and sends the typed code with the new
 * password, closing the screen on success. A handler hides the code button's container for 60
 * seconds after a successful send, and onDestroy drops the pending re-show. A login helper that
 * copies the session into the shared User and then uploads the push id is also defined here,
 * following the same sequence as on the register screen.
 */
package com.cylelio.customer.ui.wo.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import cn.jpush.android.api.JPushInterface;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.LoginRequest;
import com.ralnetix.common.network.request.wo.PutPushUserRequest;
import com.ralnetix.common.network.request.wo.RequestPasswordBySmsCode;
import com.ralnetix.common.network.request.wo.RequestPasswordResetBySmsCode;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.WoActivity;

public class ResetPasswordActivity extends WoActivity implements View.OnClickListener {

    private ResetPasswordHolder resetPasswordHolder;
    /**
     * Created with the activity on the main thread, so the visibility runnables run there.
     */
    private Handler             handler     = new Handler();

    public static Intent newIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_wo_resetpassword_activity);
        // Must follow setContentView, because the holder finds its views in the layout that was
        // just set.
        resetPasswordHolder = new ResetPasswordHolder(this);

        setTitle("重置密码");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.xfe_common_cancel);
        }

        // The register view acts as the submit button on this screen; there is no login link.
        resetPasswordHolder.tv_register.setOnClickListener(this);
        resetPasswordHolder.tv_getcode.setOnClickListener(this);
    }

    /**
     * Brings back the container of the code button, not just the button, and does nothing before
     * the holder is set.
     */
    private Runnable showGetCodeBtn = new Runnable() {
        @Override
        public void run() {
            if (resetPasswordHolder!=null && resetPasswordHolder.tv_getcode!=null){
                ViewParent parent = resetPasswordHolder.tv_getcode.getParent();
                if (parent instanceof View){
                    ((View)parent).setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Hides the whole container with GONE during the 60-second wait.
     */
    private Runnable hideGetCodeBtn = new Runnable() {
        @Override
        public void run() {
            if (resetPasswordHolder!=null && resetPasswordHolder.tv_getcode!=null){
                ViewParent parent = resetPasswordHolder.tv_getcode.getParent();
                if (parent instanceof View){
                    ((View)parent).setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == resetPasswordHolder.tv_register ) {
            // Only the new password and the typed code are sent; isConfirmInfo still requires a
            // valid 11-digit phone before this step runs.
            if (resetPasswordHolder.isConfirmInfo()) {
                String pass = resetPasswordHolder.getPassword();
                String code = resetPasswordHolder.et_code.getEditableText().toString();
                resetPassword(code,pass);
            }
        }else if (v==resetPasswordHolder.tv_getcode){
            String phone = resetPasswordHolder.getUsername();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show(this,"请输入手机号码");
            }else if (TextUtils.getTrimmedLength(phone) != 11){
                ToastUtils.show(this,"请输入合法手机号码");
            }else{
                RequestPasswordResetBySmsCode request = new RequestPasswordResetBySmsCode(phone);
                getSpiceManager().execute(request, new RequestListener<BaseResponse>() {

                    // A failed send shows nothing, and the container stays visible, so the button
                    // can be tapped again at once.
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {

                    }

                    @Override
                    public void onRequestSuccess(BaseResponse response) {

                        ToastUtils.show(ResetPasswordActivity.this,"发送验证码成功");
                        handler.post(hideGetCodeBtn);
                        // Re-shows the container after 60000 ms, which is one minute.
                        handler.postDelayed(showGetCodeBtn, 60000);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the delayed re-show so it cannot touch views after the activity is destroyed.
        handler.removeCallbacks(showGetCodeBtn);
        super.onDestroy();
    }

    /**
     * No progress dialog is used here. The result comes only from the toasts, and on success the
     * screen closes.
     */
    private void resetPassword(String code,String password) {
        RequestPasswordBySmsCode request = new RequestPasswordBySmsCode(code,password);
        getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.show(getContext(), getResources().getString(R.string.xfe_no_network_use));
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                ToastUtils.show(getContext(), "修改成功");
                finish();
            }

        });
    }

    /**
     * Logs in with the holder's phone and password and fills the shared User instance; the dialog
     * passed in is dismissed on failure or handed to putPushId on success.
     */
    private void getLogin(final ProgressDialog dialog) {
        LoginRequest request = new LoginRequest(resetPasswordHolder.getUsername(), resetPasswordHolder.getPassword());
        getSpiceManager().execute(request, new RequestListener<UserResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.show(getContext(), "登录失败，请检查账号和密码是否正确");
            }

            @Override
            public void onRequestSuccess(UserResponse loginResponse) {
                ToastUtils.show(getContext(), "登录成功");
                // Set before the asynchronous push upload, so the caller receives RESULT_OK when
                // the screen finishes.
                setResult(Activity.RESULT_OK);
                User.getInstance().setPushTocken(JPushInterface.getRegistrationID(getContext()));

                //接收返回的数据设置
                User.getInstance().setIsLogin(getContext(), true);
                User.getInstance().setToken(getContext(), loginResponse.sessionToken);
                User.getInstance().setUserId(getContext(), loginResponse.objectId);
                // An empty nickname falls back to the username, and the phone setter below falls
                // back the same way.
                User.getInstance().setUserName(getContext(), TextUtils.isEmpty(loginResponse.nickname)?loginResponse.username:loginResponse.nickname);
                User.getInstance().setUserImag(getContext(), loginResponse.imgurl);
                User.getInstance().setSex(getContext(), loginResponse.sex);
                User.getInstance().setUserphone(getContext(), TextUtils.isEmpty(loginResponse.phonenum) ? loginResponse.username : loginResponse.phonenum);
                User.getInstance().setObarberid(getContext(), loginResponse.obarberid);
                if (loginResponse.commonaddress != null) {
                    for (UserResponse.Position location : loginResponse.commonaddress) {
                        // Each address with status 1 overwrites the coordinates, so the last match
                        // wins.
                        if (location.status == 1) {
                            User.getInstance().setLatitude(location.latitude);
                            User.getInstance().setLongitude(location.longitude);
                        }
                    }
                }
                putPushId(User.getInstance(), dialog);
            }
        });
    }

    /**
     * The request is built from the user after the login fields and push token are set on it, so
     * it must run after those setters.
     */
    private void putPushId(User user, ProgressDialog dialog) {
        PutPushUserRequest pushUserRequest = new PutPushUserRequest(this,user);
        getSpiceManager().execute(pushUserRequest,new BaseRequestListener<BaseResponse>(this,dialog){
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);

                finish();
            }
        });
    }
}
