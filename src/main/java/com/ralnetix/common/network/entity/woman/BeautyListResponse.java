/*
 * Binds the generic ListResponse to Beauty elements.
 */
package com.ralnetix.common.network.entity.woman;

import com.ralnetix.common.network.entity.ListResponse;

public class BeautyListResponse extends ListResponse<Beauty> {
}
