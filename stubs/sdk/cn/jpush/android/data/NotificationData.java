// Stand-in for the JPush SDK's internal notification data, used by the decompiled PushReceiver.
package cn.jpush.android.data;

public class NotificationData {
    public boolean enabled;
    public boolean triggered;
}
