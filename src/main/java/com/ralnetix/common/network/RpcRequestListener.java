/*
 * Turns RPC responses into three callbacks by reading resultCode. SUCCESS goes to onSuccess, the
 * token errors go to onAuthenticationExpired, and four listed error codes show a toast and then
 * call onFailure. The RoboSpice entry points are final, so subclasses handle only these callbacks.
 */
package com.ralnetix.common.network;

import android.content.Context;

import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.ResultCode;

public abstract class RpcRequestListener<RESULT extends ResponseBase> implements RequestListener<RESULT> {

    protected Context ctx;

    /**
     * ctx is used only for the toasts.
     */
    public RpcRequestListener(final Context ctx) {
        this.ctx = ctx;
    }

    public abstract void onAuthenticationExpired();

    public abstract void onSuccess(RESULT result);

    public abstract void onFailure(SpiceException spiceException);

    @Override
    public final void onRequestSuccess(RESULT result) {
        // A null result counts as a failure, with no toast.
        if(result != null) {
            // Codes not listed here call no callback at all.
            switch (result.resultCode) {
                case ResultCode.REQUEST_PARAM_ERROR:
                    ToastUtils.show(ctx, "请求参数不正确");
                    onFailure(new NetworkException("网络请求失败"));
                    break;
                case ResultCode.SERVER_BUSY:
                    ToastUtils.show(ctx, "服务器繁忙");
                    onFailure(new NetworkException("网络请求失败"));
                    break;
                case ResultCode.SECURITY_CODE_ERROR:
                    ToastUtils.show(ctx, "验证码不正确");
                    onFailure(new NetworkException("网络请求失败"));
                    break;
                case ResultCode.SERVER_MAINTAIN:
                    ToastUtils.show(ctx, "服务器维护");
                    onFailure(new NetworkException("网络请求失败"));
                    break;
                // Neither token case calls onFailure, so onAuthenticationExpired is the only
                // notice.
                case ResultCode.ACCESS_TOKEN_ERROR:
                    onAuthenticationExpired();
                    break;
                case ResultCode.ACCESS_TOKEN_EXPIRED:
                    onAuthenticationExpired();
                    break;
                case ResultCode.SUCCESS:
                    onSuccess(result);
                    break;
            }
        } else {
            onFailure(new NetworkException("网络请求失败"));
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        // The subclass callback runs before the error is logged.
        onFailure(spiceException);
        Logger.e(spiceException);
    }
}
