/*
 * Serves two kinds of tag with one type: a category tag (typeId, parentId, names and icon) and an
 * indexed item with a title, a drawable id, an action and a target class. Each kind has its own
 * constructors. It is Serializable and also writes and reads itself through a Parcel.
 */
package com.ixvazo.android.entity;

import android.os.Parcel;

import com.ixvazo.android.entity.base.Entity;

import java.io.Serializable;

public class TagEntity extends Entity implements Serializable {

    public static final int ACTION_NO = -1;
    public static final int ACTION_ACTIVITY = 0;
    public static final int ACTION_SHARE = 1;

    public int typeId;
    public int parentId;
    public String typeName;
    public String typeSubName;
    public String typeIcon;

    public int index;
    public String title;
    public int drawable;
    public boolean isSelected;
    public int action;
    public Class cls;

    public TagEntity(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public TagEntity(String typeName, int typeId, boolean isSelected) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.isSelected = isSelected;
    }

    /**
     * Sets action to ACTION_NO and cls to null, then sets the flag that the delegated constructor
     * does not take.
     */
    public TagEntity(int index, String title, int drawable, boolean isSelected) {
        this(index, title, drawable, ACTION_NO, null);
        this.isSelected = isSelected;
    }

    /**
     * Passing a Class selects this overload. For example, new TagEntity(2, title, icon,
     * SomeActivity.class) gives action 0 (ACTION_ACTIVITY). A literal null also resolves here,
     * because null cannot be a boolean.
     */
    public TagEntity(int index, String title, int drawable, Class cls) {
        this(index, title, drawable, ACTION_ACTIVITY, cls);
    }

    public TagEntity(int index, String title, int drawable, int action, Class cls) {
        this.index = index;
        this.title = title;
        this.drawable = drawable;
        this.action = action;
        this.cls = cls;
    }


    @Override
    public String toString() {
        return super.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.typeId);
        dest.writeInt(this.parentId);
        dest.writeString(this.typeName);
        dest.writeString(this.typeSubName);
        dest.writeString(this.typeIcon);
        dest.writeInt(this.index);
        dest.writeString(this.title);
        dest.writeInt(this.drawable);
        dest.writeInt(this.action);
        // The Class object is written with writeSerializable and cast back on read; isSelected
        // goes as a single byte, 1 for true, and any non-zero byte reads back as true.
        dest.writeSerializable(this.cls);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected TagEntity(Parcel in) {
        this.typeId = in.readInt();
        this.parentId = in.readInt();
        this.typeName = in.readString();
        this.typeSubName = in.readString();
        this.typeIcon = in.readString();
        this.index = in.readInt();
        this.title = in.readString();
        this.drawable = in.readInt();
        this.action = in.readInt();
        this.cls = (Class) in.readSerializable();
        this.isSelected = in.readByte() != 0;
    }
}
