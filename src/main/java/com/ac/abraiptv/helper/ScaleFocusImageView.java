/*
 * Image view that enlarges when it gains focus and returns to normal size when it loses focus. It
 * scales about its centre by setting the view's pivot and scale properties.
 */
package com.ac.abraiptv.helper;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ScaleFocusImageView extends AppCompatImageView {

    private Context mContext;
    boolean flag;

    /**
     * This is the only constructor, taking the context and attributes used when the view is
     * inflated from layout XML.
     */
    public ScaleFocusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focused images are scaled 4x about their centre; unfocused ones show at normal size.
        if (gainFocus == true) {
            // The centre comes from the current size using integer division, so a view 101 px wide
            // gets pivot x 50.
            zoom(4f, 4f, new PointF(getWidth() / 2, getHeight() / 2));
        } else {
            zoom(1f, 1f, new PointF(getWidth() / 2, getHeight() / 2));

        }
    }

    /**
     * Values are absolute scale factors, not increments.
     */
    public void zoom(Float scaleX, Float scaleY, PointF pivot) {
        // Pivot and scale change only how the view is drawn, not its layout bounds. Neighbours do
        // not move, and a 4x image can be drawn over them.
        setPivotX(pivot.x);
        setPivotY(pivot.y);
        setScaleX(scaleX);
        setScaleY(scaleY);
    }
}
