/*
 * Edit fields for an existing work, chosen by hairstyleID, forwarded by
 * BarberMyWorksSaveRoboSpiceRequest; unlike BarberMyWorksAddRequest, it has no gender field.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

import java.util.List;

public class BarberMyWorksSaveRequest extends RequestBase {

    public final static String URL = "/v1/barber/myworks/save";

    public Long hairstyleID;
    public String hairstyleName;
    public Integer hairstylePrice;
    public List<String> hairstyleImgUrlList;
    public String hairstyleDesc;

}
