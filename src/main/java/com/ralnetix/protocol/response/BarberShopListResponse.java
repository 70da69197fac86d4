/*
 * Holds one list of BarberShopPartial entries and nothing else beyond ResponseBase; null if
 * unassigned.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.BarberShopPartial;

import java.util.List;

public class BarberShopListResponse extends ResponseBase {

    // 理发师店列表
    public List<BarberShopPartial> barberShopPartialList;

}
