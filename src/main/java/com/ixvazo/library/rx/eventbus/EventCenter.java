/*
 * Event object that pairs an int code with an optional payload. Neither value can change after
 * construction.
 */
package com.ixvazo.library.rx.eventbus;

/**
 * 事件中心
 */
public class EventCenter<T> {

    /**
     * The -1 initializer is always overwritten, because both constructors set the code.
     */
    private int eventCode = -1;
    private T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
