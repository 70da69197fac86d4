/*
 * Names by hairstyleID the work that BarberMyWorksDeleteRoboSpiceRequest asks to delete.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyWorksDeleteRequest extends RequestBase {

    public final static String URL = "/v1/barber/myworks/delete";

    public Long hairstyleID;
}
