// Stand-in for the JPush SDK's internal record of pushed packages, called by the decompiled PushReceiver: holds none.
package cn.jpush.android.data;

import android.content.Context;

public class PackageRecords {

    public static String find(Context context, String packageName) {
        return null;
    }
}
