/*
 * Summary counts: unfinished and total orders, good and bad comments, plus a good-comment ratio
 * held as an Integer.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class BarberHomeResponse extends ResponseBase {

    // 待完成订单数量
    public Integer orderUnFinishCount;

    // 订单总数
    public Integer orderCount;

    // 好评数
    public Integer goodCommentCount;

    // 差评数
    public Integer badCommentCount;

    // 好评率
    public Integer goodCommentRatio;
}
