// Stand-in for the orhanobut Logger library's Logger (com.orhanobut:logger): writes through android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

/**
 * Logs plainly through Log, without the library's box and method-trace output.
 */
public final class Logger {
    private static Settings settings = new Settings("Logger");

    private Logger() {
    }

    public static Settings init(String tag) {
        settings = new Settings(tag);
        return settings;
    }

    public static void d(String message) {
        if (settings.logLevel == LogLevel.NONE) {
            return;
        }
        Log.d(settings.tag, message);
    }

    public static void e(Throwable throwable) {
        if (settings.logLevel == LogLevel.NONE) {
            return;
        }
        Log.e(settings.tag, String.valueOf(throwable), throwable);
    }
}
