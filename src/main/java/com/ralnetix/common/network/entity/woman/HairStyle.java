/*
 * Describes a hairstyle (prices, flags, image URLs, linked ids and barber list) and makes it
 * Parcelable so it can move between Android components. The order in writeToParcel does not follow
 * the field declarations. What matters is that the Parcel constructor reads the same sequence
 * back: ints, strings and string lists interleaved exactly as written. CREATOR is what the
 * platform calls to rebuild single instances and arrays.
 */
package com.ralnetix.common.network.entity.woman;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HairStyle implements Parcelable {


	public int shouchangs;
	public String hairstyleid;
	public int maxprice;
	public int iscollection;
	public int sex;
	public int originalprice;
	public String createdAt;
	public int isrecommend;
	public int minprice;
	public List<String> imgurls;
	public String name;
	public List<?> barberlist;
	public String ooriginalid;
	public String originalid;
	public String describe;
	public String updatedAt;
	public String objectId;
	public int isreview;
	/**
	 * sale is a string that starts as "0". A Parcel round trip replaces it with whatever was
	 * written, which can be null.
	 */
	public String sale = String.valueOf(0);
	public List<String> imitatorid;
	public List<String> oimitatorid;
	public String imgurl;

	public HairStyle() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any change to this sequence must be repeated in HairStyle(Parcel), or every later field
		// is read from the wrong position.
		dest.writeInt(this.shouchangs);
		dest.writeString(this.hairstyleid);
		dest.writeInt(this.maxprice);
		dest.writeInt(this.iscollection);
		dest.writeInt(this.sex);
		dest.writeInt(this.originalprice);
		dest.writeStringList(this.imitatorid);
		dest.writeString(this.imgurl);
		dest.writeString(this.createdAt);
		dest.writeString(this.sale);
		dest.writeInt(this.isrecommend);
		dest.writeInt(this.isreview);
		dest.writeInt(this.minprice);
		dest.writeStringList(this.imgurls);
		dest.writeString(this.name);
		dest.writeStringList(this.oimitatorid);
		dest.writeString(this.originalid);
		dest.writeString(this.ooriginalid);
		dest.writeString(this.describe);
		// writeList stores each element through Parcel's generic value writer, so barberlist may
		// only hold types the Parcel supports. A null list is recorded as null.
		dest.writeList(this.barberlist);
		dest.writeString(this.objectId);
		dest.writeString(this.updatedAt);

	}

	protected HairStyle(Parcel in) {
		this.shouchangs = in.readInt();
		this.hairstyleid = in.readString();
		this.maxprice = in.readInt();
		this.iscollection = in.readInt();
		this.sex = in.readInt();
		this.originalprice = in.readInt();
		this.imitatorid = in.createStringArrayList();
		this.imgurl = in.readString();
		this.createdAt = in.readString();
		this.sale = in.readString();
		this.isrecommend = in.readInt();
		this.isreview = in.readInt();
		this.minprice = in.readInt();
		this.imgurls = in.createStringArrayList();
		this.name = in.readString();
		this.oimitatorid = in.createStringArrayList();
		this.originalid = in.readString();
		this.ooriginalid = in.readString();
		this.describe = in.readString();
		// Reading needs a list that already exists, so a fresh ArrayList is made first. A null
		// list written on the other side therefore comes back as an empty list, not null.
		this.barberlist = new ArrayList<>();
		in.readList(this.barberlist, List.class.getClassLoader());
		this.objectId = in.readString();
		this.updatedAt = in.readString();
	}

	public static final Creator<HairStyle> CREATOR = new Creator<HairStyle>() {
		@Override
		public HairStyle createFromParcel(Parcel source) {
			return new HairStyle(source);
		}

		@Override
		public HairStyle[] newArray(int size) {
			return new HairStyle[size];
		}
	};
}
