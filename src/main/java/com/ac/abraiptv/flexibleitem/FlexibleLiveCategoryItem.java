/*
 * Wraps a LiveCategory as a FlexibleAdapter item that shows the category's icon in the
 * item_live_category layout. Identity for the adapter comes from the category id alone, and equals
 * and hashCode agree on it. On bind, the image box is sized from Config.ICON_SIZE and the picture
 * is loaded with Glide. The category named Favoris gets a bundled drawable instead of its own
 * icon.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.model.LiveCategory;
import com.ac.abraiptv.param.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FlexibleLiveCategoryItem extends AbstractFlexibleItem<FlexibleLiveCategoryItem.MyViewHolder> {
    private static final String      TAG = "FlexibleLiveCategoryItem";
    private LiveCategory             liveCategory;
    public LiveCategory getLiveCategory() { return liveCategory; }
    public FlexibleLiveCategoryItem(LiveCategory liveCategory) { this.liveCategory = liveCategory; }
    @Override
    public boolean  equals(Object inObject) {
        if (inObject instanceof FlexibleLiveCategoryItem) {
            FlexibleLiveCategoryItem inItem = (FlexibleLiveCategoryItem) inObject;
            // Only the ids are compared, so two items whose categories share an id are equal even
            // if name or icon differ.
            return this.liveCategory.getId().equals(inItem.liveCategory.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id; otherwise it uses the id's own hash, matching
        // equals.
        return Objects.hashCode(this.liveCategory.getId());
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {

        ViewGroup.LayoutParams params   = holder.cover.getLayoutParams();
        params.height     = Config.ICON_SIZE;
        // Width is 1.34 times the height, truncated: an ICON_SIZE of 100 gives a 134 by 100 box.
        params.width      = (int) (Config.ICON_SIZE * 1.34);
        holder.cover.setLayoutParams(params);
        // The match ignores case, so "favoris" or "FAVORIS" also get the bundled icon and skip the
        // download.
        if (liveCategory.getName().equalsIgnoreCase("Favoris")) {
            Glide.with(holder.cover.getContext())
                    .load(R.drawable.icon_favoris)
                    .into(holder.cover);
        }else{
            // Shows the loading drawable while fetching and the carrousel background if the load
            // fails.
            Glide.with(holder.cover.getContext())
                    .load(liveCategory.getIcon())
                    .error(R.drawable.carrousel_background)
                    .placeholder(R.drawable.icon_carrousel_loading)
                    .signature(new StringSignature(liveCategory.getIcon()))
                    .into(holder.cover);
        }

    }

    @Override
    public int getLayoutRes() { return R.layout.item_live_category; }

    /**
     * Provide a reference to the views for each data item
     * Complex data labels may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    class MyViewHolder extends FlexibleViewHolder {

        @BindView(R.id.iconCategoryLive)
        ImageView cover;

        private MyViewHolder(View view, FlexibleAdapter adapter){
            super(view, adapter);
            // Fills the cover field through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
