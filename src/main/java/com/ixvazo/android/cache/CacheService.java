/*
 * Contract for storing the home tag list and reading it back as an Observable, implemented by
 * CacheManager.
 */
package com.ixvazo.android.cache;

import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;

import rx.Observable;

/**
 * 目的：缓存接口
 * 注意：缓存接口上写获得接口的注释描述
 */

public interface CacheService {


    void cache_contentTypeList(PatternArrayEntity<TagEntity> value);
    Observable<PatternArrayEntity<TagEntity>> contentTypeList();




}
