package com.ac.abraiptv.model;

/**
 * Enumeration of the player types that can be chosen.
 */
public enum PlayerEnum {
    /**
     * Order gives each constant its ordinal; reordering changes any stored ordinal values.
     */
    EXOPLAYER
    , VITAMIO
}
