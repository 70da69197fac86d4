// Stand-in for the JPush SDK's internal connection timeout task, whose network flag the decompiled PushReceiver sets.
package cn.jpush.android.service;

public class TimeoutTask {
    public static boolean networkConnected;
}
