/*
 * Binds the generic ListResponse to Order elements without adding anything.
 */
package com.ralnetix.common.network.entity.order;

import com.ralnetix.common.network.entity.ListResponse;

public class OrderListResponse extends ListResponse<Order>{

}
