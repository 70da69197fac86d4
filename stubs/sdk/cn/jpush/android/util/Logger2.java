// Stand-in for the JPush SDK's internal logger, called by the decompiled push files: logs nothing.
package cn.jpush.android.util;

public class Logger2 {

    public static void verbose() {
    }

    public static void debug() {
    }

    public static void debugWithTag(String tag, String message) {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void logException() {
    }
}
