/*
 * A service group that can be passed through a Parcel. writeToParcel and the Parcel constructor
 * must keep the same order, the five strings followed by the typed list of ServiceContent, and
 * CREATOR rebuilds an instance through that constructor.
 */
package com.ralnetix.common.network.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One service group of an order: who serves (barber, make-up artist, shop) and the service items.
 */
public class ServiceOrder implements Parcelable{

	public String barberid = "";
	public String barbername = "";
	public String barberposition = "";
	public String barbershopname = "";
	public String barbertype = "";
	/**
	 * Starts as null, unlike the string fields; writeTypedList writes a null list as length -1,
	 * and createTypedArrayList reads that back as null.
	 */
	public List<ServiceContent> serviceContents;

	public ServiceOrder() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.barberid);
		dest.writeString(this.barbername);
		dest.writeString(this.barberposition);
		dest.writeString(this.barbershopname);
		dest.writeString(this.barbertype);
		dest.writeTypedList(this.serviceContents);
	}

	protected ServiceOrder(Parcel in) {
		this.barberid = in.readString();
		this.barbername = in.readString();
		this.barberposition = in.readString();
		this.barbershopname = in.readString();
		this.barbertype = in.readString();
		// ServiceContent.CREATOR rebuilds each element, so the items keep their order and their
		// own parcel layout.
		this.serviceContents = in.createTypedArrayList(ServiceContent.CREATOR);
	}

	public static final Creator<ServiceOrder> CREATOR = new Creator<ServiceOrder>() {
		@Override
		public ServiceOrder createFromParcel(Parcel source) {
			return new ServiceOrder(source);
		}

		@Override
		public ServiceOrder[] newArray(int size) {
			return new ServiceOrder[size];
		}
	};
}
