/*
 * List of HairstylePartial entries with a newList flag, the same pairing several list replies here
 * use.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.HairstylePartial;

import java.util.List;

public class BarberMyWorksResponse extends ResponseBase {

    // 我的作品列表
    public List<HairstylePartial> hairstyleList;

    // 是否是新列表
    public Boolean newList;
}
