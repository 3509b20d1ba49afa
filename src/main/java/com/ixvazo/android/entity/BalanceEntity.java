/*
 * Holds one balance record (an amount, a message and a date) and passes it between Android
 * components as a Parcelable, writing and reading the three fields in the same int, string, string
 * order.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

public class BalanceEntity extends Entity {


    /**
     * amount : 数量
     * msg : 说明信息
     * date : 发生日期
     */

    public int amount;
    public String msg;
    public String date;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.msg);
        dest.writeString(this.date);
    }

    public BalanceEntity() {
    }

    public BalanceEntity(int amount, String msg, String date) {
        this.amount = amount;
        this.msg = msg;
        this.date = date;
    }

    protected BalanceEntity(Parcel in) {
        this.amount = in.readInt();
        this.msg = in.readString();
        this.date = in.readString();
    }

    public static final Parcelable.Creator<BalanceEntity> CREATOR = new Parcelable.Creator<BalanceEntity>() {
        @Override
        public BalanceEntity createFromParcel(Parcel source) {
            return new BalanceEntity(source);
        }

        @Override
        public BalanceEntity[] newArray(int size) {
            return new BalanceEntity[size];
        }
    };
}
