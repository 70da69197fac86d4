// Stand-in for the JPush SDK's internal downloaded-app message, used by the decompiled PushReceiver and DownloadService.
package cn.jpush.android.data;

public class DownloadedMessage extends DownloadTask {
    public String filePath;
    public boolean hasAppName;
    public String appName;
    public String packageName;
    public String requiredPackage;
    public int requiredVersion;
    public boolean notifyOnFinish;
    public boolean autoInstall;
}
