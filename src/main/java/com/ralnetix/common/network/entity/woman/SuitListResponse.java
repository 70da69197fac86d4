package com.ralnetix.common.network.entity.woman;

import com.ralnetix.common.network.entity.ListResponse;

/**
 * Binds the generic ListResponse to Suit elements.
 */
public class SuitListResponse extends ListResponse<Suit>{

}
