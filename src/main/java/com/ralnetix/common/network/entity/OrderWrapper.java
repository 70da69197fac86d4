/*
 * Holds an order's type, content, barber id, appointment date and time, pay channel and price as a
 * Parcelable. Fields are written and read in one fixed order, and every number is boxed so that
 * any of them may be null.
 */
package com.ralnetix.common.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderWrapper implements Parcelable {

	public OrderWrapper() {

	}

	public Integer orderType;//订单类型
	public String orderContent;//订单内容
	/**
	 * A boxed Long, so it can stay null for orders that carry no barber.
	 */
	public Long barberID;//发型师ID，如果订单类型是发型师或者套餐，需要传
	public Integer appointmentDate;//预约日期
	public Integer appointmentTime;//预约时间
	public Integer payChannelType;//支付渠道
	public Integer price;//套餐价格（单位：分）

	/**
	 * Reads back in writeToParcel's order. readValue returns null for any field that was written
	 * as null.
	 */
	protected OrderWrapper(Parcel in) {
		orderType = (Integer) in.readValue(Integer.class.getClassLoader());
		orderContent = in.readString();
		barberID = (Long) in.readValue(Long.class.getClassLoader());
		appointmentDate = (Integer) in.readValue(Integer.class.getClassLoader());
		appointmentTime = (Integer) in.readValue(Integer.class.getClassLoader());
		payChannelType = (Integer) in.readValue(Integer.class.getClassLoader());
		price = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(orderType);
		dest.writeString(orderContent);
		dest.writeValue(barberID);
		dest.writeValue(appointmentDate);
		dest.writeValue(appointmentTime);
		dest.writeValue(payChannelType);
		dest.writeValue(price);
	}

	public static final Creator<OrderWrapper> CREATOR = new Creator<OrderWrapper>() {
		@Override
		public OrderWrapper createFromParcel(Parcel in) {
			return new OrderWrapper(in);
		}

		@Override
		public OrderWrapper[] newArray(int size) {
			return new OrderWrapper[size];
		}
	};
}
