/*
 * Paged shop list query carrying city and business circle ids, the user's latitude and longitude
 * as strings, day and clock times, a list ordering type and a service type.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class ShopListRequest extends RequestBase {
    public static final String URL = "/v1/shop/list";

    // 商圈id
    public Integer businessCircleId;

    // 城市id
    public Integer cityId;

    // 用户纬度
    public String latitude;

    // 用户经度
    public String longitude;

    // 每页大小
    public Integer pageSize;

    // 分页起点
    public Integer pageIndex;

    // 预约发型时间
    public Integer dayTime;

    // 预约理发店时间
    public Integer clockTime;

    // 列表排序类型
    public Integer listOrderType;

    // 服务类型
    public Integer serviceType;
}
