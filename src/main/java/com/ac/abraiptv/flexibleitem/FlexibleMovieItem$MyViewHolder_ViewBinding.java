/*
 * Binds the movie view holder's name text and cover image to the name and cover views of the item,
 * and clears both on unbind.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleMovieItem$MyViewHolder_ViewBinding implements Unbinder {
    private FlexibleMovieItem.MyViewHolder target;

    public FlexibleMovieItem$MyViewHolder_ViewBinding(FlexibleMovieItem.MyViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the item view lacks the id or holds another view type.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        FlexibleMovieItem.MyViewHolder target = this.target;
        // A repeated unbind throws, since the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.cover = null;
    }
}
