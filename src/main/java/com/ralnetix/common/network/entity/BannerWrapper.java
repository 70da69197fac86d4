/*
 * Holds one banner's image url, jump type and target id as a Parcelable, so it can be written into
 * an Android Parcel by writeToParcel and rebuilt from one by CREATOR.
 */
package com.ralnetix.common.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerWrapper implements Parcelable {
    public String bannerImgUrl;//Banner图片的url
    public String bannerType;//Banner图片的跳转类型
    public String bannerID;//目标跳转对应的ID（例：如果是barber则是barberID，如果是shop，则shopID)

    public BannerWrapper() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Parcel data has no
     * field names, so reordering either side would swap the values between fields.
     */
    protected BannerWrapper(Parcel in) {
        bannerImgUrl = in.readString();
        bannerType = in.readString();
        bannerID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerImgUrl);
        dest.writeString(bannerType);
        dest.writeString(bannerID);
    }

    public static final Creator<BannerWrapper> CREATOR = new Creator<BannerWrapper>() {
        @Override
        public BannerWrapper createFromParcel(Parcel in) {
            return new BannerWrapper(in);
        }

        @Override
        public BannerWrapper[] newArray(int size) {
            return new BannerWrapper[size];
        }
    };
}
