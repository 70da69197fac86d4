/*
 * Names one barber by barberID and pages through that barber's product list at the product list
 * path.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

/**
 * <code>BarberProductListRequest</code>
 * <p/>
 * 理发师商品列表
 */
public class BarberProductListRequest extends RequestBase {

    public final static String URL = "/v1/barber/product/list";

    public Long barberID;           // 理发师ID
    public Integer pageIndex;
    public Integer pageSize;
}
