package com.ralnetix.protocol.response.partial;

/**
 * 来自理发师的订单
 */
public class OrderBarberSummaryPartial {
    public Long orderID; //订单id
    /**
     * Holds the customer nickname, not a product name.
     */
    public String orderName; //顾客昵称
    public String orderImageUrl;  //顾客头像Url
    public Integer orderPrice; //订单价格
    public Long orderCreateTime; //订单创建时间
}
