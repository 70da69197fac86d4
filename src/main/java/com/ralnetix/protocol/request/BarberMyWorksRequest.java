/*
 * Paging fields for the barber's works list, forwarded by BarberMyWorksRoboSpiceRequest.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyWorksRequest extends RequestBase {

    public final static String URL = "/v1/barber/myworks";

    public Integer pageIndex;
    public Integer pageSize;
}
