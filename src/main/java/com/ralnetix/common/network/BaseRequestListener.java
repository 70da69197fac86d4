/*
 * Base RoboSpice listener that undoes the waiting UI after a request. It stops a swipe-refresh
 * spinner or dismisses a progress dialog, whichever one the chosen constructor supplied. On
 * failure it also shows a no-network toast when a context exists. On success it stops the spinner
 * and hands the result to onSuccess, whose default only closes the dialog.
 */
package com.ralnetix.common.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.R;
import com.ralnetix.common.utils.wayutils.ToastUtils;

/**
 * the listener of base request
 */
public abstract class BaseRequestListener<T> implements RequestListener<T> {


    private Context context;
    private SwipeRefreshLayout refreshLayout;
    private ProgressDialog dialog;

    public BaseRequestListener(Context context, ProgressDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public BaseRequestListener(Context context, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    public BaseRequestListener(Context context) {
        this.context = context;
    }

    public BaseRequestListener() {
    }

    /**
     * Every step checks for null because each constructor leaves some of the three fields unset.
     */
    @Override
    public void onRequestFailure(SpiceException spiceException) {
        if (context != null)
            ToastUtils.show(context, context.getResources().getString(R.string.xfe_no_network_use));
        if (refreshLayout != null)
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onRequestSuccess(T t) {
        if (refreshLayout != null)
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        onSuccess(t);
    }

    /**
     * Subclasses that override this should call super, or the progress dialog stays open.
     */
    public void onSuccess(T t) {
        if (dialog != null)
            dialog.dismiss();
    }
}
