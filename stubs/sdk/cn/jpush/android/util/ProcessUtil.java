// Stand-in for the JPush SDK's internal process helper, called by the decompiled PushReceiver: does nothing.
package cn.jpush.android.util;

import android.content.Context;

public class ProcessUtil {

    public static void refresh(Context context) {
    }
}
