/*
 * Posts a barber registration body through BarberInterface.postBarberRegister. BarberRegisterBody
 * takes username and password at construction and the other account fields through setters. It
 * implements Parcelable, writing and reading all nine string fields in one fixed order.
 */
package com.ralnetix.common.network.request.barber;

import android.os.Parcel;
import android.os.Parcelable;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.wo.RegisterResponse;
import com.ralnetix.common.network.requestInterface.barber.BarberInterface;

public class BarberRegisterRequest extends RetrofitSpiceRequest<RegisterResponse, BarberInterface> {
    /**
     * The request keeps a reference rather than a copy, so setter calls on the same body made
     * before the request runs change what is posted.
     */
    private BarberRegisterBody body;

    public BarberRegisterRequest(BarberRegisterBody barberRegisterBody) {
        super(RegisterResponse.class, BarberInterface.class);
        this.body = barberRegisterBody;
    }

    @Override
    public RegisterResponse loadDataFromNetwork() throws Exception {
        return getService().postBarberRegister(body);
    }

    /**
     * Any field whose setter is never called stays null.
     */
    public static class BarberRegisterBody implements Parcelable {
        private String username;
        //phone == username;
        private String password;
        private String nickname;
        private String sex;
        private String realname;
        private String IDCard;
        private String usertype;
        private String imgurl;
        private String phonenum;

        /**
         * phonenum is copied from username; there is no setter for phonenum, username or password.
         */
        public BarberRegisterBody(String username, String password) {
            this.username = username;
            this.password = password;
            this.phonenum = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Reads in the exact order writeToParcel writes: username, password, nickname, phonenum,
         * sex, realname, IDCard, usertype, imgurl. This differs from the field declaration order,
         * so a new field must go in at the same position in both methods, or every later value
         * shifts into the wrong field.
         */
        protected BarberRegisterBody(Parcel in) {
            this.username = in.readString();
            this.password = in.readString();
            this.nickname = in.readString();
            this.phonenum = in.readString();
            this.sex = in.readString();
            this.realname = in.readString();
            this.IDCard = in.readString();
            this.usertype = in.readString();
            this.imgurl = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the body holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null field is written as null and readString returns it as null, so unset fields
            // survive the round trip.
            dest.writeString(this.username);
            dest.writeString(this.password);
            dest.writeString(this.nickname);
            dest.writeString(this.phonenum);
            dest.writeString(this.sex);
            dest.writeString(this.realname);
            dest.writeString(this.IDCard);
            dest.writeString(this.usertype);
            dest.writeString(this.imgurl);
        }

        /**
         * Android finds this field by the name CREATOR to rebuild bodies from a parcel, so it must
         * stay public static final and keep that name.
         */
        public static final Parcelable.Creator<BarberRegisterBody> CREATOR = new Parcelable.Creator<BarberRegisterBody>() {
            @Override
            public BarberRegisterBody createFromParcel(Parcel source) {
                return new BarberRegisterBody(source);
            }

            @Override
            public BarberRegisterBody[] newArray(int size) {
                return new BarberRegisterBody[size];
            }
        };
    }
}
