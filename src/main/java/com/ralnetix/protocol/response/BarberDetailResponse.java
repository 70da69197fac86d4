/*
 * Detail reply for one barber: avatar, name and title text, a collected flag, comment,
 * good-comment and order counts, two shop names, a shop phone, a price menu and a shop location.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.LocationPartial;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;

import java.util.List;

/**
 * Numbers and flags are boxed, so an absent value reads as null, and unboxing it throws
 * NullPointerException.
 */
public class BarberDetailResponse extends ResponseBase{

    // 理发师头像
    public String barberAvatar;

    // 理发师id
    public Long barberID;

    // 理发师名称
    public String barberName;

    // 理发师身份
    public String barberTitle;

    // 是否收藏
    public Boolean collected;

    // 点评总数
    public Integer commentCount;

    // 理发店的距离
    public Integer distance;

    // 订单总个数
    public Integer orderCount;

    // 理发店名称
    public String masterShopName;

    // 理发店名称
    public String slaveShopName;

    // 理发店电话
    public String shopTelNum;

    // 荣誉
    public Integer honorIcon;

    // 好评个数
    public Integer goodCommentCount;

    // 价目表
    public List<PriceMenuItemPartial> priceMenu;

    // 理发店位置
    public LocationPartial shopLocation;
}
