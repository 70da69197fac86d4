/*
 * Ranking reply: a List of HairstylePartial entries plus a boxed newList flag.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.HairstylePartial;

import java.util.List;

public class BarberWorksRankResponse extends ResponseBase {

    // 排行列表
    public List<HairstylePartial> hairstyleList;

    // 是否是新列表
    public Boolean newList;
}
