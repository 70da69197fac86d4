/*
 * Paged search query that combines a search type and text with string coordinates, all held in
 * nullable public fields.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class MainSearchRequest extends RequestBase {

    public static final String URL = "/v1/main/search";

    /**
     * 搜索类型
     */
    public Integer searchType;

    /**
     * 搜索字段
     */
    public String searchText;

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
