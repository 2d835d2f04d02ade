/*
 * A bank entry with an id and a name that can be passed in an Intent as a Parcelable. toString
 * returns the name, so an ArrayAdapter shows it directly as the row text.
 */
package com.velnemex.base.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行
 */
public class InfoBank implements Parcelable {

    private String bank_id;
    private String bank_name;

    /**
     * Reads the fields in the same order that writeToParcel writes them. If only one of the two
     * orders changes, the id and the name swap.
     */
    protected InfoBank(Parcel in) {
        bank_id = in.readString();
        bank_name = in.readString();
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    @Override
    public String toString() {
        return bank_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank_id);
        dest.writeString(bank_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InfoBank> CREATOR = new Creator<InfoBank>() {
        @Override
        public InfoBank createFromParcel(Parcel in) {
            return new InfoBank(in);
        }

        @Override
        public InfoBank[] newArray(int size) {
            return new InfoBank[size];
        }
    };
}
