/*
 * Runtime exception that carries a state code, a message and data. Its exception message is these
 * three values wrapped in a response entity and serialized to JSON.
 */
package com.ixvazo.library.retrofit;

import com.ixvazo.library.utils.GsonUtils;

public class ApiException extends RuntimeException {

    public ApiException(int state, String msg, String data) {
        super(GsonUtils.createGsonString(new HttpResponseEntity<>(state, msg, data)));
        // The fields are assigned after super because the message has to be built first; they are
        // public so handlers can read them directly.
        this.state = state;
        this.msg = msg;
        this.data = data;
    }

    public int state;
    public String msg;
    public String data;
}
