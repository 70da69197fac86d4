/*
 * Looks up one hairstyle by id; the Long stays null until a caller sets it.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class HairStyleDetailRequest extends RequestBase {

    public static final String URL = "/v1/hairstyle/detail";

    /**
     * 发型id
     */
    public Long hairstyleID;
}
