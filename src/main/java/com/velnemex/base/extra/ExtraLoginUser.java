/*
 * Parcelable pair of phone and password. writeToParcel and the Parcel constructor use the same
 * order, phone then password, and CREATOR rebuilds the object from a parcel.
 */
package com.velnemex.base.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册、找回密码后交回登录界面的账号（明文密码）
 */
public class ExtraLoginUser implements Parcelable {

    private String phone;
    private String password;

    public ExtraLoginUser(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    /**
     * Must read in the order that writeToParcel writes.
     */
    protected ExtraLoginUser(Parcel in) {
        phone = in.readString();
        password = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the object from Intent extras.
     */
    public static final Creator<ExtraLoginUser> CREATOR = new Creator<ExtraLoginUser>() {
        @Override
        public ExtraLoginUser createFromParcel(Parcel in) {
            return new ExtraLoginUser(in);
        }

        @Override
        public ExtraLoginUser[] newArray(int size) {
            return new ExtraLoginUser[size];
        }
    };
}
