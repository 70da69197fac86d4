/*
 * Looks up the login layout's views for LoginActivity and exposes the buttons it wires, plus read
 * access to the two input fields. The phone field feeds both the login request and the code
 * request. The second field carries the security code, even though its getter is called
 * getPassword.
 */
package com.cylelio.customer.ui.wo.login;

import android.app.Activity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.register.RegisterActivity;

public class LoginHolder extends ToolbarFinder {
    private AppCompatEditText et_phone;
    private AppCompatEditText et_password;
    public AppCompatButton tv_login;
    public AppCompatTextView tv_register;
    public AppCompatTextView tv_forget;
    private ImageView iv_weibo;
    private ImageView iv_qq;
    public CardView cv_getcode;
    public AppCompatButton bt_getcode;

    /**
     * Looks up views by id, so the activity must have set its content view first, as
     * LoginActivity.onCreate does before constructing this.
     */
    protected LoginHolder(Activity activity) {
        super(activity);
        et_phone = (AppCompatEditText) activity.findViewById(R.id.xfe_login_et_phone);
        et_password = (AppCompatEditText) activity.findViewById(R.id.xfe_login_et_password);
        tv_login = (AppCompatButton) activity.findViewById(R.id.xfe_login_tv_login);
        tv_register = (AppCompatTextView) activity.findViewById(R.id.xfe_login_tv_register);
        tv_forget = (AppCompatTextView) activity.findViewById(R.id.xfe_login_tv_forget);

        iv_weibo = (ImageView) activity.findViewById(R.id.xfe_login_iv_weibo);
        iv_qq = (ImageView) activity.findViewById(R.id.xfe_login_iv_qq);

        cv_getcode = (CardView) activity.findViewById(R.id.xfe_login_cv_getcode);
        bt_getcode = (AppCompatButton) activity.findViewById(R.id.xfe_login_bt_getcode);
    }

    private void initListener() {
        tv_register.setOnClickListener(new SceneChangeClickListenerImpl(activity, RegisterActivity.newIntent(activity)));
    }

    /**
     * Checks phone before code and shows one toast naming only the first empty field, the texts
     * meaning phone number and verification code; returns true only when both are filled.
     */
    public boolean isConfirmInfo() {
        boolean ok = true;

        if (TextUtils.isEmpty(et_phone.getEditableText())) {
            ToastUtils.show(activity, "手机号");
            ok = false;
        } else if (TextUtils.isEmpty(et_password.getEditableText())) {
            ToastUtils.show(activity, "验证码");
            ok = false;
        }
        return ok;
    }

    public String getUsername() {
        // Returns the field's text as a plain string; LoginActivity tests the result with
        // TextUtils.isEmpty before sending it.
        return et_phone.getEditableText().toString();
    }

    public String getPassword() {
        return et_password.getEditableText().toString();
    }
}
