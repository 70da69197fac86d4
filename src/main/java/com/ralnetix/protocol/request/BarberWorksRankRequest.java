/*
 * Paged query for the works ranking; order type, page index and page size are boxed, so any of
 * them may be left null.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberWorksRankRequest extends RequestBase {

    public static final String URL = "/v1/barber/worksrank";

    /**
     * 排序方式
     */
    public Integer listOrderType;

    /**
     * 当前页
     */
    public Integer pageIndex;

    /**
     * 每页数量
     */
    public Integer pageSize;
}
