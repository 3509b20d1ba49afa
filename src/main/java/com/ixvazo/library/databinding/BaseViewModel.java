package com.ixvazo.library.databinding;

import android.databinding.BaseObservable;

import com.ixvazo.library.mvvm.ViewModel;

/**
 * Base of every bound view model; bindings observe it through BaseObservable.
 */
public abstract class BaseViewModel extends BaseObservable implements ViewModel {
}
