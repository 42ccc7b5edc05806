/*
 * Binds the live channel view holder's name text, icon, bookmark marker and background layout to
 * their views in the inflated item. On unbind it nulls all four.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;

public class FlexibleLiveChannelItem$MyViewHolder_ViewBinding implements Unbinder {
    private FlexibleLiveChannelItem.MyViewHolder target;

    public FlexibleLiveChannelItem$MyViewHolder_ViewBinding(FlexibleLiveChannelItem.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. Every layout
        // handed to FlexibleLiveChannelItem must therefore contain all four ids.
        target.txtNomChannelLive = Utils.findRequiredViewAsType(source, R.id.txtNomChannelLive, "field 'txtNomChannelLive'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.bookmarked = Utils.findRequiredViewAsType(source, R.id.bookmarked, "field 'bookmarked'", ImageView.class);
        target.layoutId = Utils.findRequiredViewAsType(source, R.id.layoutId, "field 'layoutId'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlexibleLiveChannelItem.MyViewHolder target = this.target;
        // Unbinding twice throws because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNomChannelLive = null;
        target.imgIcon = null;
        target.bookmarked = null;
        target.layoutId = null;
    }
}
