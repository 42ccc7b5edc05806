/*
 * Lazily created single instance wrapping a private SharedPreferences file named "myPreference"
 * that stores strings and longs. Every write commits synchronously, and each method catches and
 * prints exceptions rather than letting them propagate.
 */
package com.ac.abraiptv.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {

    /**
     * Key string "mac", for use with saveData and getData.
     */
    public static String MAC = "mac";
    private SharedPreferences sharedPreferences;
    private static MyPreference myPreference;

    /**
     * Only the context from the first call is used to open the file. Later calls return the same
     * instance whatever context they pass.
     */
    public static MyPreference getInstance(Context context) {
        if (myPreference == null)
            myPreference = new MyPreference(context);

        return myPreference;
    }

    private MyPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
    }

    public void clearData() {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // commit writes on the calling thread before returning, unlike apply.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveData(String key, String value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing key returns "", so an unset key looks the same as a stored empty string.
     */
    public String getData(String key) {
        try {
            if (sharedPreferences != null)
                return sharedPreferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A missing key yields 10000000. So does a key holding a non-long value, because the
     * ClassCastException from getLong is caught.
     */
    public long getLong(String key) {
        try {
            if (sharedPreferences != null)
                return sharedPreferences.getLong(key, 10000000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 10000000;
    }
}
