/*
 * Holds the fields for a review submission: several integer scores, the order, shop, barber and
 * user ids, the review text, display names and a list of image URLs.
 */
package com.ralnetix.common.network.entity.order;

import java.util.List;

public class PostReview{


	public int starcore;
	public int environmentcore;
	public int servicecore;
	public String oorderid;
	public String nickname;
	public String review;
	public String oshopid;
	public List<String> imgurls;
	public String barbername;
	public String obarberid;
	public String ouserid;
	public int technologycore;

	public String userimgurl;
	

}
