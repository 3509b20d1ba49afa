/*
 * Parcelable update record: a version number, an update state and a download URL, parcelled in a
 * fixed order.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * Latest app version; versionNum is compared with the installed versionCode, updateState 2 forces the update.
 */
public class UpdateEntity extends Entity {

    public int versionNum;
    public int updateState;
    public String updateUrl;

    public UpdateEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints then a string; the Parcel constructor reads them in that order.
        dest.writeInt(this.versionNum);
        dest.writeInt(this.updateState);
        dest.writeString(this.updateUrl);
    }

    protected UpdateEntity(Parcel in) {
        this.versionNum = in.readInt();
        this.updateState = in.readInt();
        this.updateUrl = in.readString();
    }

    public static final Parcelable.Creator<UpdateEntity> CREATOR = new Parcelable.Creator<UpdateEntity>() {
        @Override
        public UpdateEntity createFromParcel(Parcel source) {
            return new UpdateEntity(source);
        }

        @Override
        public UpdateEntity[] newArray(int size) {
            return new UpdateEntity[size];
        }
    };
}
