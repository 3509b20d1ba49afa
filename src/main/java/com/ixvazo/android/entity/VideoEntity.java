/*
 * Parcelable lesson video. The server sends its two flags as ints, and isWatchable() and
 * isDownload() turn them into booleans. duration is a long and goes through writeLong and
 * readLong. All six fields are parcelled in the same order on both sides.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * Lesson video; duration is the play position in milliseconds to resume from, flag ints use 1 for true.
 */
public class VideoEntity extends Entity {

    public int videoId;
    public String videoName;
    public String videoUrl;
    /**
     * A long, so the resume position in milliseconds is not limited by the int range.
     */
    public long duration;
    public int isWatchable;
    public int isDownload;

    /**
     * Only exactly 1 counts as true; 0, -1 or 2 all give false.
     */
    public boolean isWatchable() {
        return isWatchable == 1;
    }

    /**
     * Same rule as isWatchable: a value other than 1 means false.
     */
    public boolean isDownload() {
        return isDownload == 1;
    }

    public VideoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.videoId);
        dest.writeString(this.videoName);
        dest.writeString(this.videoUrl);
        // writeLong here must pair with readLong in the Parcel constructor; reading it as an int
        // would shift the later fields.
        dest.writeLong(this.duration);
        dest.writeInt(this.isWatchable);
        dest.writeInt(this.isDownload);
    }

    protected VideoEntity(Parcel in) {
        this.videoId = in.readInt();
        this.videoName = in.readString();
        this.videoUrl = in.readString();
        this.duration = in.readLong();
        this.isWatchable = in.readInt();
        this.isDownload = in.readInt();
    }

    public static final Parcelable.Creator<VideoEntity> CREATOR = new Parcelable.Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel source) {
            return new VideoEntity(source);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
