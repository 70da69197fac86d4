/*
 * Describes an order as the backend returns it and lets it travel between Android components
 * through a Parcel. It carries the same order details as CreateOrder, plus the server-assigned
 * createdAt and objectId. It has no barber id list and no session token. writeToParcel and the
 * Parcel constructor must handle the fields in identical order, because Parcel data carries no
 * field names, only positions. CREATOR is the hook the platform uses to rebuild single Orders and
 * Order arrays.
 */
package com.ralnetix.common.network.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order implements Parcelable{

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
	public String channel = "";
	public Coupon coupon = null;
	public int isdoortodoor = 0;
	public int status = 0;
	public String review = "";
	public int starcode = 0;

	public String createdAt;
	public String objectId;

	public double latitude;
	public double longitude;

	public Order() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence below has to mirror Order(Parcel) line for line. Note that createdAt and
		// objectId come between starcode and the coordinates, unlike their place in CreateOrder.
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
		// Passing 0 as flags writes the coupon with no special return-value handling. A null
		// coupon is stored as a marker and read back as null.
		dest.writeParcelable(this.coupon, 0);
		dest.writeInt(this.isdoortodoor);
		dest.writeInt(this.status);
		dest.writeString(this.review);
		dest.writeInt(this.starcode);
		dest.writeString(this.createdAt);
		dest.writeString(this.objectId);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
	}

	protected Order(Parcel in) {
		this.userid = in.readString();
		this.ordertime = in.readString();
		this.oshopid = in.readString();
		this.shopname = in.readString();
		this.shopaddress = in.readString();
		this.shopphonenum = in.readString();
		this.price = in.readInt();
		this.ordertype = in.readInt();
		// Services are rebuilt through ServiceOrder.CREATOR, and a null list stays null after the
		// round trip.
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
		this.createdAt = in.readString();
		this.objectId = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
	}

	public static final Creator<Order> CREATOR = new Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel source) {
			return new Order(source);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};
}
