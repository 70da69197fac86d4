/*
 * Gives the security-code call its own result type while declaring nothing new.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class BarberSecurityCodeResponse extends ResponseBase {

    // 空实体,只负责传递返回码
}
