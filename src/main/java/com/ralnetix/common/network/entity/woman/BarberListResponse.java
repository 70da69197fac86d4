package com.ralnetix.common.network.entity.woman;

import com.ralnetix.common.network.entity.ListResponse;

/**
 * Binds the generic ListResponse to Barber elements.
 */
public class BarberListResponse extends ListResponse<Barber> {
}
