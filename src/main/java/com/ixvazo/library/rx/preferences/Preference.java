package com.ixvazo.library.rx.preferences;

import android.content.SharedPreferences;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Observable;

/**
 * Typed view of a single SharedPreferences key. An Adapter handles the raw read and write, so one
 * Preference contract covers any value type. get falls back to defaultValue when nothing is stored
 * or the stored value cannot be read. asObservable emits the current value first and never
 * completes, so subscribers must unsubscribe themselves.
 */
public interface Preference<T> {

    /**
     * Converts Preference data to and from raw data
     *
     * @param <T> The type of the data
     */
    interface Adapter<T> {

        /**
         * Retrieve a date from SharedPreferences
         */
        T get(@NonNull String key, @NonNull SharedPreferences preferences);

        /**
         * Store a data to SharedPreferences
         */
        void set(@NonNull String key, @NonNull T value, @NonNull SharedPreferences.Editor editor);
    }

    /**
     * Get this preference's key name
     *
     * @return The preference's key name
     */
    @NonNull
    String key();

    /**
     * Get the preference data
     *
     * @return The preference's data value or default when there is no value set or when the value can not be interpreted
     */
    @Nullable
    T get();

    /**
     * Get the default value
     *
     * @return The preference's default data value
     */
    @Nullable
    T defaultValue();

    /**
     * Store a new data
     *
     * @param value The new data
     */
    void set(@Nullable T value);

    /**
     * Delete this preference
     */
    void delete();

    /**
     * Check if this preference is set
     *
     * @return true when there is a value stored
     */
    boolean isSet();

    /**
     * An observable which emits the current data after which any change to this preference will emit an
     * item of data.
     *
     * @return Never-completing observable
     */
    @CheckResult
    @NonNull
    Observable<T> asObservable();

    /**
     * A consumer which stores data to this preference.
     *
     * @return Consumer
     */
    @CheckResult
    @NonNull
    Consumer<? super T> asConsumer();
}
