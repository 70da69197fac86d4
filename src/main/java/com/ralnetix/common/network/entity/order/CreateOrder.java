/*
 * Carries an order's details and flattens them into an Android Parcel so the object can pass
 * between components. The details are user, shop, price, services, coupon, status, review,
 * coordinates, a list of string ids and a session token. writeToParcel writes the fields in a
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence. CREATOR is
 * what the platform calls to rebuild single instances and arrays from a Parcel.
 */
package com.ralnetix.common.network.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateOrder implements Parcelable{

	public String userid = "";
	public String ordertime = "";
	public String oshopid = "";
	public String shopname = "";
	public String shopaddress = "";
	public String shopphonenum = "";
	public int price = 0;
	public int ordertype = 0;
	public List<ServiceOrder> services;
	public String orderid = "";
	public String userphone = "";
	public String username = "";
	public String serviceadderss = "";
	public String channel ="";
	public Coupon coupon = null;
	public int isdoortodoor = 0;
	public int status = 0;
	public String review = "";
	public int starcode = 0;
	public List<String> obarberid;

	public double latitude;
	public double longitude;

	public String sessionToken;


	/**
	 * The string fields start as empty strings and the ints as zero. services, obarberid and
	 * sessionToken start null, and the coordinates start at 0.0.
	 */
	public CreateOrder() {
	}

	@Override
	public int describeContents() {
		// No file descriptors are written into the Parcel, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write sequence is a contract with CreateOrder(Parcel). Adding, removing or
		// reordering a field on one side only shifts every later read onto the wrong data.
		dest.writeString(this.userid);
		dest.writeString(this.ordertime);
		dest.writeString(this.oshopid);
		dest.writeString(this.shopname);
		dest.writeString(this.shopaddress);
		dest.writeString(this.shopphonenum);
		dest.writeInt(this.price);
		dest.writeInt(this.ordertype);
		dest.writeTypedList(this.services);
		dest.writeString(this.orderid);
		dest.writeString(this.userphone);
		dest.writeString(this.username);
		dest.writeString(this.serviceadderss);
		dest.writeString(this.channel);
		// A null coupon is written as a null marker and comes back as null on the read side.
		dest.writeParcelable(this.coupon, 0);
		dest.writeInt(this.isdoortodoor);
		dest.writeInt(this.status);
		dest.writeString(this.review);
		dest.writeInt(this.starcode);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeStringList(this.obarberid);
		dest.writeString(this.sessionToken);
	}

	protected CreateOrder(Parcel in) {
		this.userid = in.readString();
		this.ordertime = in.readString();
		this.oshopid = in.readString();
		this.shopname = in.readString();
		this.shopaddress = in.readString();
		this.shopphonenum = in.readString();
		this.price = in.readInt();
		this.ordertype = in.readInt();
		// Rebuilds the list through ServiceOrder.CREATOR, so ServiceOrder must stay Parcelable. A
		// list written as null is read back as null rather than empty.
		this.services = in.createTypedArrayList(ServiceOrder.CREATOR);
		this.orderid = in.readString();
		this.userphone = in.readString();
		this.username = in.readString();
		this.serviceadderss = in.readString();
		this.channel = in.readString();
		this.coupon = in.readParcelable(Coupon.class.getClassLoader());
		this.isdoortodoor = in.readInt();
		this.status = in.readInt();
		this.review = in.readString();
		this.starcode = in.readInt();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.obarberid = in.createStringArrayList();
		this.sessionToken = in.readString();
	}

	public static final Creator<CreateOrder> CREATOR = new Creator<CreateOrder>() {
		@Override
		public CreateOrder createFromParcel(Parcel source) {
			return new CreateOrder(source);
		}

		@Override
		public CreateOrder[] newArray(int size) {
			return new CreateOrder[size];
		}
	};
}
