/*
 * Order-status filters pairing a status code with its label; codes skip 2, so from NOUSE on,
 * status differs from ordinal.
 */
package com.cylelio.customer.enums;

/**
 * 订单状态内容
 *
 */
public enum OrderType {
    ALL(0,"全部"),
    NPPAY(1,"待付款"),
    NOUSE(3,"待消费"),
    NOPRAISE(4,"待评价"),
    REFUND(5,"退款单");
    public int status;
    public String content;

    OrderType(int status, String content) {
        this.status = status;
        this.content = content;
    }
}
