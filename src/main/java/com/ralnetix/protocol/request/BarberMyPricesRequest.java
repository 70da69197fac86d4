/*
 * Declares only the prices path, with no fields of its own beyond RequestBase.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

/**
 * <code>BarberMyPricesRequest</code>
 * <p/>
 * 我的定价
 */
public class BarberMyPricesRequest extends RequestBase {
    public final static String URL = "/v1/barber/myprices";

}
