/*
 * Parcelable holder for one banner item. writeToParcel and the Parcel constructor handle the five
 * fields in the same order, and CREATOR uses that constructor to rebuild banners. Changing the
 * order on one side only would make every later field read the wrong value.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * Banner item; contentType 1-6 picks the screen DataUtils.bannerJump opens for contentId or contentUrl.
 */
public class BannerEntity extends Entity {

    public String images;
    public String title;
    public int contentType;
    public int contentId;
    public String contentUrl;

    public BannerEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: images, title, contentType, contentId,
        // contentUrl.
        dest.writeString(this.images);
        dest.writeString(this.title);
        dest.writeInt(this.contentType);
        dest.writeInt(this.contentId);
        dest.writeString(this.contentUrl);
    }

    protected BannerEntity(Parcel in) {
        this.images = in.readString();
        this.title = in.readString();
        this.contentType = in.readInt();
        this.contentId = in.readInt();
        this.contentUrl = in.readString();
    }

    /**
     * Android uses this to rebuild banners from a Parcel; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<BannerEntity> CREATOR = new Parcelable.Creator<BannerEntity>() {
        @Override
        public BannerEntity createFromParcel(Parcel source) {
            return new BannerEntity(source);
        }

        @Override
        public BannerEntity[] newArray(int size) {
            return new BannerEntity[size];
        }
    };
}
