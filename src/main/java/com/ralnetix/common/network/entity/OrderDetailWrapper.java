/*
 * Carries one order's image, names, barber, shop, location, price, status, rating, times and id as
 * a Parcelable. writeToParcel writes the fifteen fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ralnetix.common.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailWrapper implements Parcelable {
    public String orderImgUrl;//图片url
    public String orderName;//订单名称
    public Long barberId;//发型师ID
    public String barberName;//发型师名称
    public String shopName;//店铺名称
    public String addressText;//地址名称
    /**
     * Coordinates are kept as strings, so they cross the Parcel as text and must be parsed before
     * any numeric use.
     */
    public String longitude;//经度
    public String latitude;//纬度
    /**
     * For example, 2500 here means 25.00 yuan.
     */
    public Integer orderPrice;//订单价格（单位：分）
    public Integer orderStatus;//订单状态
    public Integer orderCommentStar;//评价星级
    public Long orderCreateTime;//订单创建时间
    public String orderAppointmentDay;//预约日期
    public Integer orderAppointmentClock;//预约时间
    public Long orderID;//订单ID

    public OrderDetailWrapper() {
    }

    /**
     * Strings use readString and boxed numbers use readValue, so nulls are kept. Adding a field
     * here without the matching write in writeToParcel shifts every later value.
     */
    protected OrderDetailWrapper(Parcel in) {
        orderImgUrl = in.readString();
        orderName = in.readString();
        barberId = (Long) in.readValue(Long.class.getClassLoader());
        barberName = in.readString();
        shopName = in.readString();
        addressText = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        orderPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        orderCommentStar = (Integer) in.readValue(Integer.class.getClassLoader());
        orderCreateTime = (Long) in.readValue(Long.class.getClassLoader());
        orderAppointmentDay = in.readString();
        orderAppointmentClock = (Integer) in.readValue(Integer.class.getClassLoader());
        orderID = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor. A Long written where an Integer is read would
     * fail the cast there with ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderImgUrl);
        dest.writeString(orderName);
        dest.writeValue(barberId);
        dest.writeString(barberName);
        dest.writeString(shopName);
        dest.writeString(addressText);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeValue(orderPrice);
        dest.writeValue(orderStatus);
        dest.writeValue(orderCommentStar);
        dest.writeValue(orderCreateTime);
        dest.writeString(orderAppointmentDay);
        dest.writeValue(orderAppointmentClock);
        dest.writeValue(orderID);
    }

    public static final Creator<OrderDetailWrapper> CREATOR = new Creator<OrderDetailWrapper>() {
        @Override
        public OrderDetailWrapper createFromParcel(Parcel in) {
            return new OrderDetailWrapper(in);
        }

        @Override
        public OrderDetailWrapper[] newArray(int size) {
            return new OrderDetailWrapper[size];
        }
    };
}
