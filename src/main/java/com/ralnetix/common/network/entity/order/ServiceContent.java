/*
 * Describes one service entry (id, image URL, image resource id, name, type and price) that can be
 * written into an Android Parcel and rebuilt from it. The strings default to empty and the ints to
 * zero. writeToParcel and the Parcel constructor handle the six fields in the same order. CREATOR
 * lets the platform rebuild instances and arrays.
 */
package com.ralnetix.common.network.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceContent implements Parcelable{


	public String serviceid = "";
	public String imgurl = "";
	public int imgresId = 0;
	public String servicename = "";
	public String servicetype = "";
	public int price = 0;

	public ServiceContent() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order identical to ServiceContent(Parcel), since a Parcel is read back by
		// position only.
		dest.writeString(this.serviceid);
		dest.writeString(this.imgurl);
		dest.writeInt(this.imgresId);
		dest.writeString(this.servicename);
		dest.writeString(this.servicetype);
		dest.writeInt(this.price);
	}

	protected ServiceContent(Parcel in) {
		this.serviceid = in.readString();
		this.imgurl = in.readString();
		this.imgresId = in.readInt();
		this.servicename = in.readString();
		this.servicetype = in.readString();
		this.price = in.readInt();
	}

	public static final Creator<ServiceContent> CREATOR = new Creator<ServiceContent>() {
		@Override
		public ServiceContent createFromParcel(Parcel source) {
			return new ServiceContent(source);
		}

		@Override
		public ServiceContent[] newArray(int size) {
			return new ServiceContent[size];
		}
	};
}
