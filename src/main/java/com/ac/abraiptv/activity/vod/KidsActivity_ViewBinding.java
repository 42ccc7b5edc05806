/*
 * Connects KidsActivity's three annotated view fields to their layout views and later releases
 * them: the constructors look each view up by id under a root view, and unbind sets the fields
 * back to null once.
 */
package com.ac.abraiptv.activity.vod;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;
import com.ac.abraiptv.components.HorizontalCarouselRecyclerView;

public class KidsActivity_ViewBinding implements Unbinder {
  private KidsActivity target;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run.
   */
  public KidsActivity_ViewBinding(KidsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KidsActivity_ViewBinding(KidsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here rather than later.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_placeholder, "field 'searchView'", SearchView.class);
    target.categoriesContainer = Utils.findRequiredViewAsType(source, R.id.categories_container, "field 'categoriesContainer'", HorizontalCarouselRecyclerView.class);
    target.vodContainer = Utils.findRequiredViewAsType(source, R.id.vod_container, "field 'vodContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KidsActivity target = this.target;
    // A second unbind is an error, and clearing target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.categoriesContainer = null;
    target.vodContainer = null;
  }
}
