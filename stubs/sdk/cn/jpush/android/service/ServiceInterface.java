// Stand-in for the JPush SDK's internal service interface, called by the decompiled PushReceiver and DownloadService: does nothing.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.data.DownloadTask;

public class ServiceInterface {

    public static void start(Context context) {
    }

    public static void startDelayed(Context context, int delay) {
    }

    public static boolean isStopped(Context context) {
        return true;
    }

    public static void sendReport(Context context, String report) {
    }

    public static void reportStatus(String messageId, int status, Context context) {
    }

    public static void reportAction(String messageId, int action, Context context) {
    }

    public static void resumeDownload(Context context, DownloadTask task) {
    }

    public static void onNetworkConnected(Context context) {
    }

    public static void onNetworkDisconnected(Context context) {
    }
}
