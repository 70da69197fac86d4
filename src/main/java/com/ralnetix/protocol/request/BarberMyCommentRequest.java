/*
 * Paging and ordering fields for the barber's own comment list, forwarded by
 * BarberMyCommentRoboSpiceRequest.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyCommentRequest extends RequestBase {

    public final static String URL = "/v1/barber/mycomment";

    public Integer pageIndex;
    public Integer pageSize;
    public Integer listOrderType;    //排序方式
}
