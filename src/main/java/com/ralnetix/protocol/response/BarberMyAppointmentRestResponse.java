/*
 * Reply adding one boxed Boolean result flag, which is null if never set.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class BarberMyAppointmentRestResponse extends ResponseBase {

    // 操作结果
    public Boolean activeResult;
}
