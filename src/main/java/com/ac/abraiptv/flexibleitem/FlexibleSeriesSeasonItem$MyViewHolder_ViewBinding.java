/*
 * Stores the season row's name and cover views in MyViewHolder, found by id in the row view, and
 * nulls them on unbind so the holder no longer refers to them.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleSeriesSeasonItem$MyViewHolder_ViewBinding implements Unbinder {
  private FlexibleSeriesSeasonItem.MyViewHolder target;

  public FlexibleSeriesSeasonItem$MyViewHolder_ViewBinding(FlexibleSeriesSeasonItem.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlexibleSeriesSeasonItem.MyViewHolder target = this.target;
    // Calling unbind a second time throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.cover = null;
  }
}
