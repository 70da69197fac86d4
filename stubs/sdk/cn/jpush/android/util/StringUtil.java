// Stand-in for the JPush SDK's internal string helper, called by the decompiled PushReceiver.
package cn.jpush.android.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
