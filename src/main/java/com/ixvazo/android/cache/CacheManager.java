/*
 * Persists the home tag list as a JSON string in the app's default SharedPreferences under
 * KEY_CACHE_HOME_TAG, and reads it back as an Observable. Writes go through cache_contentTypeList
 * and reads through contentTypeList. Both use one lazily built RxSharedPreferences wrapper, so a
 * read returns data only after an earlier write has stored some.
 */
package com.ixvazo.android.cache;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.constants.PreferenceKeys;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.library.rx.preferences.RxSharedPreferences;
import com.ixvazo.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.Subscriber;

/**
 *目的：提供本地数据存储业务，屏蔽掉具体的存储方式
 *注意：
 *
 * 保存本地数据的时候，如果不使用本类提供的方法，而使用RxPreference提供的方法{@protected RxSharedPreferences getRxSharedPreferences()}，
 * 则保存的sharedpreferences的key值必须在{@interface PreferenceKeys}中添加，避免出现重复的key值
 *
 */

public class CacheManager implements CacheService{


    private RxSharedPreferences rxPreferences;

    /**
     * 为了保证CacheManager内实现保存本地数据的正常使用和APP中有数据保存与偏好设置的需求上，
     * 抽象了个RxSharedPreferences的构建方法提供给某些子模块使用，消除连续通过{@SharedPreferences}保存数据而产生key冲突
     * @return
     */
    protected RxSharedPreferences getRxSharedPreferences(){
        // Built on the first call from the application context's default preferences; later calls
        // reuse the same wrapper.
        if(rxPreferences == null){
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(IxvaZoApplication.getContext());
            rxPreferences = RxSharedPreferences.create(preferences);
        }
        return this.rxPreferences;
    }


    @Override
    public void cache_contentTypeList(PatternArrayEntity<TagEntity> value){
            if(value != null){
                // A null value is skipped, which leaves any earlier cached JSON in place.
                getRxSharedPreferences().getString(PreferenceKeys.KEY_CACHE_HOME_TAG).set(GsonUtils.createGsonString(value));
            }
    }

    @Override
    public Observable<PatternArrayEntity<TagEntity> > contentTypeList(){
        return Observable.create(new Observable.OnSubscribe<PatternArrayEntity<TagEntity>>() {
            @Override
            public void call(Subscriber<? super PatternArrayEntity<TagEntity>> subscriber) {
                try {
                    subscriber.onStart();
                    String jsonCache = getRxSharedPreferences().getString(PreferenceKeys.KEY_CACHE_HOME_TAG, "").get();
                    // An empty string, the default when nothing is stored, makes the Observable
                    // emit nothing and neither complete nor fail, so subscribers get no callback.
                    if (!TextUtils.isEmpty(jsonCache)) {
                        // Parsed with the full generic type, so Gson sees the TagEntity element
                        // type and the list contents come back as TagEntity.
                        PatternArrayEntity<TagEntity> result = new Gson().fromJson(jsonCache,
                                new TypeToken<PatternArrayEntity<TagEntity>>(){}.getType());
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } catch (Throwable throwable) {
                    // Failures while reading or parsing, such as malformed stored JSON, reach the
                    // subscriber as onError.
                    subscriber.onError(throwable);
                }
            }
        });

    }
}
