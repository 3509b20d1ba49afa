/*
 * Keeps one DbHelper for the current application context, opening the database on creation and
 * exposing its video table service; a different context replaces the instance.
 */
package com.ixvazo.library.greendao;

import android.content.Context;

import com.ixvazo.android.greendao.DaoMaster;
import com.ixvazo.android.greendao.DaoSession;
import com.ixvazo.library.BaseApplication;
import com.ixvazo.library.greendao.service.VideoService;

/**
 * The app database ("ixvazo.db") and its table services, opened once per application context.
 */
public class DbHelper {

    private static DbHelper instance;

    private final Context context;
    private final VideoService videoService;

    private DbHelper(Context context) {
        this.context = context;
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises.
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(context, "ixvazo.db", null)
                .getWritableDatabase()).newSession();
        videoService = new VideoService(session.getVideosDao());
    }

    public static synchronized DbHelper getInstance() {
        Context context = BaseApplication.getContext();
        // The context is compared by identity, so a new application context reopens the database.
        if (instance == null || instance.context != context) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    public VideoService getVideoService() {
        return videoService;
    }
}
