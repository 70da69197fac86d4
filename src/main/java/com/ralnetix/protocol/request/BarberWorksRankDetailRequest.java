/*
 * Requests the details of one ranked work, selected by a hairstyle id that stays null until it is
 * set.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberWorksRankDetailRequest extends RequestBase {

    public static final String URL = "/v1/barber/worksrank/detail";

    /**
     * 发型id
     */
    public Long hairstyleID;
}
