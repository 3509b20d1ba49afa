/*
 * Holds one page of a paged list result (page number, page size, total item count, total page
 * count and the page's items) and passes it between Android components as a Parcelable through
 * CREATOR, writeToParcel and the Parcel constructor.
 */
package com.ixvazo.android.entity.base;

import android.os.Parcel;

import java.util.List;

/**
 * 分页
 * class PageEntity<List<T>>
 */
public class PageEntity<T extends Entity> extends Entity {

    public static final Creator<PageEntity> CREATOR = new Creator<PageEntity>() {
        @Override
        public PageEntity createFromParcel(Parcel source) {
            return new PageEntity(source);
        }

        @Override
        public PageEntity[] newArray(int size) {
            return new PageEntity[size];
        }
    };
    /**
     * 页数
     */
    public int page;
    /**
     * 每页数量
     */
    public int size;
    /**
     * 数据总数
     */
    public int count;
    /**
     * 页总数
     */
    public int pageCount;
    /**
     * 列表
     */
    public List<T> list;

    public PageEntity() {
    }

    /**
     * Reads the four ints in the same order that writeToParcel writes them. The list is neither
     * written nor read, so a PageEntity rebuilt from a Parcel has a null list.
     */
    protected PageEntity(Parcel in) {
        this.page = in.readInt();
        this.size = in.readInt();
        this.count = in.readInt();
        this.pageCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeInt(this.size);
        dest.writeInt(this.count);
        dest.writeInt(this.pageCount);
    }

}
