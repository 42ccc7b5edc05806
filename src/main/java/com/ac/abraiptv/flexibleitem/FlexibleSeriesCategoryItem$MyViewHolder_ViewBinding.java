/*
 * Binds MyViewHolder's categoryIcon field to the ImageView with id category_icon in the row view,
 * and clears that field again on unbind.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleSeriesCategoryItem$MyViewHolder_ViewBinding implements Unbinder {
  private FlexibleSeriesCategoryItem.MyViewHolder target;

  public FlexibleSeriesCategoryItem$MyViewHolder_ViewBinding(FlexibleSeriesCategoryItem.MyViewHolder target,
      View source) {
    this.target = target;

    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlexibleSeriesCategoryItem.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryIcon = null;
  }
}
