/*
 * Holds what a caller fills in to place an order; every field is public and boxed, so any field
 * left unset stays null.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class OrderCreateRequest extends RequestBase {
    /**
     * Path string for order creation.
     */
    public static final String URL = "/v1/order/create";

    // 理发师id
    public Long barberID;

    // 优惠券id
    public Long couponId;

    // 预约日期
    public Integer appointmentDate;

    // 预约时间
    public Integer appointmentTime;

    // 订单内容
    public String orderContent;

    // 订单类型
    public Integer orderType;

    // 支付类型
    public Integer payChannelType;

    // 实际价格
    public Integer price;
}
