/*
 * Binds the generic ListResponse to Service elements.
 */
package com.ralnetix.common.network.entity.woman;

import com.ralnetix.common.network.entity.ListResponse;

public class ServiceResponse extends ListResponse<Service>{
	
}
