// Stand-in for the JPush SDK's internal downloader, started by the decompiled DownloadService: downloads nothing.
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.data.DownloadTask;

final class DownloadRunner {

    DownloadRunner(DownloadService service, DownloadTask task, Bundle extras, DownloadCallback callback,
                   int timeout) {
    }

    static boolean canRetry(int status) {
        return false;
    }
}
