/*
 * Parcelable holding a chosen province, city and area as id and name pairs. The constructor and
 * the parcel format both use two parallel arrays indexed 0 for province, 1 for city and 2 for
 * area. The Parcel constructor only rebuilds those arrays and forwards them.
 */
package com.velnemex.base.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的地区：省、市、区
 */
public class ExtraRegion implements Parcelable {

    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;

    /**
     * Each array needs at least three entries, or an ArrayIndexOutOfBoundsException is thrown; any
     * further entries are ignored. ids[i] and names[i] must describe the same level.
     */
    public ExtraRegion(String[] ids, String[] names) {
        provinceId = ids[0];
        cityId = ids[1];
        areaId = ids[2];
        provinceName = names[0];
        cityName = names[1];
        areaName = names[2];
    }

    protected ExtraRegion(Parcel in) {
        // Java evaluates arguments left to right, so the id array is read first, matching the
        // write order; swapping the arrays would exchange names and ids.
        this(in.createStringArray(), in.createStringArray());
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ids are written first and names second; the Parcel constructor depends on this order.
        dest.writeStringArray(new String[]{provinceId, cityId, areaId});
        dest.writeStringArray(new String[]{provinceName, cityName, areaName});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraRegion> CREATOR = new Creator<ExtraRegion>() {
        @Override
        public ExtraRegion createFromParcel(Parcel in) {
            return new ExtraRegion(in);
        }

        @Override
        public ExtraRegion[] newArray(int size) {
            return new ExtraRegion[size];
        }
    };
}
