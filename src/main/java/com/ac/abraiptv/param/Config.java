package com.ac.abraiptv.param;

/**
 * Display settings shared by the screens and their list items.
 */
public class Config {
    /**
     * Height in pixels of the category tiles; the VOD screens set it to a third of the display
     * height.
     */
    public static int ICON_SIZE = 200;
}
