/*
 * Asks for one shop by id, with the user's latitude and longitude as strings plus day time, clock
 * time and service type.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class ShopDetailRequest extends RequestBase {
    public static final String URL = "/v1/shop/detail";

    // 用户纬度
    public String latitude;

    // 用户经度
    public String longitude;

    // 理发店id
    public Long shopId;

    // 预约发型时间
    public Integer dayTime;

    // 预约发型时间
    public Integer clockTime;

    // 服务类型
    public Integer serviceType;
}
