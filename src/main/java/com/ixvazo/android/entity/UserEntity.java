/*
 * Parcelable record of the signed-in user: contact data, the session tokens, profile fields and
 * region codes with their names. writeToParcel and the Parcel constructor walk the thirteen fields
 * in the same order. gender and age start at -1 so an unset value can be told apart from 0.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

/**
 * Signed-in user as the server sends it; gender and age are -1 while unset, gender 0 女, 1 男.
 */
public class UserEntity extends Entity {

    public String mobile;
    public String token;
    public String ryToken;
    public String nickName;
    public String headImg;
    /**
     * Gson builds objects with the no-arg constructor, so a missing gender or age in the JSON
     * stays -1 instead of 0.
     */
    public int gender = -1;
    public int age = -1;
    public int provinceCode;
    public String provinceName;
    public int cityCode;
    public String cityName;
    /**
     * myCode and invitationCode are plain strings here; nothing in this class checks or compares
     * them.
     */
    public String myCode;
    public String invitationCode;

    public UserEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly: five strings, two ints, an int code
        // with its name twice, then two strings.
        dest.writeString(this.mobile);
        dest.writeString(this.token);
        dest.writeString(this.ryToken);
        dest.writeString(this.nickName);
        dest.writeString(this.headImg);
        // The -1 defaults are written like any other value, so an unset gender or age is still
        // unset after unparcelling.
        dest.writeInt(this.gender);
        dest.writeInt(this.age);
        dest.writeInt(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeInt(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.myCode);
        dest.writeString(this.invitationCode);
    }

    /**
     * Every field is overwritten from the parcel, so the -1 defaults hold only if -1 was the value
     * written.
     */
    protected UserEntity(Parcel in) {
        this.mobile = in.readString();
        this.token = in.readString();
        this.ryToken = in.readString();
        this.nickName = in.readString();
        this.headImg = in.readString();
        this.gender = in.readInt();
        this.age = in.readInt();
        this.provinceCode = in.readInt();
        this.provinceName = in.readString();
        this.cityCode = in.readInt();
        this.cityName = in.readString();
        this.myCode = in.readString();
        this.invitationCode = in.readString();
    }

    public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
