/*
 * Describes a makeup offering with a price range, sale and bought counts, shop and artist ids,
 * image and description. isChoose carries selection state alongside the fetched fields.
 */
package com.ralnetix.common.network.entity.woman;

public class Beauty {


	public String updatedAt;
	public int maxprice;
	public String oshopid;
	public String objectId;
	public String shopid;
	public int minprice;
	public int sale;
	public int bought;
	public String makeupid;
	public String name;
	public String imgurl;
	public int shouchangs;
	public String makeupartistid;
	public int iscollection;
	public String describe;
	public String createdAt;

	public boolean isChoose;
}
