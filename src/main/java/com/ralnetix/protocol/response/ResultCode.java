/*
 * Integer result codes the server returns: 0 means success, 1 to 6 are system-wide errors such as
 * maintenance or token problems, and five-digit codes are business errors.
 */
package com.ralnetix.protocol.response;

/**
 * 返回码
 */
public class ResultCode {
    public static final int SUCCESS = 0; //0  成功
    public static final int SERVER_MAINTAIN = 1; //1  系统正在维护
    public static final int SERVER_BUSY = 2; //2  系统正忙
    public static final int SECURITY_CODE_ERROR = 3; //3  安全码错误
    public static final int ACCESS_TOKEN_ERROR = 4; //4  TOKEN校验失败
    public static final int ACCESS_TOKEN_EXPIRED = 5; //5  TOKEN已过期
    public static final int REQUEST_PARAM_ERROR = 6; //6  请求存在错误的参数
    /**
     * Codes from 10000 relate to customer accounts and bookings, codes from 10100 to barber
     * registration and login.
     */
    public static final int USER_NAME_EXIST = 10000; //10000   此用户名已存在
    public static final int USER_APPOINTMENT_CONFLICT = 10001; //10001  预约时间冲突，不可预约
    public static final int BARBER_PHONE_EXIST = 10100; //10100  此手机号已注册
    public static final int BARBER_NOT_EXIST = 10101; //10101  手机号找不到，未注册
    public static final int BARBER_PWD_ERROR = 10102; //10102  密码校验失败，提示不对
    public static final int BARBER_CHECKING = 10103; //10103   等待审核，无法登录
}
