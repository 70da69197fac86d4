/*
 * Holds a shop's price list: shop ids, timestamps and a farelist of ServiceContent groups from
 * this package.
 */
package com.ralnetix.common.network.entity.woman;

import java.util.List;

public class Service {
	

	public String oshopid;
	public String updatedAt;
	public String objectId;
	public String createdAt;
	public int shopid;
	public List<ServiceContent> farelist;

}
