// Stand-in for the orhanobut Logger library's LogLevel (com.orhanobut:logger).
package com.orhanobut.logger;

public enum LogLevel {
    /** Everything is written (the default). */
    FULL,
    /** Nothing is written. */
    NONE
}
