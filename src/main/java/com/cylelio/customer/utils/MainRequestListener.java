/*
 * A base listener for the app's RPC requests that sends the user to the login screen when the
 * server reports that the login has expired.
 */
package com.cylelio.customer.utils;

import android.app.Activity;
import android.content.Context;

import com.ralnetix.common.network.RpcRequestListener;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.protocol.ResponseBase;
import com.cylelio.customer.ui.wo.login.LoginActivity;

/**
 * FileName: MainRequestListener.java
 */
public abstract class MainRequestListener<RESULT extends ResponseBase> extends RpcRequestListener<RESULT> {

    public MainRequestListener(Context ctx) {
        super(ctx);
    }

    @Override
    public void onAuthenticationExpired() {
        // ctx comes from the superclass. With a non-Activity context the expiry is ignored,
        // because the scene change needs an Activity.
        if (ctx instanceof Activity) {
            SceneChangeUtils.viewClick((Activity) ctx, LoginActivity.newIntent(ctx));
        }
    }

}
