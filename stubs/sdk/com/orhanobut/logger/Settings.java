// Stand-in for the orhanobut Logger library's settings object returned by Logger.init (com.orhanobut:logger).
package com.orhanobut.logger;

public final class Settings {
    String tag;
    LogLevel logLevel = LogLevel.FULL;

    Settings(String tag) {
        this.tag = tag;
    }

    public Settings setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
