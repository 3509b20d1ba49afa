/*
 * Carries only an integer key, so a view model held in ViewModelStorage can travel as
 * Serializable; toViewModel removes it from storage, so only the first call returns it.
 */
package com.ixvazo.library.databinding;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class SerializableViewModel<T extends BaseViewModel> implements Serializable {
    private int index;

    public SerializableViewModel(int index) {
        this.index = index;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public T toViewModel() {
        return (T) ViewModelStorage.getInstance().removeViewModel(this.index);
    }

}
