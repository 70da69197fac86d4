package com.ralnetix.protocol.response.partial;

/**
 * 价格
 */
public class PriceMenuItemPartial {
    public Long itemID;  //价格ID
    public Integer itemType;  //价格类型
    public String itemName;   //价格名字
    public Integer originalPrice; //原始价格
    /**
     * A value of 0 means there is no discount, and originalPrice should be shown instead.
     */
    public Integer currentPrice; //优惠后的价格. ==0 表示没有优惠
}
