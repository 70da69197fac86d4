/*
 * Filter, ordering, paging and location fields that BarberListRoboSpiceRequest forwards to the
 * barber list call; all are boxed, so unset ones stay null rather than zero.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberListRequest extends RequestBase {

    public final static String URL = "/v1/barber/list";

    /**
     * Takes the ServiceType values, for example RANFA = 3.
     */
    public Integer serviceType;     //服务类型 剪发：1,烫发：2,染发：3,护理：4
    public Integer cityId;          //城市
    public Integer businessCircleId; //商圈代码
    public Integer clockTime;       //时间
    public Integer dayTime;         //日期 时间戳
    /**
     * Takes the Sort values, for example PRICE = 2.
     */
    public Integer listOrderType;   //排序方式：综合：0,距离：1,价格：2,荣誉：3,好评率：4
    public Boolean onlyMaster;      //仅显示大师
    public Integer pageIndex;
    public Integer pageSize;
    public String longitude;
    public String latitude;
}
