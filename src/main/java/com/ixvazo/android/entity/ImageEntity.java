/*
 * Parcelable wrapper around a single image string.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * Image given by its path or URL.
 */
public class ImageEntity extends Entity {

    public String img;

    public ImageEntity() {
    }

    /**
     * Builds an entry directly from a path or URL, with no server data involved.
     */
    public ImageEntity(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single field is the whole parcel content; a null img is written and read back as
        // null.
        dest.writeString(this.img);
    }

    protected ImageEntity(Parcel in) {
        this.img = in.readString();
    }

    public static final Parcelable.Creator<ImageEntity> CREATOR = new Parcelable.Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
