package com.ralnetix.common.network.entity.woman;

import com.ralnetix.common.network.entity.ListResponse;

/**
 * Binds the generic ListResponse to Shop elements.
 */
public class ShopListResponse extends ListResponse<Shop> {
}
