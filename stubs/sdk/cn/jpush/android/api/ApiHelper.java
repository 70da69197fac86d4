// Stand-in for the JPush SDK's internal API helper, called by the decompiled PushReceiver: does nothing.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.DownloadTask;

public class ApiHelper {

    public static void openMessage(Context context, String messageId) {
    }

    public static void resumeTask(Context context, DownloadTask task) {
    }
}
