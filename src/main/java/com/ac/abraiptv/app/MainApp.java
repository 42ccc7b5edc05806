package com.ac.abraiptv.app;

import android.app.Application;

/**
 * The application. Keeps its one instance, so that helpers and holders working outside an activity
 * reach a context.
 */
public class MainApp extends Application {
    private static MainApp instance;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
