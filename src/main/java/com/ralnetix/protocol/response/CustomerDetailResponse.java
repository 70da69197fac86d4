/*
 * Customer profile reply: avatar, nickname, birthday, phone, career, position and address as
 * strings, with gender and two hairstyle values held as Integer codes.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class CustomerDetailResponse extends ResponseBase {

    // 用户头像
    public String avatar;

    // 用户昵称
    public String nickName;

    // 用户性别
    public Integer gender;

    // 用户生日
    public String birthday;

    // 用户手机号
    public String phoneNum;

    // 用户职业
    public String career;

    // 用户职位
    public String position;

    // 用户地址
    public String address;

    // 曾经的发型
    public Integer hairStyle;

    // 喜欢的造型
    public Integer likeHairStyle;
}
