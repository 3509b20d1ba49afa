/*
 * Reads and writes one key through an Adapter. get falls back to the default when the key is
 * absent or holds another type, set with null deletes the key, and asConsumer writes through set.
 */
package com.ixvazo.library.rx.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Observable;

/**
 * Preference over one key of a SharedPreferences, read and written through its Adapter.
 */
final class RealPreference<T> implements Preference<T> {

    private final SharedPreferences preferences;
    private final String key;
    private final T defaultValue;
    private final Adapter<T> adapter;
    private final Observable<T> values;

    RealPreference(SharedPreferences preferences, String key, T defaultValue, Adapter<T> adapter, Observable<String> keyChanges) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.adapter = adapter;
        // startWith(key) gives each subscriber the current value at once; after that only changes
        // to this key pass the filter, and each one re-reads get, so a removed key emits the
        // default.
        this.values = keyChanges.filter(key::equals).startWith(key).map(k -> get());
    }

    @NonNull
    @Override
    public String key() {
        return key;
    }

    @Nullable
    @Override
    public T get() {
        // Checked first because the adapters read with their own fallback (null for strings, false
        // for booleans), which would hide this preference's default.
        if (!preferences.contains(key)) return defaultValue;
        try {
            return adapter.get(key, preferences);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Nullable
    @Override
    public T defaultValue() {
        return defaultValue;
    }

    @Override
    public void set(@Nullable T value) {
        // Null cannot be stored, so null removes the key, and get then returns the default.
        if (value == null) {
            delete();
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        adapter.set(key, value, editor);
        // apply updates memory at once and writes to disk in the background; change listeners
        // still fire, which drives asObservable.
        editor.apply();
    }

    @Override
    public void delete() {
        preferences.edit().remove(key).apply();
    }

    @Override
    public boolean isSet() {
        return preferences.contains(key);
    }

    @NonNull
    @Override
    public Observable<T> asObservable() {
        return values;
    }

    @NonNull
    @Override
    public Consumer<? super T> asConsumer() {
        return this::set;
    }
}
