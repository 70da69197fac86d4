/*
 * Carries the barber's price menu as PriceMenuItemPartial entries, the same type
 * BarberDetailResponse uses.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;

import java.util.List;

public class BarberMyPricesResponse extends ResponseBase {

    // 价目表
    public List<PriceMenuItemPartial> priceMenu;
}
