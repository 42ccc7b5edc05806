package com.ac.abraiptv.helper;

import android.content.Context;
import android.content.res.Configuration;

import com.ac.abraiptv.app.MainApp;

public class Function {

    /**
     * True when the app runs on a TV box (television UI mode). Reads the application's
     * configuration: field initialisers call this with an activity that has no context yet.
     */
    public static boolean isBoxTV(Context context) {
        int uiMode = MainApp.getInstance().getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
