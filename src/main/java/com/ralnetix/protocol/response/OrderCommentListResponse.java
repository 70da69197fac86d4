/*
 * Same shape as BarberMyCommentResponse: a list of OrderCommentPartial entries and a boxed newList
 * flag.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.OrderCommentPartial;

import java.util.List;

public class OrderCommentListResponse extends ResponseBase {

    // 订单点评列表
    public List<OrderCommentPartial> orderCommentPartialList;

    // 是否是新列表
    public Boolean newList;
}
