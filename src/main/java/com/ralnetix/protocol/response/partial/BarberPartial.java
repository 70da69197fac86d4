package com.ralnetix.protocol.response.partial;

/**
 * 理发师结构
 */
public class BarberPartial {
    public Long shopId;  //所在店ID
    public String shopName; //所在店名称
    public Long barberID; //理发师ID
    /**
     * True marks the chief barber of the shop.
     */
    public Boolean master; //是否首席
    public String barberAvatar;  //头像
    public String barberName;    //昵称
    public String barberTitle;   //称号
    /**
     * Minimum price for this barber, in the same unit as the other price fields.
     */
    public Integer price;     //保底价格
    public Integer honorLevel;   //荣誉等级
    public Integer orderCount;  //接单次数
    public Integer goodCommentCount;  //好评数
    /**
     * Distance from the user. It depends on the location the client sent.
     */
    public Integer distance;  //距离用户的距离
}
