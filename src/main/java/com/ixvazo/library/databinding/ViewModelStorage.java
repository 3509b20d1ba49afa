/*
 * Holds view models in one shared instance under integer keys handed out by putViewModel;
 * removeViewModel takes a model back out by key. Two parallel lists keep keys and models at
 * matching positions, so every add and remove changes both.
 */
package com.ixvazo.library.databinding;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ViewModelStorage {
    private static ViewModelStorage instance;

    private final List<BaseViewModel> models = new ArrayList<>();
    /**
     * keys.get(i) is the key of models.get(i); both lists must stay the same length.
     */
    private final List<Integer> keys = new ArrayList<>();
    private int nextKey;

    private ViewModelStorage() {
    }

    public static ViewModelStorage getInstance() {
        if (instance == null)
            instance = new ViewModelStorage();
        return instance;
    }

    @CheckResult
    @NonNull
    public List<BaseViewModel> getViewModelList() {
        return models;
    }

    public int putViewModel(@NonNull BaseViewModel viewModel) {
        // The key is a running counter, e.g. the third model added gets 2.
        final int index = nextKey++;
        keys.add(index);
        models.add(viewModel);
        return index;
    }

    @Nullable
    public BaseViewModel removeViewModel(final int key) {
        // indexOf autoboxes key and matches by value, while remove(i) with an int removes by
        // position in both lists.
        final int i = keys.indexOf(key);
        // An unknown or already removed key yields null and leaves both lists unchanged.
        if (i < 0)
            return null;
        keys.remove(i);
        return models.remove(i);
    }
}
