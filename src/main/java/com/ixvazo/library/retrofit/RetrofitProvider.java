/*
 * Keeps one shared Retrofit in static state, built lazily by getInstance from the base URL and
 * token supplier that init stores; setBaseUrl drops it so that the next getInstance builds a new
 * one. The OkHttp client's interceptor adds the token header and reads each successful reply
 * before Retrofit converts it. ApiErrorFactory wraps the stock RxJava adapter so that Observable
 * errors pass through toApiException. The builder is given baseUrl, which stays null until init or
 * setBaseUrl runs, so one of them must come before the first getInstance.
 */
package com.ixvazo.library.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.functions.Func0;

/**
 * Builds the app's Retrofit once per base URL. Requests carry the header "token" when the token
 * supplier gives one. Every failure reaches subscribers as an ApiException: HTTP errors with the
 * HTTP code as state, a reply of state -2 (token missing or unknown) as it is, anything else
 * (I/O, unreadable reply) with state -1.
 */
public class RetrofitProvider {

    /**
     * Media type of the bodies built by convertRequestBody: JSON in UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static String baseUrl;
    private static Func0<String> token;
    /**
     * Cached instance; null means getInstance must build a new one.
     */
    private static Retrofit retrofit;

    public static void init(String baseUrl, Func0<String> token) {
        RetrofitProvider.token = token;
        setBaseUrl(baseUrl);
    }

    /**
     * Clearing the instance instead of rebuilding it means the new URL applies from the next
     * getInstance, while Retrofit objects and services obtained earlier keep the old URL.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        RetrofitProvider.baseUrl = baseUrl;
        retrofit = null;
    }

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The supplier is called on every request, so a token that changes after
                        // init is picked up without a rebuild; a null or empty value adds no
                        // header.
                        String value = token == null ? null : token.call();
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(value))
                            request = request.newBuilder().header("token", value).build();
                        okhttp3.Response response = chain.proceed(request);
                        // peekBody buffers a copy without consuming the body, so Retrofit's
                        // converter can still read it; non-2xx responses skip this parse and reach
                        // the adapter as HttpException.
                        HttpResponseEntity<?> reply = !response.isSuccessful() ? null
                                : new Gson().fromJson(response.peekBody(Long.MAX_VALUE).charStream(), HttpResponseEntity.class);
                        // A reply state of -2 ends the call here; the response is closed because
                        // it is not returned.
                        if (reply != null && reply.state == -2) {
                            response.close();
                            throw new ApiException(reply.state, reply.msg, null);
                        }
                        return response;
                    })
                    .build();
            // Only Gson conversion and ApiErrorFactory are registered on top of Retrofit's
            // built-in handling.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new ApiErrorFactory())
                    .build();
        }
        return retrofit;
    }

    public static RequestBody convertRequestBody(Map<String, Object> map) {
        // Serialises the map with a fresh Gson, e.g. a map holding id → 3 becomes {"id":3}.
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    /**
     * Checks run in order: an ApiException is kept; an HttpException uses its status code as state
     * (404 gives state 404 and a message carrying 404); an IOException gives -1 with a network
     * message; anything else gives -1 with a parse message.
     */
    private static ApiException toApiException(Throwable t) {
        if (t instanceof ApiException) return (ApiException) t;
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            return new ApiException(e.code(), "服务器错误(" + e.code() + ")", null);
        }
        return new ApiException(-1, t instanceof IOException ? "网络连接失败，请检查网络" : "数据解析失败", null);
    }

    /**
     * RxJava call adapter whose Observables fail with ApiException only.
     */
    private static class ApiErrorFactory extends CallAdapter.Factory {
        /**
         * Does the actual adapting; this factory only decorates what it returns.
         */
        private final RxJavaCallAdapterFactory rx = RxJavaCallAdapterFactory.create();

        @Override
        public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // A null delegate means the return type is not one the RxJava factory handles, and
            // returning null lets Retrofit try its other adapters.
            CallAdapter<?> delegate = rx.get(returnType, annotations, retrofit);
            if (delegate == null) return null;
            return new CallAdapter<Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public <R> Object adapt(Call<R> call) {
                    Object adapted = delegate.adapt(call);
                    // Only Observable results are wrapped; any other result is returned as the
                    // delegate made it.
                    return adapted instanceof Observable
                            ? ((Observable<?>) adapted).onErrorResumeNext(t -> Observable.error(toApiException(t)))
                            : adapted;
                }
            };
        }
    }
}
