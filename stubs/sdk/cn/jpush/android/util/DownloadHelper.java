// Stand-in for the JPush SDK's internal download helper, called by the decompiled PushReceiver and DownloadService: does nothing.
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

public class DownloadHelper {

    public static boolean isPackageValid(Context context, String packageName, String expected) {
        return false;
    }

    public static boolean isServiceAllowed(Context context) {
        return false;
    }

    public static boolean checkPermission(Context context, String action, boolean receiver) {
        return false;
    }

    public static void onPermissionMissing(Context context) {
    }

    public static Intent buildIntent(Context context, DownloadTask task, boolean detail) {
        return null;
    }

    public static void openRichMedia(Context context, DownloadTask task) {
    }

    public static void installApk(Context context, String path) {
    }
}
