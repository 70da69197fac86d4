/*
 * Income reply listing OrderBarberSummaryPartial entries, with a boxed newList flag beside them
 * that may be null.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.OrderBarberSummaryPartial;

import java.util.List;

public class BarberMyIncomeResponse extends ResponseBase {

    // 订单列表
    public List<OrderBarberSummaryPartial> orderBarberPartialList;

    // 是否是新列表
    public Boolean newList;
}
