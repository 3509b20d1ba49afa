package com.ixvazo.library.retrofit;

/**
 * The server's reply envelope: state 1 is success, msg is readable text, data the payload.
 */
public class HttpResponseEntity<T> {

    public int state;
    public String msg;
    public T data;

    /**
     * An empty constructor lets reflection-based mappers create the object before filling its
     * fields.
     */
    public HttpResponseEntity() {
    }

    public HttpResponseEntity(int state, String msg, T data) {
        this.state = state;
        this.msg = msg;
        this.data = data;
    }
}
