/*
 * Declares only the person detail path; unlike BarberDetailRequest, it has no barber id.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberPersonDetailRequest extends RequestBase {

    public final static String URL = "/v1/barber/person/detail";

}
