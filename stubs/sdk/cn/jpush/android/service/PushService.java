// Stand-in for the JPush SDK's internal push service switches, read by the decompiled PushReceiver: all off.
package cn.jpush.android.service;

public class PushService {
    public static boolean pushSwitch;
    public static boolean logEnabled;

    public static boolean isAlarmEnabled() {
        return false;
    }
}
