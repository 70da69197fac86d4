// Stand-in for the JPush SDK's internal download status handler, made by the decompiled DownloadService: handles nothing.
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;

final class StatusHandler extends Handler {

    StatusHandler(DownloadService service, Context context) {
    }
}
