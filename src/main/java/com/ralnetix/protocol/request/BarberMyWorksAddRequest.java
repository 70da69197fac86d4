/*
 * New-work fields that BarberMyWorksAddRoboSpiceRequest forwards; unlike BarberMyWorksSaveRequest,
 * it has gender and no hairstyleID.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

import java.util.List;

public class BarberMyWorksAddRequest extends RequestBase {

    public final static String URL = "/v1/barber/myworks/add";

    public Integer gender;    //性别
    public String hairstyleName;
    public Integer hairstylePrice;
    public List<String> hairstyleImgUrlList;
    public String hairstyleDesc;

}
