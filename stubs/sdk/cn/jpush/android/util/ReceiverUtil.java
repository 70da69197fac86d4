// Stand-in for the JPush SDK's internal receiver helper, called by the decompiled PushReceiver: does nothing.
package cn.jpush.android.util;

import android.content.Context;

public class ReceiverUtil {

    public static void prepare(Context context) {
    }
}
