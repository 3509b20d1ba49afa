package com.ixvazo.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.ImageEntity;
import com.ixvazo.android.listener.OnUploadPhotoListener;
import com.ixvazo.library.retrofit.RetrofitProvider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Background work of the app: uploads the user's head image (body {"headImg": base64 of the
 * file}; the server answers with its URL in data).
 */
public class IxvaZoService extends Service {

    /**
     * A local binder: clients in the same process reach the service through getService.
     */
    private final IBinder binder = new IxvazoBinder();

    public class IxvazoBinder extends Binder {
        public IxvaZoService getService() {
            return IxvaZoService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Uploads the pictures in order; the listener gets the last URL, or the first failure, on the
     * main thread.
     */
    public void uploadPicture(List<ImageEntity> pics, OnUploadPhotoListener listener) {
        ApiService api = RetrofitProvider.getInstance().create(ApiService.class);
        // concatMap keeps the pictures in order and reads each file on the io thread. takeUntil
        // stops at the first answer whose state is not 1. last() then passes on that failure, or
        // the final success. An empty list makes last() signal an error, which reaches failed.
        Observable.from(pics)
                .concatMap(pic -> Observable.fromCallable(() -> base64(pic.img))
                        .concatMap(img -> api.updateHeadImg(RetrofitProvider.convertRequestBody(
                                Collections.<String, Object>singletonMap("headImg", img)))))
                .takeUntil(v -> v.state != 1)
                .last()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (v.state == 1) {
                        listener.sucess(v.data);
                    } else {
                        listener.failed(v.msg);
                    }
                }, throwable -> listener.failed(throwable.getMessage()));
    }

    /**
     * Reads the whole file into memory before encoding. An unreadable path throws, and the upload
     * ends through failed.
     */
    private static String base64(String path) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            return source.readByteString().base64();
        }
    }
}
