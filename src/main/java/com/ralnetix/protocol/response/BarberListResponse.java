/*
 * A page of BarberPartial entries plus a pageIndex value; both start null until assigned.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.BarberPartial;

import java.util.List;

public class BarberListResponse extends ResponseBase {

    // 分页起点
    public Integer pageIndex;

    // 理发师列表
    public List<BarberPartial> barberList;
}
