package com.ralnetix.common.network.entity.woman;

import com.ralnetix.common.network.entity.ListResponse;

/**
 * Binds the generic ListResponse to HairStyle elements.
 */
public class HairStyleListResponse extends ListResponse<HairStyle>{

}
