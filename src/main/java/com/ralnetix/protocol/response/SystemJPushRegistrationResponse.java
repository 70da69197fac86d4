package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

/**
 * 极光推送注册接口返回内容
 */
public class SystemJPushRegistrationResponse extends ResponseBase {
}
