/*
 * Parcelable chat group made of an id, a name and an icon. Only those three strings pass through
 * the Parcel, in the same order on both sides. The conversation field is left out of both Gson and
 * parcelling, so it starts null on every group that is rebuilt.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

import io.rong.imlib.model.Conversation;

/**
 * Chat class group; conversation is filled on the client from RongIM and is neither sent nor parcelled.
 */
public class GroupEntity extends Entity {

    public String ryClassId;
    public String className;
    public String classIcon;
    /**
     * transient keeps Gson from reading or writing this field; because writeToParcel skips it as
     * well, an unparcelled group has a null conversation.
     */
    public transient Conversation conversation;

    public GroupEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings in a fixed order; the Parcel constructor reads them back in that order.
        dest.writeString(this.ryClassId);
        dest.writeString(this.className);
        dest.writeString(this.classIcon);
    }

    protected GroupEntity(Parcel in) {
        this.ryClassId = in.readString();
        this.className = in.readString();
        this.classIcon = in.readString();
    }

    public static final Parcelable.Creator<GroupEntity> CREATOR = new Parcelable.Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel source) {
            return new GroupEntity(source);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };
}
