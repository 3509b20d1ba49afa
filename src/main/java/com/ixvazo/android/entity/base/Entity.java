package com.ixvazo.android.entity.base;

import android.os.Parcelable;

/**
 * 网络请求基类
 */
public abstract class Entity implements Parcelable {

}
