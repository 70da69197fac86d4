/*
 * Paged query for recommended shops, keyed by a shop master id and the user's latitude and
 * longitude strings, all null until set.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class ShopRecommendListRequest extends RequestBase {
    public static final String URL = "/v1/main/shoprecommendlist";

    // 主理发师ID
    public Integer shopMasterId;

    // 用户纬度
    public String latitude;

    // 用户经度
    public String longitude;

    // 分页起点
    public Integer pageIndex;

    // 每页大小
    public Integer pageSize;
}
