package com.ralnetix.protocol.response.partial;

/**
 * 理发师店结构
 */
public class ShopSummaryPartial {
    public String shopMasterName; //店主名
    public String shopSlaveName; //副标题
    public Long shopID; //店ID
    public String shopImgUrl; //店图片
    public Integer barberCount; //理发师数量
    public Integer honorLevel; //荣誉等级
    public Integer orderCount;  //预约数量
    /**
     * Distance from the user, in the same unit as BarberPartial.distance.
     */
    public Integer distance;  //距离用户的距离
}
