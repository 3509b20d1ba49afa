/*
 * Parcelable notice holding its text and creation time, both kept as strings.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * System notice of the message tab.
 */
public class NoticeEntity extends Entity {

    public String content;
    /**
     * Kept as the raw string from the server; nothing here parses or formats it.
     */
    public String createTime;

    public NoticeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // content first, then createTime; the Parcel constructor reads them in that order.
        dest.writeString(this.content);
        dest.writeString(this.createTime);
    }

    protected NoticeEntity(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<NoticeEntity> CREATOR = new Parcelable.Creator<NoticeEntity>() {
        @Override
        public NoticeEntity createFromParcel(Parcel source) {
            return new NoticeEntity(source);
        }

        @Override
        public NoticeEntity[] newArray(int size) {
            return new NoticeEntity[size];
        }
    };
}
