/*
 * Holds the string parameters of a payment request, matching the keys in the comment below, and
 * parcels them as seven strings written and read in declaration order.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

public class WechatPayEntity extends Entity {


    /**
     * appid : appid
     * noncestr : noncestr
     * package : package
     * partnerid : partnerid
     * prepayid : prepayid
     * sign : sign
     * timestamp : timestamp
     */

    public String appid;
    public String noncestr;
    /**
     * package is a Java keyword and cannot be a field name, so that parameter is kept in
     * packageValue.
     */
    public String packageValue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields are strings, so position is the only thing linking each write to its read.
        // Swapping two lines here, such as sign and timestamp, would silently swap those values
        // after a round trip.
        dest.writeString(this.appid);
        dest.writeString(this.noncestr);
        dest.writeString(this.packageValue);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.sign);
        dest.writeString(this.timestamp);
    }

    public WechatPayEntity() {
    }

    protected WechatPayEntity(Parcel in) {
        this.appid = in.readString();
        this.noncestr = in.readString();
        this.packageValue = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.sign = in.readString();
        this.timestamp = in.readString();
    }

    public static final Parcelable.Creator<WechatPayEntity> CREATOR = new Parcelable.Creator<WechatPayEntity>() {
        @Override
        public WechatPayEntity createFromParcel(Parcel source) {
            return new WechatPayEntity(source);
        }

        @Override
        public WechatPayEntity[] newArray(int size) {
            return new WechatPayEntity[size];
        }
    };
}
