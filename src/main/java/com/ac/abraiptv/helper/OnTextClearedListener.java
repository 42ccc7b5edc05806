/*
 * Callback interface with one no-argument method, onTextCleared, for implementers to react to.
 */
package com.ac.abraiptv.helper;

public interface OnTextClearedListener {
    void onTextCleared();
}
