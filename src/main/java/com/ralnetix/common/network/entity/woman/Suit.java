/*
 * Describes a suit promotion with shop details, brand, image, description, detail text, an int
 * price and promotion name and id.
 */
package com.ralnetix.common.network.entity.woman;

public class Suit {


	public String address;
	public String updatedAt;
	public String barbershopname;
	public String shopid;
	public String brandname;
	public String objectId;
	public String imgurl;
	public String suitdetail;
	public String describe;
	public int price;
	public String phone;
	public String oshopid;
	public String createdAt;
	public String suitpromotionname;
	public String suitpromotionid;

}
