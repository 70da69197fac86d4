/*
 * Fixes ListResponse's element type so results holds BarberMonthAccount records.
 */
package com.ralnetix.common.network.entity.barber;

import com.ralnetix.common.network.entity.ListResponse;

public class BarberMonthAccountListResponse extends ListResponse<BarberMonthAccount> {
}
