/*
 * Barber profile reply: avatar, nickname, phone, ID card number, real name and address strings, an
 * Integer gender, a Long shop id and a change flag.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class BarberPersonDetailResponse extends ResponseBase {

    // 用户头像
    public String avatar;

    // 用户昵称
    public String nickName;

    // 用户性别
    public Integer gender;

    // 用户电话号码
    public String phoneNum;

    // 用户身份证号
    public String idCardNum;

    // 用户真名
    public String realName;

    // 用户联系地址
    public String address;

    // 用户所属理发店
    public Long shopID;

    // 用户信息是否变动
    public Boolean change;
}
