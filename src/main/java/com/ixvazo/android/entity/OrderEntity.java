/*
 * Holds one order (its number, amounts and time, and the product, pay type and prices it covers)
 * and makes it Parcelable, so it can also travel nested inside OrderStateEntity. Amounts and
 * prices are doubles written with writeDouble, while identifiers and counts are ints. The write
 * and read sequences must stay in the same order.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

public class OrderEntity extends Entity {


    /**
     * orderNo : 订单号
     * orderAmount : 订单金额
     * usedCurrency : 使用的秋文币
     * orderTime : 创建时间
     * price : 价格
     */
    public String orderNo;
    public double orderAmount;
    /**
     * receivableAmount sits between orderAmount and usedCurrency in both the write and the read
     * sequence; moving it in only one of them would shift all the later values.
     */
    public double receivableAmount;
    public double usedCurrency;
    public String orderTime;

    public int productType;
    public int productCount;
    public int productId;
    public String productName;
    public String priceInfo;
    public int payType;
    public double price;
    /**
     * This field is a double, unlike the int currency in DetailEntity, so the same name carries a
     * different Parcel type in each class.
     */
    public double currency;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.orderNo);
        dest.writeDouble(this.orderAmount);
        dest.writeDouble(this.receivableAmount);
        dest.writeDouble(this.usedCurrency);
        dest.writeString(this.orderTime);
        dest.writeInt(this.productType);
        dest.writeInt(this.productCount);
        dest.writeInt(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.priceInfo);
        dest.writeInt(this.payType);
        dest.writeDouble(this.price);
        dest.writeDouble(this.currency);
    }

    public OrderEntity() {
    }

    protected OrderEntity(Parcel in) {

        this.orderNo = in.readString();
        this.orderAmount = in.readDouble();
        this.receivableAmount = in.readDouble();
        this.usedCurrency = in.readDouble();
        this.orderTime = in.readString();
        this.productType = in.readInt();
        this.productCount = in.readInt();
        this.productId = in.readInt();
        this.productName = in.readString();
        this.priceInfo = in.readString();
        this.payType = in.readInt();
        this.price = in.readDouble();
        this.currency = in.readDouble();
    }

    public static final Parcelable.Creator<OrderEntity> CREATOR = new Parcelable.Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };

    @Override
    public String toString() {
        return super.toString();
    }
}
