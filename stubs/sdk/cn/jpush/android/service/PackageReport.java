// Stand-in for the JPush SDK's internal package install/remove report, used by the decompiled PushReceiver: reports nothing.
package cn.jpush.android.service;

public class PackageReport {

    public static String installed(String packageName) {
        return null;
    }

    public static String removed(String packageName) {
        return null;
    }
}
