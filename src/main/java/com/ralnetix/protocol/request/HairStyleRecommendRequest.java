/*
 * Paged recommendation query filtered by gender, city and business circle and ordered by a sort
 * type, with location given as string latitude and longitude.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class HairStyleRecommendRequest extends RequestBase {

    /**
     * All eight fields are nullable, so any of them may be left unset.
     */
    public static final String URL = "/v1/hairstyle/recommend/list";

    /**
     * 性别
     */
    public Integer gender;

    /**
     * 城市id
     */
    public Integer cityId;

    /**
     * 商圈id
     */
    public Integer businessCircleId;

    /**
     * 排序方式
     */
    public Integer listOrderType;

    /**
     * 纬度
     */
    public String latitude;

    /**
     * 经度
     */
    public String longitude;

    /**
     * 当前页
     */
    public Integer pageIndex;

    /**
     * 每页数量
     */
    public Integer pageSize;
}
