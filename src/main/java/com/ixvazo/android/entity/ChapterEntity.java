/*
 * Parcelable chapter that carries its list of VideoEntity. The list is written and read as a typed
 * list, so each video parcels itself through VideoEntity's own writeToParcel and CREATOR.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

import java.util.List;

/**
 * Chapter of a course detail with its videos.
 */
public class ChapterEntity extends Entity {

    public List<VideoEntity> videoList;

    public ChapterEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written through VideoEntity.writeToParcel; a null list is recorded as a
        // length of -1.
        dest.writeTypedList(this.videoList);
    }

    protected ChapterEntity(Parcel in) {
        // Returns null when a null list was written, so a parcelled chapter with no list comes
        // back with a null videoList.
        this.videoList = in.createTypedArrayList(VideoEntity.CREATOR);
    }

    public static final Parcelable.Creator<ChapterEntity> CREATOR = new Parcelable.Creator<ChapterEntity>() {
        @Override
        public ChapterEntity createFromParcel(Parcel source) {
            return new ChapterEntity(source);
        }

        @Override
        public ChapterEntity[] newArray(int size) {
            return new ChapterEntity[size];
        }
    };
}
