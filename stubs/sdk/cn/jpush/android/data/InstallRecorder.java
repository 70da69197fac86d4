// Stand-in for the JPush SDK's internal install recorder, called by the decompiled DownloadService: records nothing.
package cn.jpush.android.data;

import android.content.Context;

public class InstallRecorder {

    public static void record(Context context, DownloadTask task, String packageName, String appName) {
    }
}
