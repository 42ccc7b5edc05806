/*
 * Binds the live category view holder's cover field to the iconCategoryLive image view and clears
 * it on unbind.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleLiveCategoryItem$MyViewHolder_ViewBinding implements Unbinder {
    private FlexibleLiveCategoryItem.MyViewHolder target;

    public FlexibleLiveCategoryItem$MyViewHolder_ViewBinding(FlexibleLiveCategoryItem.MyViewHolder target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, naming the field in the message.
        target.cover = Utils.findRequiredViewAsType(source, R.id.iconCategoryLive, "field 'cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        FlexibleLiveCategoryItem.MyViewHolder target = this.target;
        // A second unbind throws, since the target is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
    }
}
