package com.ixvazo.library.rx.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ContentObservable {

    /**
     * Emits each broadcast matching the filter, including a sticky one at subscription. The
     * receiver is registered per subscriber and unregistered when it unsubscribes.
     */
    public static Observable<Intent> fromBroadcast(Context context, IntentFilter filter) {
        return Observable.create(subscriber -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // No handler is given to registerReceiver, so this runs on the main thread.
                    subscriber.onNext(intent);
                }
            };
            context.registerReceiver(receiver, filter);
            // Each subscriber owns its receiver. A subscription left open keeps the receiver
            // registered on the context.
            subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
        });
    }
}
