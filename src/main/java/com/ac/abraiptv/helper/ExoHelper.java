/*
 * Builds an HTTP user-agent string of the form "Dalvik/<vm version> (Linux; U; Android <release>;
 * <model> Build/<id>)" from the JVM's java.vm.version property and the device's Build fields.
 */
package com.ac.abraiptv.helper;

import android.os.Build;

public class ExoHelper {
    public static String getDefaultUserAgent() {
        StringBuilder result = new StringBuilder(64);
        result.append("Dalvik/");
        result.append(System.getProperty("java.vm.version"));
        result.append(" (Linux; U; Android ");

        String version = Build.VERSION.RELEASE;
        // An empty release string falls back to "1.0", so the Android segment is never left blank.
        result.append(version.length() > 0 ? version : "1.0");

        // add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                result.append("; ");
                result.append(model);
            }
        }
        String id = Build.ID;
        // When Build.ID is empty the " Build/..." part is dropped and the string ends right after
        // the model or version.
        if (id.length() > 0) {
            result.append(" Build/");
            result.append(id);
        }
        result.append(")");
        return result.toString();
    }
}
