/*
 * Parcelable city with a name and a numeric code, written and read in the same order so CREATOR
 * can rebuild it.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * City where offline courses are held.
 */
public class CityEntity extends Entity {

    public String cityName;
    public int cityCode;

    public CityEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityName);
        // The string goes first and the int second; the Parcel constructor must read them in that
        // same order.
        dest.writeInt(this.cityCode);
    }

    protected CityEntity(Parcel in) {
        this.cityName = in.readString();
        this.cityCode = in.readInt();
    }

    public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel source) {
            return new CityEntity(source);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
