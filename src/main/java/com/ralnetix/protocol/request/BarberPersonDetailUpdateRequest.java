/*
 * Profile fields that BarberPersonDetailUpdateRoboSpiceRequest forwards; all are boxed or strings,
 * so any left unset is null.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberPersonDetailUpdateRequest extends RequestBase {

    public final static String URL = "/v1/barber/person/update";

    public Long shopID;             //店id
    public String nickName;
    public String realName;
    public String avatar;
    public String idCardNum;
    public Integer gender;          //性别
    public String address;
}
