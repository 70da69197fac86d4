/*
 * Carries a JPush registrationId and a platformType code; neither is checked in this class.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class SystemJPushRegistrationRequest extends RequestBase {
    public static final String URL = "/v1/system/jpush/registration";

    // jpush registrationId
    public String registrationId;

    // platformType
    public Integer platformType;
}
