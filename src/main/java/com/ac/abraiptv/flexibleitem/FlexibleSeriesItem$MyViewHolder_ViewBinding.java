/*
 * Binds MyViewHolder's name TextView and cover ImageView from the row view by id, failing with an
 * exception if either is absent or of another type, and sets both fields back to null on unbind.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleSeriesItem$MyViewHolder_ViewBinding implements Unbinder {
  private FlexibleSeriesItem.MyViewHolder target;

  public FlexibleSeriesItem$MyViewHolder_ViewBinding(FlexibleSeriesItem.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlexibleSeriesItem.MyViewHolder target = this.target;
    // Guards against clearing twice: after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.cover = null;
  }
}
