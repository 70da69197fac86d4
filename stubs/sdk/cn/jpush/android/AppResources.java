// Stand-in for the JPush SDK's internal app resource ids, read by the decompiled DownloadService.
package cn.jpush.android;

public class AppResources {
    public static int appIcon;
}
