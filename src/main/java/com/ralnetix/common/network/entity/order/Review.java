/*
 * Holds one review record as returned, with its text, a star score, ids, display names, image URLs
 * and createdAt/updatedAt/objectId strings.
 */
package com.ralnetix.common.network.entity.order;

import java.util.List;

public class Review{


	public String updatedAt;
	public String oorderid;
	public String ouserid;
	public int starcore;
	public String review;
	public String nickname;
	public String createdAt;
	public String userimgurl;
	public String barbername;
	public String obarberid;
	public String oshopid;
	public String objectId;
	public List<String> imgurls;

}
