/*
 * Parcelable row of the online course list: an int id followed by five display strings, written
 * and read in the same order so CREATOR can rebuild it.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * Online course row of the study list.
 */
public class SubjectEntity extends Entity {

    /**
     * The only numeric field, so it is parcelled with writeInt while the others use writeString.
     */
    public int subjectId;
    public String listImg;
    public String title;
    public String lecturerName;
    public String priceInfo;
    public String priceMsg;

    public SubjectEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: subjectId, listImg, title, lecturerName,
        // priceInfo, priceMsg.
        dest.writeInt(this.subjectId);
        dest.writeString(this.listImg);
        dest.writeString(this.title);
        dest.writeString(this.lecturerName);
        dest.writeString(this.priceInfo);
        dest.writeString(this.priceMsg);
    }

    protected SubjectEntity(Parcel in) {
        // Reads fields in the exact order writeToParcel wrote them; a mismatch would shift every
        // later string.
        this.subjectId = in.readInt();
        this.listImg = in.readString();
        this.title = in.readString();
        this.lecturerName = in.readString();
        this.priceInfo = in.readString();
        this.priceMsg = in.readString();
    }

    public static final Parcelable.Creator<SubjectEntity> CREATOR = new Parcelable.Creator<SubjectEntity>() {
        @Override
        public SubjectEntity createFromParcel(Parcel source) {
            return new SubjectEntity(source);
        }

        @Override
        public SubjectEntity[] newArray(int size) {
            return new SubjectEntity[size];
        }
    };
}
