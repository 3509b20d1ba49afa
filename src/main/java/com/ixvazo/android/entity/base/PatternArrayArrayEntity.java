/*
 * Wraps a response whose data is a list of lists of entities, together with an int state and a msg
 * string, and makes it Parcelable through CREATOR.
 */
package com.ixvazo.android.entity.base;

import android.os.Parcel;

import java.util.List;

/**
 * 返回数据格式 (数组 [[]] )
 * format
 * class PatternArrayArrayEntity<data:List<List<T>>>
 */
public class PatternArrayArrayEntity<T extends Entity> extends Entity {

    public static final Creator<PatternArrayArrayEntity> CREATOR = new Creator<PatternArrayArrayEntity>() {
        @Override
        public PatternArrayArrayEntity createFromParcel(Parcel source) {
            return new PatternArrayArrayEntity(source);
        }

        @Override
        public PatternArrayArrayEntity[] newArray(int size) {
            return new PatternArrayArrayEntity[size];
        }
    };
    public int state;
    public String msg;
    public List<List<T>> data;

    public PatternArrayArrayEntity() {
    }

    /**
     * Only state and msg travel through the Parcel, read in the order writeToParcel writes them,
     * so data stays null after unparcelling unless it is set afterwards.
     */
    protected PatternArrayArrayEntity(Parcel in) {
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
