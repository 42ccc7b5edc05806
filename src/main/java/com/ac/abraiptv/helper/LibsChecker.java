package com.ac.abraiptv.helper;

import android.app.Activity;

/**
 * Stand-in for the check that Vitamio's native decoders are unpacked. Vitamio is not part of this
 * build: both players run on ExoPlayer, which ships with the app and needs nothing unpacked, so the
 * check always passes.
 */
public class LibsChecker {

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
