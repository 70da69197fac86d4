/*
 * Initializes application-wide services once per process: push messaging, analytics and logging,
 * each with its debug output turned off.
 */
package com.cylelio.customer;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.framework.BaseApplication;
import com.ralnetix.common.network.AVOSCloudKey;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用实例
 */
public class XFEApplication extends BaseApplication implements AVOSCloudKey {

    @Override
    public void onCreate() {
        // The base application setup runs first, before any third-party service starts.
        super.onCreate();

        //第三方推送
        JPushInterface.setDebugMode(false);    //关闭日志
        JPushInterface.init(this);

        //友盟统计
        MobclickAgent.setDebugMode(false);

        //Logger
        Logger.init(getPackageName()).setLogLevel(LogLevel.NONE);
    }
}
