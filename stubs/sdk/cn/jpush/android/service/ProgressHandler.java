// Stand-in for the JPush SDK's internal download progress handler, made by the decompiled DownloadService: handles nothing.
package cn.jpush.android.service;

import android.os.Handler;

final class ProgressHandler extends Handler {

    ProgressHandler(DownloadService service) {
    }
}
