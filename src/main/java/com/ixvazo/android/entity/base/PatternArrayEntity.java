/*
 * Wraps a response whose data is a flat list of entities, together with an int state and a msg
 * string. Unlike the other response wrappers here, it also parcels data.
 */
package com.ixvazo.android.entity.base;

import android.os.Parcel;

import java.util.List;

/**
 * 返回数据格式 (数组 [] )
 * format
 * class PatternArrayEntity<data:List<T>>
 */
public class PatternArrayEntity<T extends Entity> extends Entity {

    public static final Creator<PatternArrayEntity> CREATOR = new Creator<PatternArrayEntity>() {
        @Override
        public PatternArrayEntity createFromParcel(Parcel source) {
            return new PatternArrayEntity(source);
        }

        @Override
        public PatternArrayEntity[] newArray(int size) {
            return new PatternArrayEntity[size];
        }
    };
    public int state;
    public String msg;
    public List<T> data;

    public PatternArrayEntity() {
    }

    /**
     * Reads state, msg then data in the order they are written.
     */
    protected PatternArrayEntity(Parcel in) {
        this.state = in.readInt();
        this.msg = in.readString();
        // readArrayList rebuilds each element with this class's class loader, matching writeList
        // on the writing side; a null data list comes back as null.
        this.data = in.readArrayList(PatternArrayEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.msg);
        // writeList writes each element as a generic Parcel value, so every item must be a type
        // Parcel can write, such as the Entity subclasses that T is bounded to.
        dest.writeList(this.data);
    }
}
