// Stands in for AMap's location error (com.amap.api.location.core.AMapLocException).
package com.amap.api.location.core;

/**
 * The error of a fix; the stand-in's fixes come from Android's LocationManager, so the code is
 * always 0 (fine).
 */
public class AMapLocException extends Exception {

    public int getErrorCode() {
        return 0;
    }

    // For the decompiled d.java (com.amap.api.location.d); the no-argument one stays for the other callers.
    public AMapLocException() {
    }

    public AMapLocException(String message) {
        super(message);
    }
}
