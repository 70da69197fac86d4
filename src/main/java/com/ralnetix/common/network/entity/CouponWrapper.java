/*
 * Carries one coupon's id, expiry, amount, shop id, shop names and condition as a Parcelable. It
 * is filled either by copying a CouponPartial or by reading back a Parcel that writeToParcel
 * wrote, so both sides must use the same field order.
 */
package com.ralnetix.common.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnetix.protocol.response.partial.CouponPartial;

public class CouponWrapper implements Parcelable {

	public CouponWrapper() {

	}

	/**
	 * Copies each field reference from the partial one to one. A null couponPartial throws
	 * NullPointerException.
	 */
	public CouponWrapper(CouponPartial couponPartial) {
		this.couponId = couponPartial.couponId;
		this.expirationTime = couponPartial.expirationTime;
		this.amount = couponPartial.amount;
		this.shopId = couponPartial.shopId;
		this.shopMasterName = couponPartial.shopMasterName;
		this.shopSlaveName = couponPartial.shopSlaveName;
		this.condition = couponPartial.condition;
	}

	public Long couponId;
	public Long expirationTime;
	public Integer amount;
	public Long shopId;
	public String shopMasterName;
	public String shopSlaveName;
	public Integer condition;

	/**
	 * Boxed fields go through readValue and strings through readString, so fields written as null
	 * come back as null. The read order mirrors writeToParcel exactly.
	 */
	protected CouponWrapper(Parcel in) {
		couponId = (Long) in.readValue(Long.class.getClassLoader());
		expirationTime = (Long) in.readValue(Long.class.getClassLoader());
		amount = (Integer) in.readValue(Integer.class.getClassLoader());
		shopId = (Long) in.readValue(Long.class.getClassLoader());
		shopMasterName = in.readString();
		shopSlaveName = in.readString();
		condition = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each value with its type, so a null Long is read back as null rather
		// than 0.
		dest.writeValue(couponId);
		dest.writeValue(expirationTime);
		dest.writeValue(amount);
		dest.writeValue(shopId);
		dest.writeString(shopMasterName);
		dest.writeString(shopSlaveName);
		dest.writeValue(condition);
	}

	public static final Creator<CouponWrapper> CREATOR = new Creator<CouponWrapper>() {
		@Override
		public CouponWrapper createFromParcel(Parcel in) {
			return new CouponWrapper(in);
		}

		@Override
		public CouponWrapper[] newArray(int size) {
			return new CouponWrapper[size];
		}
	};


}
