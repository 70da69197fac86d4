// Stand-in for the JPush SDK's internal download task, used by the decompiled PushReceiver and DownloadService.
package cn.jpush.android.data;

import java.io.Serializable;

public class DownloadTask implements Serializable {
    public String messageId;
    public String title;
    public String notificationContent;
    public int downloadState;
    public boolean downloading;
    public boolean resumePending;
    public boolean reportOnStart;

    public boolean isDownloaded() {
        return false;
    }

    public boolean showsDetail() {
        return false;
    }

    public boolean isApk() {
        return false;
    }

    public boolean isRichMedia() {
        return false;
    }

    public boolean isRegularFile() {
        return false;
    }

    public String getFilePath() {
        return null;
    }
}
