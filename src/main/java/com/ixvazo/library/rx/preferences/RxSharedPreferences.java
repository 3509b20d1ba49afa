/*
 * Creates RealPreference objects for string and boolean keys, each with a stateless adapter and
 * the same stream of changed keys. Through share(), that stream registers one
 * OnSharedPreferenceChangeListener when its first subscriber arrives and unregisters it after the
 * last one leaves. Every preference made by one instance therefore shares a single listener.
 */
package com.ixvazo.library.rx.preferences;

import android.content.SharedPreferences;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Hands out typed {@link Preference}s over one SharedPreferences. Without a default, strings read
 * as "" and booleans as false.
 */
public final class RxSharedPreferences {

    private static final Preference.Adapter<String> STRING = new Preference.Adapter<String>() {
        @Override
        public String get(@NonNull String key, @NonNull SharedPreferences preferences) {
            // The null fallback is not reached through RealPreference, which only calls this after
            // checking that the key exists.
            return preferences.getString(key, null);
        }

        @Override
        public void set(@NonNull String key, @NonNull String value, @NonNull SharedPreferences.Editor editor) {
            editor.putString(key, value);
        }
    };

    private static final Preference.Adapter<Boolean> BOOLEAN = new Preference.Adapter<Boolean>() {
        @Override
        public Boolean get(@NonNull String key, @NonNull SharedPreferences preferences) {
            // As with strings, RealPreference calls this only for keys that are present.
            return preferences.getBoolean(key, false);
        }

        @Override
        public void set(@NonNull String key, @NonNull Boolean value, @NonNull SharedPreferences.Editor editor) {
            editor.putBoolean(key, value);
        }
    };

    private final SharedPreferences preferences;
    private final Observable<String> keyChanges;

    private RxSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.keyChanges = Observable.<String>create(subscriber -> {
            // Android holds change listeners only weakly; the unsubscribe action below captures
            // this lambda and so keeps it alive while subscribed.
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> subscriber.onNext(key);
            preferences.registerOnSharedPreferenceChangeListener(listener);
            // Unregisters when the shared upstream is unsubscribed, which share() does once no
            // preference stream is subscribed.
            subscriber.add(Subscriptions.create(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener)));
        }).share();
    }

    @CheckResult
    @NonNull
    public static RxSharedPreferences create(@NonNull SharedPreferences preferences) {
        return new RxSharedPreferences(preferences);
    }

    @CheckResult
    @NonNull
    public Preference<String> getString(@NonNull String key) {
        return getString(key, "");
    }

    @CheckResult
    @NonNull
    public Preference<String> getString(@NonNull String key, String defaultValue) {
        // Each call builds a new RealPreference; instances for the same key share only the change
        // stream, not any cached value.
        return new RealPreference<>(preferences, key, defaultValue, STRING, keyChanges);
    }

    @CheckResult
    @NonNull
    public Preference<Boolean> getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    @CheckResult
    @NonNull
    public Preference<Boolean> getBoolean(@NonNull String key, Boolean defaultValue) {
        // A null default is allowed, and a missing key then reads as null.
        return new RealPreference<>(preferences, key, defaultValue, BOOLEAN, keyChanges);
    }
}
