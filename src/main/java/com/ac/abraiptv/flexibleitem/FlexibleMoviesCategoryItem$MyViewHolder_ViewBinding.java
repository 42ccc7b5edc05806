/*
 * Binds the movies category view holder's categoryIcon field to the category_icon image view and
 * clears it on unbind.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleMoviesCategoryItem$MyViewHolder_ViewBinding implements Unbinder {
    private FlexibleMoviesCategoryItem.MyViewHolder target;

    public FlexibleMoviesCategoryItem$MyViewHolder_ViewBinding(FlexibleMoviesCategoryItem.MyViewHolder target,
                                                               View source) {
        this.target = target;

        // Throws if the item view has no category_icon image view, naming the field in the
        // message.
        target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        FlexibleMoviesCategoryItem.MyViewHolder target = this.target;
        // Unbinding twice throws, as the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryIcon = null;
    }
}
