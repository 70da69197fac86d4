/*
 * Describes a shop as returned in listings: contact details, brand, images, rating, distance,
 * barber count, service ids and several string lists. Coordinates appear twice, as top-level
 * latitude and longitude and inside the nested location object. barbers is untyped, so its
 * elements must be cast by callers.
 */
package com.ralnetix.common.network.entity.woman;

import java.util.List;

public class Shop{

	public String address;
	public String updatedAt;
	public LocationEntity location;
	public String createdAt;
	public int starscore;
	public double distance;
	public int iscollection;
	public String phone;
	public double longitude;
	public String brandname;
	public String imgurl;
	public double latitude;
	public int barbernum;
	public String barbershopname;
	public String oserviceid;
	public int serivicenum;
	public String barbershopid;
	public String objectId;
	public String serviceid;
	public List<?> barbers;
	public List<String> mshaircut;
	public List<String> nursehair;
	public List<String> man30;
	public List<String> man90;
	public List<String> man60;
	public List<String> imgurls;
	public List<String> modeling;
	public List<String> ironhair;
	public String describe;

	/**
	 * A separate class with the same shape as Barber.LocationEntity, so the two are not
	 * interchangeable types.
	 */
	public static class LocationEntity {
		public String __type;
		public double latitude;
		public double longitude;
	}
}
