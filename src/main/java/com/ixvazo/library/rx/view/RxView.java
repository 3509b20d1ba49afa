package com.ixvazo.library.rx.view;

import android.view.View;

import rx.Observable;

/**
 * View event streams over RxBinding; a missing (null) view gives a stream that never emits.
 */
public class RxView {

    public static Observable<Void> clicks(View view) {
        // never() also never completes, so subscribers stay until they unsubscribe.
        return view == null ? Observable.<Void>never() : com.jakewharton.rxbinding.view.RxView.clicks(view);
    }
}
