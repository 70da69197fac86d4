/*
 * Paging fields for the income list call made by BarberMyIncomeRoboSpiceRequest.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyIncomeRequest extends RequestBase {

    public final static String URL = "/v1/barber/myincome";

    public Integer pageIndex;
    public Integer pageSize;
}
