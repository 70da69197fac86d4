/*
 * Holds OrderCommentPartial entries and a newList flag; both stay null when never assigned.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.OrderCommentPartial;

import java.util.List;

public class BarberMyCommentResponse extends ResponseBase {

    // 订单点评概要列表
    public List<OrderCommentPartial> orderCommentPartialList;

    // 是否是新列表
    public Boolean newList;
}
