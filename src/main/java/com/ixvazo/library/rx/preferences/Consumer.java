package com.ixvazo.library.rx.preferences;

/**
 * Notifies implementors of data mutations.
 *
 * @param <T> Data type
 */
public interface Consumer<T> {

    /**
     * Observer change of data.
     *
     * @param value Current value
     * @throws Exception on error
     */
    void accept(T value) throws Exception;
}
