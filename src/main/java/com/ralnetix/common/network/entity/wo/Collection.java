/*
 * Records one user's saved barber, hairstyle and shop ids as string lists.
 */
package com.ralnetix.common.network.entity.wo;

import java.util.List;

public class Collection {


	public String userid;
	public String username;
	public String objectId;
	public List<String> barbers;
	public List<String> hairstyles;
	public List<String> shops;
}
