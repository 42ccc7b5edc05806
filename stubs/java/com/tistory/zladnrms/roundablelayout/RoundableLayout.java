/*
 * Stand-in for RoundableLayout of the com.tistory.zladnrms roundablelayout library, which no
 * registry serves. The app only places it in a layout, around the channel icon, and shows or hides
 * it, so this plain FrameLayout keeps its name; it draws no rounded corners.
 */
package com.tistory.zladnrms.roundablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundableLayout extends FrameLayout {

    public RoundableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
