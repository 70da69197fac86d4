package com.ralnetix.common.network.entity.wo;

import java.io.Serializable;
import java.util.List;

/**
 * A user record as returned by login and user lookup, and sent back whole when it is edited.
 * Serializable so the edit screens can receive it in an intent.
 */
public class UserResponse implements Serializable {

	public String objectId;
	public String sessionToken;
	public String obarberid;
	public String username;
	public String nickname;
	public String imgurl;
	public String sex;
	public String phonenum;
	public String birthday;
	public String hairstyle;
	public String likehairstyle;
	public String profession;
	public String position;
	public String address;
	// 常用地址, status 1 marks the current one
	public List<Position> commonaddress;

	/**
	 * Position must be Serializable too, or putting the user in an intent fails.
	 */
	public static class Position implements Serializable {
		public int status;
		public String address;
		public double latitude;
		public double longitude;
	}
}
