// Stands in for Qiniu's upload reply status (com.qiniu.android.http.ResponseInfo).
package com.qiniu.android.http;

public final class ResponseInfo {

    private final int statusCode;
    /** The reason of a failed upload; null when it succeeded. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
