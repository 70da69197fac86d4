// Stand-in for the JPush SDK's internal download callback, made by the decompiled DownloadService: never called.
package cn.jpush.android.service;

final class DownloadCallback {

    DownloadCallback(DownloadService service, boolean silent, int notificationId) {
    }
}
