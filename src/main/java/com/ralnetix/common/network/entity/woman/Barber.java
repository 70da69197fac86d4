/*
 * Describes a barber as returned in listings. It covers shop links, prices, review counts,
 * distance, contact details, service and hairstyle ids, and position. Coordinates appear twice: as
 * top-level latitude and longitude, and inside the nested location object. isChosoe holds
 * selection state, not fetched data.
 */
package com.ralnetix.common.network.entity.woman;

import java.util.List;
import java.util.Map;

public class Barber {


	public int shouchangs;
	public String address;
	public String updatedAt;
	public String obarbershopid;
	public String barbershopid;
	public int highprisenum;
	/**
	 * Maps a key string to an integer price. The keys come from the response data, and no lookup
	 * or validation happens here.
	 */
	public Map<String, Integer> hairstyleprices;

	public LocationEntity location;
	public String createdAt;
	public int starscore;
	public int modelingprice;
	public double distance;
	public boolean isauthor;
	public int iscollection;
	public int allreview;
	public String shopphonenum;
	public String position;
	public int isreview;
	public double longitude;
	public String imgurl;
	public String barbername;
	public double latitude;
	public String serviceid;
	public int serivicenum;
	public int oldmodelingprice;
	public int price;
	public boolean isChosoe;
	public int goodreview;
	public int isv;
	public String oserviceid;
	public String barbershopname;
	public int oldprice;
	public int iscrown;
	public String objectId;
	public String phonenum;
	public List<String> hairstyleids;
	public List<String> ohairstyleids;
	public List<String> services;
	public String barberid;

	/**
	 * Holds a location with a __type string and latitude and longitude values. It is kept as a
	 * nested class so it stays separate from Shop.LocationEntity.
	 */
	public static class LocationEntity {
		public String __type;
		public double latitude;
		public double longitude;
	}
}
