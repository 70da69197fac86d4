// Stand-in for the JPush SDK's internal message checker, called by the decompiled PushReceiver and DownloadService: does nothing.
package cn.jpush.android.data;

import android.content.Context;

public class ConditionChecker {

    public static NotificationData parseMessage(Context context, String appKey, String message,
                                                String messageId, String extra) {
        return null;
    }

    public static void showMessage(Context context, NotificationData data) {
    }

    public static boolean isAppInstalled(String packageName, int version, Context context) {
        return false;
    }
}
