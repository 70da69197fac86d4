/*
 * Profile update carrying nine nullable fields, from the avatar and nickname through to the liked
 * and current hairstyle codes.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerDetailUpdateRequest extends RequestBase {

    /**
     * Endpoint path; the birthday field below is a String, so this class enforces no date format.
     */
    public static final String URL = "/v1/customer/update";

    /**
     * 头像
     */
    public String avatar;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 性别
     */
    public Integer gender;

    /**
     * 职业
     */
    public String career;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 地址
     */
    public String address;

    /**
     * 职位
     */
    public String position;

    /**
     * 喜欢的发型
     */
    public Integer likeHairStyle;

    /**
     * 当前的发型
     */
    public Integer hairStyle;
}
