/*
 * Callback for price sections that report every chosen service, as ServiceContent entries or as
 * price menu items.
 */
package com.cylelio.customer.ui.home.adapter;

import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;

import java.util.List;

public interface OnChoosePriceClickListener {
    void onPriceClick(List<ServiceContent> data);
    void onPriceClick2(List<PriceMenuItemPartial> data);
}
