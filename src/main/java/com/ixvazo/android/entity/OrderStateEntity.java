/*
 * Wraps an order status code together with its OrderEntity and parcels both, nesting the order as
 * a Parcelable.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvazo.android.entity.base.Entity;

public class OrderStateEntity extends Entity {


    /**
     * orderState : 订单状态
     * order : OrderEntity
     */

    public int orderState;
    public OrderEntity order;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderState);
        // writeParcelable stores the class name before the content, and a null order is written as
        // a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.order, flags);
    }

    public OrderStateEntity() {
    }

    protected OrderStateEntity(Parcel in) {
        this.orderState = in.readInt();
        // The OrderEntity class loader lets the nested class be found by name when reading.
        this.order = in.readParcelable(OrderEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderStateEntity> CREATOR = new Parcelable.Creator<OrderStateEntity>() {
        @Override
        public OrderStateEntity createFromParcel(Parcel source) {
            return new OrderStateEntity(source);
        }

        @Override
        public OrderStateEntity[] newArray(int size) {
            return new OrderStateEntity[size];
        }
    };
}
