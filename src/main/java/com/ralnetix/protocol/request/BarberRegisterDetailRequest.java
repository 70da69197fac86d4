/*
 * Carries the profile details for the register-detail endpoint as public fields on a RequestBase
 * subclass.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberRegisterDetailRequest extends RequestBase {

    /**
     * Kept static so it can be read without building a request.
     */
    public static final String URL = "/v1/barber/register/detail";

    /**
     * 头像
     */
    public String avatar;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 真实姓名
     */
    public String realName;

    /**
     * 身份证号
     */
    public String idCardNum;

    /**
     * 地址
     */
    public String address;

    /**
     * 性别
     */
    public Integer gender;

    /**
     * 商店id
     */
    public Long shopID;
}
