package com.ixvazo.library.rx.eventbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus. Subscribers get only the events posted after they subscribe.
 */
public class RxBus {

    /**
     * volatile is needed for the double-checked lock, so no thread sees a half-built instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * Serializing lets post be called from several threads at once while subscribers still get one
     * event at a time.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) defaultInstance = new RxBus();
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given type only.
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
