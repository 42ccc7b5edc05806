/*
 * Looks up the name and cover views of an episode row by id and stores them in MyViewHolder;
 * unbind drops both references.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleSeriesSeasonEpisodeItem$MyViewHolder_ViewBinding implements Unbinder {
  private FlexibleSeriesSeasonEpisodeItem.MyViewHolder target;

  public FlexibleSeriesSeasonEpisodeItem$MyViewHolder_ViewBinding(FlexibleSeriesSeasonEpisodeItem.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlexibleSeriesSeasonEpisodeItem.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind hits the check above and throws
    // instead of repeating the clear.
    this.target = null;

    target.name = null;
    target.cover = null;
  }
}
