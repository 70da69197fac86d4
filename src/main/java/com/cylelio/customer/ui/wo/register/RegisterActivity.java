/*
 * Runs the phone sign-up screen. The code button asks for an SMS code, and the register button
 * checks the form and that code, then creates the account, logs in with the same phone and
 * password, and uploads the push registration id. The auth pair links the two taps: it is filled
 * when a code is requested and read when the user registers. Server calls chain through callbacks
 * (postRegister, then getLogin, then putPushId), and one progress dialog is passed along the
 * chain; the register and login failure paths dismiss it. A handler hides the code button's
 * container for 60 seconds after a send, and onDestroy drops the pending re-show.
 */
package com.cylelio.customer.ui.wo.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import cn.jpush.android.api.JPushInterface;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.SmsRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.RegisterResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.LoginRequest;
import com.ralnetix.common.network.request.wo.PutPushUserRequest;
import com.ralnetix.common.network.request.wo.RegisterRequest;
import com.ralnetix.common.utils.wayutils.DialogUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.WoActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class RegisterActivity extends WoActivity implements View.OnClickListener {

    private RegisterHolder registerHolder;
    /**
     * Created when the activity is constructed on the main thread, so the runnables posted here
     * change views on that thread.
     */
    private Handler             handler     = new Handler();

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_wo_register_activity);
        // Must run after setContentView, because the holder looks up its views with findViewById,
        // which finds nothing before the layout is set.
        registerHolder = new RegisterHolder(this);

        setTitle("快速注册");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Replaces the up arrow with a cancel icon; the check covers themes that provide no
            // action bar.
            actionBar.setHomeAsUpIndicator(R.drawable.xfe_common_cancel);
        }

        registerHolder.tv_register.setOnClickListener(this);
        registerHolder.tv_login.setOnClickListener(this);
        registerHolder.tv_getcode.setOnClickListener(this);
    }

    /**
     * Shows the parent of the code button rather than the button itself, so the whole container
     * reappears; it does nothing if the holder or button is not set yet.
     */
    private Runnable showGetCodeBtn = new Runnable() {
        @Override
        public void run() {
            if (registerHolder!=null && registerHolder.tv_getcode!=null){
                ViewParent parent = registerHolder.tv_getcode.getParent();
                if (parent instanceof View){
                    ((View)parent).setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Counterpart of showGetCodeBtn; it hides the container with GONE, so the container also gives
     * up its layout space while the countdown runs.
     */
    private Runnable hideGetCodeBtn = new Runnable() {
        @Override
        public void run() {
            if (registerHolder!=null && registerHolder.tv_getcode!=null){
                ViewParent parent = registerHolder.tv_getcode.getParent();
                if (parent instanceof View){
                    ((View)parent).setVisibility(View.GONE);
                }
            }
        }
    };

    // phone number the code was requested for, and the code returned by the SMS request
    private Pair<String,String> auth;

    @Override
    public void onClick(View v) {
        if (v == registerHolder.tv_register ) {
            // isConfirmInfo shows its own toast on the first failed field, so nothing is shown
            // here when it returns false.
            if (registerHolder.isConfirmInfo()) {
                // Registration is refused when no code was ever requested, when the last request
                // failed (auth reset to null), or when the typed code differs from the second
                // element of the pair.
                if (auth == null || !TextUtils.equals(registerHolder.et_code.getEditableText(), auth.second)){
                    ToastUtils.show(this, "验证码不匹配，请重新获取");
                    return;
                }
                // Catches a phone number edited after the code was sent. For example, a code
                // requested for 13800000000 is rejected if the field now reads 13800000001, even
                // when the code itself matches.
                if (!TextUtils.equals(registerHolder.getUsername(),auth.first)){
                    ToastUtils.show(this,"验证码不匹配，请重新获取");
                    return;
                }
                postRegister();
            }
        }else if (v==registerHolder.tv_login){
            // Finishing after starting the login screen takes this screen off the back stack, so
            // back from login does not return here.
            Intent lintent = LoginActivity.newIntent(this);
            startActivity(lintent);
            finish();
        }else  if (v==registerHolder.tv_getcode){
            String phone = registerHolder.getUsername();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show(this,"请输入手机号码");
            }else if (TextUtils.getTrimmedLength(phone) != 11){
                ToastUtils.show(this,"请输入合法手机号码");
            }else{
                // auth is set as soon as the request is issued, not when it succeeds; the first
                // element is the untrimmed field text so that it compares equal to getUsername()
                // at register time, while the request gets the trimmed number.
                auth = Pair.create(phone,new SmsRequest(StringUtils.trim(phone) ).requestCode(new Callback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                        Logger.e(e);
                        // Clearing auth makes any later register tap fail the code check until a
                        // new code is requested.
                        auth = null;
                        ToastUtils.show(RegisterActivity.this,"发送验证码失败");
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        ToastUtils.show(RegisterActivity.this,"发送验证码成功");
                        handler.post(hideGetCodeBtn);
                        // The container comes back after 60000 ms, which is 60 seconds, so another
                        // code cannot be requested from this screen during that window.
                        handler.postDelayed(showGetCodeBtn, 60000);
                    }
                }));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed re-show so it does not run against a destroyed activity; the hide
        // runnable is posted without delay, so it has already run by then.
        handler.removeCallbacks(showGetCodeBtn);
        super.onDestroy();
    }

    /**
     * First step of the chain. The dialog is created here and handed on to getLogin on success, so
     * it stays up until login fails or putPushId's listener takes it over.
     */
    private void postRegister() {
        final ProgressDialog dialog = DialogUtils.creat(this, "Loading...");
        // The params carry the raw phone and password text from the holder.
        RegisterRequest request = new RegisterRequest(registerHolder.getParams());
        getSpiceManager().execute(request, new RequestListener<RegisterResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.show(getContext(), getResources().getString(R.string.xfe_no_network_use));
            }

            @Override
            public void onRequestSuccess(RegisterResponse registerResponse) {
                ToastUtils.show(getContext(), "注册成功");
                // Reuses the same phone and password to log in, so the user does not have to type
                // them again.
                getLogin(dialog);
            }

        });
    }

    /**
     * Logs in and copies the session into the shared User instance before the push id upload,
     * which builds its request from that instance.
     */
    private void getLogin(final ProgressDialog dialog) {
        LoginRequest request = new LoginRequest(registerHolder.getUsername(), registerHolder.getPassword());
        getSpiceManager().execute(request, new RequestListener<UserResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.show(getContext(), "登录失败，请检查账号和密码是否正确");
            }

            @Override
            public void onRequestSuccess(UserResponse loginResponse) {
                ToastUtils.show(getContext(), "登录成功");
                // Sets the result before the asynchronous push upload so that the caller sees
                // RESULT_OK whenever this screen later finishes.
                setResult(Activity.RESULT_OK);
                // The push registration id must be on the user before putPushId builds its request
                // from it.
                User.getInstance().setPushTocken(JPushInterface.getRegistrationID(getContext()));

                //接收返回的数据设置
                User.getInstance().setIsLogin(getContext(), true);
                User.getInstance().setToken(getContext(), loginResponse.sessionToken);
                User.getInstance().setUserId(getContext(), loginResponse.objectId);
                // Falls back to the username when the nickname is empty; the phone setter below
                // uses the same fallback.
                User.getInstance().setUserName(getContext(), TextUtils.isEmpty(loginResponse.nickname)?loginResponse.username:loginResponse.nickname);
                User.getInstance().setUserImag(getContext(), loginResponse.imgurl);
                User.getInstance().setSex(getContext(), loginResponse.sex);
                User.getInstance().setUserphone(getContext(), TextUtils.isEmpty(loginResponse.phonenum) ? loginResponse.username : loginResponse.phonenum);
                User.getInstance().setObarberid(getContext(),loginResponse.obarberid);
                if (loginResponse.commonaddress != null) {
                    for (UserResponse.Position location : loginResponse.commonaddress) {
                        // Each address with status 1 overwrites the coordinates, so if several
                        // match, the last one in the list wins.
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

    private void putPushId(User user, ProgressDialog dialog) {
        PutPushUserRequest pushUserRequest = new PutPushUserRequest(this,user);
        getSpiceManager().execute(pushUserRequest,new BaseRequestListener<BaseResponse>(this,dialog){
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);

                // super.onSuccess runs first with the dialog passed to the listener, and then the
                // screen closes.
                finish();
            }
        });
    }
}
