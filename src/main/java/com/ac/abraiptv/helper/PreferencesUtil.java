/*
 * Keeps groups of settings as JSON-encoded maps, each stored as one string entry in the shared
 * preferences file named by Keys.KEY_APP_SHARED_PREFERENCES. A write reads the group's JSON,
 * parses it with Gson, puts one item and writes the whole map back. A read parses the group and
 * casts the item to the caller's type. Both reach the preferences through MainApp.getInstance(),
 * so that instance must exist before any call.
 */
package com.ac.abraiptv.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ac.abraiptv.app.MainApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PreferencesUtil {
    private static Map<String, Object> getPreferencesGroup(String group) {
        Gson gson = new Gson();
        SharedPreferences preferences = MainApp.getInstance().getApplicationContext()
                .getSharedPreferences(Keys.KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE);

        // A missing group defaults to "{}", so Gson returns an empty map rather than null.
        String preferencesGroup = preferences.getString(group, "{}");

        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();

        return gson.fromJson(preferencesGroup, type);
    }

    public static void saveInPreferencesGroupByKeyValue(String preferencesGroupKey, String itemKey,
                                                        Object value) {
        Gson gson = new Gson();
        SharedPreferences preferences = MainApp.getInstance().getApplicationContext()
                .getSharedPreferences(Keys.KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE);

        // Here a missing group defaults to "", which Gson parses to null. The null check below
        // handles that case.
        String jsonPreferencesGroup = preferences.getString(preferencesGroupKey, "");
        Map<String, Object> preferencesGroup = gson.fromJson(jsonPreferencesGroup,
                new TypeToken<Map<String, Object>>() {
                }.getType());

        if (preferencesGroup == null) {
            preferencesGroup = new HashMap<>();
        }
        // Any value already stored under itemKey is replaced.
        preferencesGroup.put(itemKey, value);

        SharedPreferences.Editor editor =
                preferences.edit();
        editor.putString(preferencesGroupKey, gson.toJson(preferencesGroup));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read straight after sees the new value.
        editor.apply();

    }

    @SuppressWarnings("unchecked")
    public static <T> T getFromPreferencesGroupByKey(String preferencesGroupKey, String itemKey, T defaultValue) {
        Map<String, Object> preferencesGroup = PreferencesUtil.getPreferencesGroup(preferencesGroupKey);
        // Values come back as Gson builds them for Object: numbers as Double and nested objects as
        // maps. For example, saving 5 stores "5" and reads back 5.0, so a caller expecting Integer
        // fails with ClassCastException at its own assignment.
        return preferencesGroup != null && preferencesGroup.get(itemKey) != null ? (T) preferencesGroup.get(itemKey) : defaultValue;
    }

    /**
     * Name of the preferences file, plus the group and item keys used with the methods above.
     */
    public interface Keys {
        String KEY_APP_SHARED_PREFERENCES = "OTT_IPTV_PREFERENCES";

        String AUTHENTICATION = "AUTHENTICATION";
        String AUTH_USERNAME = "USERNAME";
        String AUTH_PASSWORD = "PASSWORD";
        String AUTH_EXP_DATE = "EXP_DATE";

        String KEY_BOOKMARKED_CHANNELS = "KEY_BOOKMARKED_CHANNELS";

        String KEY_CHANNELS = "KEY_CHANNELS";
    }

}
