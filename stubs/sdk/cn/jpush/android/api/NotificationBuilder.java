// Stand-in for the JPush SDK's internal notification builder, called by the decompiled DownloadService: builds nothing.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

import java.util.HashMap;

public class NotificationBuilder {

    public static int getNotificationId(DownloadTask task, int kind) {
        return 0;
    }

    public static Notification build(Context context, int id, Intent intent, DownloadTask task,
                                     boolean detail, boolean install) {
        return null;
    }

    public static HashMap<String, Integer> getResourceIds(String type, String[] names) {
        return new HashMap<>();
    }
}
