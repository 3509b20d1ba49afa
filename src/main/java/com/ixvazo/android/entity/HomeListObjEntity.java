/*
 * Holds one entry of a content list, with content identifiers, display text, image addresses,
 * zhuanlan fields, subscription and order state, and price text, and makes it Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, which is not the
 * declaration order: contentState is written right after contentIcon, and orderNo and orderState
 * come near the end. toString defers to the inherited implementation.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

public class HomeListObjEntity extends Entity {


    /**
     * contentType : 1
     * contentUrl : URL
     * contentId : 1
     * contentName : 标题
     * listImg : 列表图
     * times : 时间
     * lecturerName : 主讲人
     * address : 地址
     * collectionTime : 收藏时间
     * contentIcon : 类型图标地址
     * zhuanlanId : 专栏ID
     * zhuanlanTitle : 专栏标题
     * zhuanlanImg : 专栏图
     */

    public int contentType;
    public String contentUrl;
    public int contentId;
    public String contentName;
    public String orderNo;
    public String contentTitle;
    public String title;
    public String subTitle;
    public String descriptions;
    public String listImg;
    public String times;
    public String lecturerName;
    public String address;
    public String collectionTime;
    public String contentIcon;
    public int zhuanlanId;
    public String zhuanlanTitle;
    public String zhuanlanDetail;
    public String zhuanlanImg;
//    专栏详情大图
    public String zhuanlanDetailImg;
    /**
     * Only 1 marks the entry as subscribed; this class has no boolean helper for it, so the raw
     * int has to be compared with 1.
     */
    public int isSubscribe; // 1 已订阅
    public int contentState;
    public int orderState;
    public String priceInfo;
    public String priceMsg;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.contentType);
        dest.writeString(this.contentUrl);
        dest.writeInt(this.contentId);
        dest.writeString(this.contentName);
        dest.writeString(this.contentTitle);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.descriptions);
        dest.writeString(this.listImg);
        dest.writeString(this.times);
        dest.writeString(this.lecturerName);
        dest.writeString(this.address);
        dest.writeString(this.collectionTime);
        dest.writeString(this.contentIcon);
        // An int placed among string fields; Parcel stores ints and strings differently, so the
        // matching read at this position must also be readInt.
        dest.writeInt(this.contentState);
        dest.writeString(this.zhuanlanDetail);
        dest.writeString(this.zhuanlanDetailImg);
        dest.writeInt(this.zhuanlanId);
        dest.writeString(this.zhuanlanTitle);
        dest.writeString(this.zhuanlanImg);
        dest.writeInt(this.isSubscribe);
        dest.writeString(this.orderNo);
        dest.writeInt(this.orderState);
        dest.writeString(this.priceInfo);
        dest.writeString(this.priceMsg);
    }

    public HomeListObjEntity() {
    }

    /**
     * Used by CREATOR to rebuild an instance, with each read mirroring one write in writeToParcel.
     */
    protected HomeListObjEntity(Parcel in) {
        this.contentType = in.readInt();
        this.contentUrl = in.readString();
        this.contentId = in.readInt();
        this.contentName = in.readString();
        this.contentTitle = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.descriptions = in.readString();
        this.listImg = in.readString();
        this.times = in.readString();
        this.lecturerName = in.readString();
        this.address = in.readString();
        this.collectionTime = in.readString();
        this.contentIcon = in.readString();
        this.contentState = in.readInt();
        this.zhuanlanDetail = in.readString();
        this.zhuanlanDetailImg = in.readString();
        this.zhuanlanId = in.readInt();
        this.zhuanlanTitle = in.readString();
        this.zhuanlanImg = in.readString();
        this.isSubscribe = in.readInt();
        this.orderNo = in.readString();
        this.orderState = in.readInt();
        this.priceInfo = in.readString();
        this.priceMsg = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public static final and keep that name.
     */
    public static final Parcelable.Creator<HomeListObjEntity> CREATOR = new Parcelable.Creator<HomeListObjEntity>() {
        @Override
        public HomeListObjEntity createFromParcel(Parcel source) {
            return new HomeListObjEntity(source);
        }

        @Override
        public HomeListObjEntity[] newArray(int size) {
            return new HomeListObjEntity[size];
        }
    };

    @Override
    public String toString() {
        return super.toString();
    }

}
