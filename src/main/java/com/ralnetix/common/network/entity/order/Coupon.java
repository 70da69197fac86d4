/*
 * A coupon that can travel in an Intent or Bundle. writeToParcel writes status, couponprice and
 * lasttime in that order, the Parcel constructor reads them back in the same order, and CREATOR
 * calls that constructor.
 */
package com.ralnetix.common.network.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon as returned by the server; couponprice is in fen.
 */
public class Coupon implements Parcelable{

	public String status = "";
	public int couponprice = 0;
	public String lasttime = "";

	public Coupon() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A new field must go in the same position here and in Coupon(Parcel), or every later read
		// shifts.
		dest.writeString(this.status);
		dest.writeInt(this.couponprice);
		dest.writeString(this.lasttime);
	}

	protected Coupon(Parcel in) {
		this.status = in.readString();
		this.couponprice = in.readInt();
		this.lasttime = in.readString();
	}

	public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
		@Override
		public Coupon createFromParcel(Parcel source) {
			return new Coupon(source);
		}

		@Override
		public Coupon[] newArray(int size) {
			return new Coupon[size];
		}
	};
}
