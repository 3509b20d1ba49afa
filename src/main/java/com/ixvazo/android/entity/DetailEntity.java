/*
 * Carries the full description of one content item, with pricing, purchase and subscription flags,
 * media addresses and a list of ChapterEntity chapters, and passes it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor are a pair that must stay in identical
 * order, and that order differs from the field declaration order: address is written first, and
 * priceInfo comes after price. The int flags are read through boolean helpers that treat only the
 * value 1 as true. PayStatusEnum maps numeric pay codes to labelled constants.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailEntity extends Entity {

    public int contentId;
    public int zhuanlanId;
    public String priceInfo;
    public String address;
    public int subjectId;
    public int contentType;
    public String contentUrl;
    public String shareUrl;
    public int currency;
    public String detail;
    public String descriptions;
    public String detailImg; //大图地址
    public String squareImg; //1:1的图片地址
    public int detailType;
    public int isBuy; //1 已购买
    public int isCollectioned; //1 已收藏
    public int isPayable; //1 可以支付
    public int isSignUp; //1 已报名
    public int isSubscribe; //是否订阅 1-是
    public String lecturerName; //主讲人名称
    public int payType; //支付类型
    public double price; //商品价格
    public String priceMsg; //价格信息
    public String times;
    public String title;
    public String subTitle;
    public String audeo;
    public long videoTimes;
    public String ryClassId;
    public int classState;

    public int surplusCount;
    public String createTime;
    public int contentState;


    public String video; //视频地址

    public String className;
    public String tel;
    /**
     * Parceled with writeTypedList and rebuilt through ChapterEntity.CREATOR, so every element
     * must be a ChapterEntity; a null list is written as a null marker and comes back as null.
     */
    public List<ChapterEntity> chapterList;


    /**
     * Only exactly 1 counts as bought; 0, 2 or any other value gives false, and the same rule
     * holds for the four helpers below.
     */
    public boolean isBuy() {
        return isBuy == 1;
    }

    public boolean isCollection() {
        return isCollectioned == 1;
    }

    public boolean isPayable() {
        return isPayable == 1;
    }

    public boolean isSignUp() {
        return isSignUp == 1;
    }

    public boolean isSubscribe() {
        return isSubscribe == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.contentId);
        dest.writeInt(this.zhuanlanId);
        dest.writeInt(this.subjectId);
        dest.writeInt(this.contentType);
        dest.writeString(this.contentUrl);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.currency);
        dest.writeString(this.detail);
        dest.writeString(this.descriptions);
        dest.writeString(this.detailImg);
        dest.writeString(this.squareImg);
        dest.writeInt(this.detailType);
        dest.writeInt(this.isBuy);
        dest.writeInt(this.isCollectioned);
        dest.writeInt(this.isPayable);
        dest.writeInt(this.isSignUp);
        dest.writeInt(this.isSubscribe);
        dest.writeString(this.lecturerName);
        dest.writeInt(this.payType);
        // price is a double, so it is written with writeDouble and must be read with readDouble at
        // the same position; a mismatched width here would misalign every field after it.
        dest.writeDouble(this.price);
        dest.writeString(this.priceInfo);
        dest.writeString(this.priceMsg);
        dest.writeString(this.times);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeLong(this.videoTimes);
        dest.writeString(this.ryClassId);
        dest.writeInt(this.classState);
        dest.writeString(this.video);
        dest.writeString(this.audeo);
        dest.writeInt(this.contentState);
        dest.writeString(this.createTime);
        dest.writeInt(this.surplusCount);
        dest.writeString(this.className);
        dest.writeString(this.tel);
        dest.writeTypedList(this.chapterList);
    }

    public DetailEntity() {
    }

    protected DetailEntity(Parcel in) {
        this.address = in.readString();
        this.contentId = in.readInt();
        this.zhuanlanId = in.readInt();
        this.subjectId = in.readInt();
        this.contentType = in.readInt();
        this.contentUrl = in.readString();
        this.shareUrl = in.readString();
        this.currency = in.readInt();
        this.detail = in.readString();
        this.descriptions = in.readString();
        this.detailImg = in.readString();
        this.squareImg = in.readString();
        this.detailType = in.readInt();
        this.isBuy = in.readInt();
        this.isCollectioned = in.readInt();
        this.isPayable = in.readInt();
        this.isSignUp = in.readInt();
        this.isSubscribe = in.readInt();
        this.lecturerName = in.readString();
        this.payType = in.readInt();
        this.price = in.readDouble();
        this.priceInfo = in.readString();
        this.priceMsg = in.readString();
        this.times = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.videoTimes = in.readLong();
        this.ryClassId = in.readString();
        this.classState = in.readInt();
        this.video = in.readString();
        this.audeo = in.readString();
        this.contentState = in.readInt();
        this.createTime = in.readString();
        this.surplusCount = in.readInt();
        this.className = in.readString();
        this.tel = in.readString();
        this.chapterList = in.createTypedArrayList(ChapterEntity.CREATOR);
    }

    public static final Parcelable.Creator<DetailEntity> CREATOR = new Parcelable.Creator<DetailEntity>() {
        @Override
        public DetailEntity createFromParcel(Parcel source) {
            return new DetailEntity(source);
        }

        @Override
        public DetailEntity[] newArray(int size) {
            return new DetailEntity[size];
        }
    };

    /**
     * Pairs each pay code, stored as a string from "0" to "5", with a readable label.
     */
    public enum PayStatusEnum {
        PAY_INVALID("0", "无效"),
        PAY_ONLY_XIANJIN("1", "纯现金支付"),
        PAY_ONLY_QIUWENBI("2", "纯秋文币支付，秋文币不足不能购买"),
        PAY_DIKOU_BY_QIUWENBI("3", "秋文币抵扣部分现金"),
        PAY_DIKOU_BY_XIANJIN("4", "商品以秋文币计价，但秋文币余额步子时以现金支付剩余余额"),
        PAY_FREE("5", "免费");

        private String value;
        private String displayName;

        PayStatusEnum(String value, String displayName) {
            this.value = value;
            this.displayName = displayName;
        }

        /**
         * Maps each code string to its constant. The static block below fills it after all
         * constants have been constructed, so the enum constructor cannot use this map, because it
         * is still null at that point.
         */
        private static Map<String, PayStatusEnum> map = new HashMap<>();

        static {
            for (PayStatusEnum status : PayStatusEnum.values()) {
                map.put(status.value, status);
            }
        }

        public String getValue() {
            return value;
        }

        /**
         * Converts the int to its decimal string before the lookup. For example, getEnum(3) looks
         * up "3" and returns PAY_DIKOU_BY_QIUWENBI, while an unknown code such as 9 returns null,
         * so the result must be checked.
         */
        public static PayStatusEnum getEnum(int value) {
            return map.get(String.valueOf(value));
        }

        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String toString() {
            return getDisplayName();
        }
    }
}
