/*
 * Grid layout manager that derives its span count from the available width, or height when
 * horizontal, divided by a target column width. Either setter marks the width as changed. The next
 * onLayoutChildren then recomputes the span count once before handing layout to GridLayoutManager.
 */
package com.ac.abraiptv.components;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int                                   columnWidthInPixels;
    /**
     * Starts true so the first layout computes spans from the width set in the constructor.
     */
    private boolean                               columnWidthChanged = true;
    public void setColumnWidthInPixels(int columnWidthInPixels) { this.columnWidthInPixels = columnWidthInPixels; columnWidthChanged = true; }

    public AutoFitGridLayoutManager(Context context, int columnWidthInDp) {
        super(context, 1);
        setColumnWidthInDp(columnWidthInDp);
    }

    public void setColumnWidthInDp(int columnWidthInDp) {
        Resources resources = Resources.getSystem();
        // Converts dp to pixels with the system display density: 100 dp at density 2.0 gives 200
        // px.
        columnWidthInPixels = (int) (columnWidthInDp * resources.getDisplayMetrics().density);
        columnWidthChanged = true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Runs once after each change of the column width, and a zero column width leaves the span
        // count as it was.
        if (columnWidthChanged && columnWidthInPixels > 0) {
            int totalSpace = (getOrientation() == VERTICAL ? getWidth() - getPaddingRight() - getPaddingLeft() : getHeight() - getPaddingTop() - getPaddingBottom());
            // Integer division drops leftover space, and the floor of one keeps a narrow view from
            // getting zero spans: 1080 px over 200 px columns gives 5.
            int spanCount = Math.max(1, totalSpace / columnWidthInPixels);
            setSpanCount(spanCount);
            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
