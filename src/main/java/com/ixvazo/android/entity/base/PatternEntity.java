/*
 * Wraps a response whose data is a single Entity, together with an int state and a msg string.
 * Only state and msg go into the Parcel, so data is null after unparcelling.
 */
package com.ixvazo.android.entity.base;

import android.os.Parcel;

/**
 * 返回数据格式 (对象 {} )
 * format
 * class PatternEntity<data:T>
 */
public class PatternEntity<T extends Entity> extends Entity {

    public int state;
    public String msg;
    public T data;

    public static final Creator<PatternEntity> CREATOR = new Creator<PatternEntity>() {
        @Override
        public PatternEntity createFromParcel(Parcel source) {
            return new PatternEntity(source);
        }

        @Override
        public PatternEntity[] newArray(int size) {
            return new PatternEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.msg);
    }

    /**
     * The only constructor takes a Parcel and reads state then msg, the same order that
     * writeToParcel uses.
     */
    protected PatternEntity(Parcel in) {
        this.state = in.readInt();
        this.msg = in.readString();
    }
}
