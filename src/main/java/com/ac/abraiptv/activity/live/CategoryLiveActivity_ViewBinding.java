/*
 * Connects CategoryLiveActivity's carousel and line container fields to their views by ID inside a
 * source view, which defaults to the window's decor view, and clears those fields again on unbind.
 */
package com.ac.abraiptv.activity.live;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;
import com.ac.abraiptv.components.HorizontalCarouselRecyclerView;

public class CategoryLiveActivity_ViewBinding implements Unbinder {
    private CategoryLiveActivity target;

    public CategoryLiveActivity_ViewBinding(CategoryLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CategoryLiveActivity_ViewBinding(CategoryLiveActivity target, View source) {
        this.target = target;

        // Throws if no view has this ID or it has another type, naming the field in the message.
        target.rvCategoryLive = Utils.findRequiredViewAsType(source, R.id.rvCategoryLive, "field 'rvCategoryLive'", HorizontalCarouselRecyclerView.class);
        target.lineContainer = Utils.findRequiredViewAsType(source, R.id.lineContainer, "field 'lineContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryLiveActivity target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategoryLive = null;
        target.lineContainer = null;
    }
}
