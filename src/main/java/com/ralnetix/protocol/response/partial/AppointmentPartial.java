/*
 * One appointment entry holding a status code and a clock value.
 */
package com.ralnetix.protocol.response.partial;

/**
 * 预定结构
 */
public class AppointmentPartial {
    public Integer status;
    public Integer clock;
}
