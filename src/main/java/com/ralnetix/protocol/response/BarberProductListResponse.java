/*
 * Holds HairstylePartial entries under hairstyleProductList plus a boxed newList flag; both are
 * null until assigned.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.HairstylePartial;

import java.util.List;

public class BarberProductListResponse extends ResponseBase {

    // 作品列表
    public List<HairstylePartial> hairstyleProductList;

    // 是否是新列表
    public Boolean newList;
}
