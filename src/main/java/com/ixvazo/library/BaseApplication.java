package com.ixvazo.library;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no Activity at hand.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs. The application context outlives any Activity, so holding it
        // keeps none alive.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
