/*
 * Wraps a response with an int state, a msg string and data of any type. T has no Entity bound, so
 * data can be a plain value such as the String returned by the Alipay signing call. Only state and
 * msg are parcelled.
 */
package com.ixvazo.android.entity.base;

import android.os.Parcel;

/**
 * 返回数据格式 (对象 {} )
 * format
 * class PatternObjectEntity<data:T>
 */
public class PatternObjectEntity<T> extends Entity {

    public static final Creator<PatternObjectEntity> CREATOR = new Creator<PatternObjectEntity>() {
        @Override
        public PatternObjectEntity createFromParcel(Parcel source) {
            return new PatternObjectEntity(source);
        }

        @Override
        public PatternObjectEntity[] newArray(int size) {
            return new PatternObjectEntity[size];
        }
    };
    public int state;
    public String msg;
    public T data;

    protected PatternObjectEntity(Parcel in) {
        this.state = in.readInt();
        this.msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.msg);
    }
}
