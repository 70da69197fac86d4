/*
 * Adds no fields to RequestBase; it only fixes the update-token path in URL.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class SystemSevenbullTokenRequest extends RequestBase {
    public static final String URL = "/v1/system/sevenbull/updatetoken";
}
