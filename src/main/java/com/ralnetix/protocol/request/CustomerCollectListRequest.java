/*
 * Paged query for collected items of one type, with latitude and longitude held as strings
 * alongside the page settings.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerCollectListRequest extends RequestBase {

    public static final String URL = "/v1/customer/collect/list";

    /**
     * 条目类型
     */
    public Integer itemType;

    /**
     * 页号
     */
    public Integer pageIndex;

    /**
     * 当页数量
     */
    public Integer pageSize;

    /**
     * 纬度
     */
    public String latitude;

    /**
     * 经度
     */
    public String longitude;
}
