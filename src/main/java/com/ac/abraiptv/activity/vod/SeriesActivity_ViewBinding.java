/*
 * Butter Knife binding for SeriesActivity: it assigns the search view, the category carousel and
 * the grid from the layout by id, and clears them again on unbind. The one-argument constructor
 * looks the views up in the window's decor view, so the content view must already be set.
 * findRequiredViewAsType fails with an exception when a view is missing or has the wrong type.
 */
package com.ac.abraiptv.activity.vod;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;
import com.ac.abraiptv.components.HorizontalCarouselRecyclerView;

public class SeriesActivity_ViewBinding implements Unbinder {
  private SeriesActivity target;

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_placeholder, "field 'searchView'", SearchView.class);
    target.categoriesContainer = Utils.findRequiredViewAsType(source, R.id.categories_container, "field 'categoriesContainer'", HorizontalCarouselRecyclerView.class);
    target.vodContainer = Utils.findRequiredViewAsType(source, R.id.vod_container, "field 'vodContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.categoriesContainer = null;
    target.vodContainer = null;
  }
}
