package com.ac.abraiptv.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * A horizontal list shown as a carousel: the item at the centre at full size, the others smaller
 * the further they are from it.
 */
public class HorizontalCarouselRecyclerView extends RecyclerView {
    private float scaleDownBy;

    public HorizontalCarouselRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the adapter's items out in a row. scaleDownBy is how much an item at the edge shrinks:
     * 0.5f shows it at half size.
     */
    public void initialize(FlexibleAdapter<IFlexible> adapter, float scaleDownBy) {
        this.scaleDownBy = scaleDownBy;
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        setAdapter(adapter);
        // Also called after each layout, with no scroll, so items are scaled before any scroll.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scaleChildren();
            }
        });
    }

    private void scaleChildren() {
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(childCentre - centre) / centre);
            float scale = 1f - scaleDownBy * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
