/*
 * Click handler bound to one ButtonType: each click passes the stored activity, the type and the
 * clicked view to ButtonType.onClickButtonImpl, which chooses the screen.
 */
package com.cylelio.customer.enums;

import android.app.Activity;
import android.view.View;

/**
 * 主页面button点击事件的监听
 */
public class ButtonOnClickListener implements View.OnClickListener {

    private Activity activity;
    private ButtonType buttonType;

    public ButtonOnClickListener(Activity activity, ButtonType buttonType) {
        this.activity = activity;
        this.buttonType = buttonType;
    }

    @Override
    public void onClick(View view) {
        ButtonType.onClickButtonImpl(buttonType, activity, view);
    }
}
