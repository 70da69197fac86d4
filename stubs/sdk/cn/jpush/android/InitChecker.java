// Stand-in for the JPush SDK's internal init check, called by the decompiled PushReceiver: never ready.
package cn.jpush.android;

import android.content.Context;

public class InitChecker {

    public static boolean isReady(Context context) {
        return false;
    }
}
