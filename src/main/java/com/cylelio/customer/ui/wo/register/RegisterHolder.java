/*
 * Binds the sign-up form fields and buttons of the register screen, checks the form in a fixed
 * order and builds the values sent to the server. The first failing check shows a toast and stops,
 * so the activity only needs the boolean result.
 */
package com.cylelio.customer.ui.wo.register;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.request.wo.RegisterRequest;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;

public class RegisterHolder extends ToolbarFinder {

    public EditText et_phone;
    public EditText et_code;
    public EditText et_password;
    public EditText et_queren_word;
    public TextView tv_getcode,tv_register,tv_login;

    /**
     * Field lookups go through the given activity, so its layout must already be set, or every
     * field is null.
     */
    protected RegisterHolder(Activity activity) {
        super(activity);
        et_phone = (EditText) activity.findViewById(R.id.xfe_wo_et_phone);
        et_code = (EditText) activity.findViewById(R.id.xfe_wo_et_code);
        et_password = (EditText) activity.findViewById(R.id.xfe_wo_et_password);
        et_queren_word = (EditText) activity.findViewById(R.id.xfe_wo_et_queren_pass);
        tv_getcode = (TextView) activity.findViewById(R.id.xfe_wo_tv_getcode);
        tv_register = (TextView) activity.findViewById(R.id.xfe_wo_tv_register);
        tv_login = (TextView) activity.findViewById(R.id.xfe_wo_tv_login);
    }

    /**
     * Returns true only when the phone is exactly 11 digits, the password is 6 to 15 characters,
     * and the confirmation is non-empty and identical. Each rule is checked in that order and
     * reports only the first failure. For example, a 16-character password fails the length check,
     * and the confirmation is never looked at.
     */
    public boolean isConfirmInfo() {
        Editable username = et_phone.getEditableText();
        Editable pwd = et_password.getEditableText();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(activity, "请输入手机号");
            return false;
        }
        // The empty check above comes first, so the digit test never sees empty text; a
        // 12-character field or one with a space fails here.
        if (username.length() != 11 || !TextUtils.isDigitsOnly(username)) {
            ToastUtils.show(activity, "您输入的手机号码不合法");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(activity, "请输入密码");
            return false;
        }
        // Bounds are inclusive: lengths 6 and 15 pass, while 5 and 16 fail.
        if (pwd.length() < 6 || pwd.length() > 15) {
            ToastUtils.show(activity, "您输入的密码不合法");
            return false;
        }
        if (TextUtils.isEmpty(et_queren_word.getEditableText())){
            ToastUtils.show(activity, "请再一次输入密码");
            return false;
        }

        // The comparison is by content, so two separately typed but identical passwords pass.
        if(!TextUtils.equals(et_password.getEditableText(), et_queren_word.getEditableText())){
            ToastUtils.show(activity, "请确保两次输入密码一样");
            return false;
        }
        return true;
    }

    public RegisterRequest.BobyRegisterParams getParams() {
        // Sends the field text as typed, without trimming.
        RegisterRequest.BobyRegisterParams params = new RegisterRequest.BobyRegisterParams(et_phone.getEditableText().toString(), et_password.getEditableText().toString());
        return params;
    }

    public String getUsername(){
        // Returns the raw phone text. The activity compares it against the phone stored when the
        // code was requested, so both sides must stay untrimmed.
        return et_phone.getEditableText().toString();
    }

    public String getPassword(){
        return et_password.getEditableText().toString();
    }
}
