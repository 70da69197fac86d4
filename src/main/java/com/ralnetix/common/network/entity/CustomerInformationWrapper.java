/*
 * Holds a customer's editable profile as a Parcelable so it can pass between Android components.
 * Data can enter from a CustomerDetailResponse through the copy constructor. It moves through a
 * Parcel by way of writeToParcel and the Parcel constructor, which must match field for field. It
 * leaves as a CustomerDetailUpdateRequest built around a caller-supplied access token.
 */
package com.ralnetix.common.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnetix.protocol.request.CustomerDetailUpdateRequest;
import com.ralnetix.protocol.response.CustomerDetailResponse;

public class CustomerInformationWrapper implements Parcelable {
    public String avatar;//头像url
    public String nickName;//昵称
    public Integer gender;//性别 1，男；2,女；3，未填写
    public String birthday;//出生日期
    public Integer hairStyle;//1 短发，2 中长发，3 长发
    public Integer likeHairStyle;//1 文艺范，2 小清新，3 欧美风，4日韩范，5 田园风，6 其他
    public String career;//职业
    public String position;//邮政编码
    public String phoneNum;//手机号码
    public String address;//地址

    public CustomerInformationWrapper() {
    }

    /**
     * Copies all ten fields from the response. A null response throws NullPointerException.
     */
    public CustomerInformationWrapper(final CustomerDetailResponse customerDetailResponse) {
        avatar = customerDetailResponse.avatar;
        nickName = customerDetailResponse.nickName;
        gender = customerDetailResponse.gender;
        birthday = customerDetailResponse.birthday;
        hairStyle = customerDetailResponse.hairStyle;
        likeHairStyle = customerDetailResponse.likeHairStyle;
        career = customerDetailResponse.career;
        position = customerDetailResponse.position;
        phoneNum = customerDetailResponse.phoneNum;
        address = customerDetailResponse.address;
    }

    /**
     * Integer fields use readValue, so a null gender or hair style stays null instead of becoming
     * 0. The order of reads mirrors writeToParcel exactly.
     */
    protected CustomerInformationWrapper(Parcel in) {
        avatar = in.readString();
        nickName = in.readString();
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        birthday = in.readString();
        hairStyle = (Integer) in.readValue(Integer.class.getClassLoader());
        likeHairStyle = (Integer) in.readValue(Integer.class.getClassLoader());
        career = in.readString();
        position = in.readString();
        phoneNum = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written with writeString and boxed Integers with writeValue, matching the
        // reader's calls one for one.
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeValue(gender);
        dest.writeString(birthday);
        dest.writeValue(hairStyle);
        dest.writeValue(likeHairStyle);
        dest.writeString(career);
        dest.writeString(position);
        dest.writeString(phoneNum);
        dest.writeString(address);
    }

    public static final Creator<CustomerInformationWrapper> CREATOR = new Creator<CustomerInformationWrapper>() {
        @Override
        public CustomerInformationWrapper createFromParcel(Parcel in) {
            return new CustomerInformationWrapper(in);
        }

        @Override
        public CustomerInformationWrapper[] newArray(int size) {
            return new CustomerInformationWrapper[size];
        }
    };

    /**
     * Builds an update request from the current fields plus the given token, passing null fields
     * through unchanged. phoneNum is not copied into the request, so a value held here for it is
     * not carried by this method.
     */
    public CustomerDetailUpdateRequest createCustomerDetailUpdateRequest(String accessToken) {
        CustomerDetailUpdateRequest customerDetailUpdateRequest = new CustomerDetailUpdateRequest();
        customerDetailUpdateRequest.accessToken = accessToken;
        customerDetailUpdateRequest.avatar = avatar;
        customerDetailUpdateRequest.nickName = nickName;
        customerDetailUpdateRequest.gender = gender;
        customerDetailUpdateRequest.birthday = birthday;
        customerDetailUpdateRequest.hairStyle = hairStyle;
        customerDetailUpdateRequest.likeHairStyle = likeHairStyle;
        customerDetailUpdateRequest.career = career;
        customerDetailUpdateRequest.position = position;
        customerDetailUpdateRequest.address = address;

        return customerDetailUpdateRequest;
    }
}
