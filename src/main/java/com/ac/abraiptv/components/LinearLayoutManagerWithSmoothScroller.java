/*
 * Linear layout manager whose smooth scrolling brings the target item to the start of the list.
 * Each smoothScrollToPosition call builds a new TopSnappedSmoothScroller. That scroller asks this
 * manager for the scroll direction and snaps vertically to the start.
 */
package com.ac.abraiptv.components;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Defaults to a vertical, non-reversed layout.
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager so the scroller follows its orientation and
            // reverse setting.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }
        public TopSnappedSmoothScroller(Context context) { super(context); }
        /**
         * Only the vertical preference is overridden, so horizontal lists keep
         * LinearSmoothScroller's default snapping.
         */
        @Override protected int   getVerticalSnapPreference()  { return SNAP_TO_START; }
    }
}
