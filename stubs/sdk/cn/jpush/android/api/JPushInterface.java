// Stand-in for the JPush SDK's JPushInterface: no push connection; the registration id is a stable per-install id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Unlike JPush, whose init starts its push service, this only makes the registration id.
     */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    /**
     * The id is made once per install and kept in the app's SharedPreferences.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }
}
