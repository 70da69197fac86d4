/*
 * Base for the app's screens. Each instance owns one SpiceManager for its network requests, which
 * runs only between onStart and onStop. It also listens on the local broadcast bus for the
 * package-scoped finish action from onCreate until onDestroy. Subclasses reach the manager through
 * getSpiceManager and must call through to these lifecycle methods so that start and stop, and
 * register and unregister, stay paired.
 */
package com.cylelio.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;

import com.octo.android.robospice.SpiceManager;
import com.ralnetix.common.framework.BaseActivity;
import com.ralnetix.common.network.RetrofitGsonSpiceServiceImpl;
import com.cylelio.customer.global.Action;

/**
 * 应用中activity的基类,持有网络请求的SpiceManager;收到"<包名>:finish"本地广播时关闭自己
 */
public class XFEActivity extends BaseActivity {

    /**
     * Created with the instance, so the same manager is started and stopped again on every pass
     * through onStart and onStop.
     */
    private SpiceManager spiceManager = new SpiceManager(RetrofitGsonSpiceServiceImpl.class);

    /**
     * PayActivity sends the finish broadcast after paying, so every open screen closes before it
     * starts the main screen again.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action is the package name followed by Action.FINISH, so only this app's finish
        // action matches; the same receiver object must reach unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(finishReceiver, new IntentFilter(getPackageName() + Action.FINISH));
    }

    @Override
    protected void onStart() {
        // The manager is started before super.onStart and told to stop before super.onStop, so
        // code running in the superclass callbacks sees it started.
        spiceManager.start(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the broadcast manager would keep a
        // reference to this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * The toolbar's back arrow (shown by ToolbarFinder) closes the screen like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Context getContext() {
        return this;
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
