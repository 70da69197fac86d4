/*
 * Lists the fields for a request that places an order: user, shop, barber, hairstyle, coupon, suit
 * and makeup ids, an address, a price, two int flags and an appointment Date.
 */
package com.ralnetix.common.network.entity.order;

import java.util.Date;

public class PostOrder{
	
	public String ouserid;
	public String oshopid;
	public String obarberid;
	public String ohairstyleid;
	public String ocouponid;
	public String address;
	public int price;
	public int issuit;
	public int isdoortodoor;
	public String osuitid;
	public String omakeupid;
	public Date appointAt;


}
