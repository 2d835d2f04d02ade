/*
 * Address-list response whose entries can be passed between screens as Parcelable objects.
 * AddressListBean writes its twelve string fields in writeToParcel, and its Parcel constructor
 * reads them back in the same order. CREATOR lets Android rebuild a bean from a Parcel or size an
 * array of them. AddressActivity uses this to put a bean into an Intent for editing.
 */
package com.velnemex.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货地址列表
 */
public class InfoMallAddress {

    /**
     * Can be null when the response has no list; AddressActivity checks for that before adding
     * rows.
     */
    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    /**
     * 一个收货地址（zip 中是身份证号；is_default "1" 为默认地址）
     */
    public static class AddressListBean implements Parcelable {

        private String address_id;
        private String name;
        private String mobile;
        private String zip;
        private String address;
        private String province;
        private String city;
        private String area;
        private String province_id;
        private String city_id;
        private String area_id;
        /**
         * Kept as a string; AddressActivity checks the default radio button only when it equals
         * "1".
         */
        private String is_default;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field must change both places, or values land in the wrong fields. The
         * constructor is protected, so code outside the class gets instances through CREATOR.
         */
        protected AddressListBean(Parcel in) {
            address_id = in.readString();
            name = in.readString();
            mobile = in.readString();
            zip = in.readString();
            address = in.readString();
            province = in.readString();
            city = in.readString();
            area = in.readString();
            province_id = in.readString();
            city_id = in.readString();
            area_id = in.readString();
            is_default = in.readString();
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getZip() {
            return zip;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getIs_default() {
            return is_default;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor: address_id first, is_default last,
            // twelve strings in all.
            dest.writeString(address_id);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(zip);
            dest.writeString(address);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(area);
            dest.writeString(province_id);
            dest.writeString(city_id);
            dest.writeString(area_id);
            dest.writeString(is_default);
        }

        @Override
        public int describeContents() {
            // 0 because only strings are written and no file descriptors.
            return 0;
        }

        /**
         * A public static field named CREATOR is required; Android looks it up by that name to
         * rebuild the bean, for example from Intent extras.
         */
        public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
            @Override
            public AddressListBean createFromParcel(Parcel in) {
                return new AddressListBean(in);
            }

            @Override
            public AddressListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new AddressListBean[size];
            }
        };
    }
}
