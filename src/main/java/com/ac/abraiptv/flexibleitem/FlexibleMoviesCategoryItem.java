/*
 * Wraps a MoviesCategory as a clickable FlexibleAdapter item showing only the category icon in the
 * item_movies_category layout, with equality and hashing by category id. Binding sizes the icon
 * from Config.ICON_SIZE, attaches the item as the row's click listener and loads the icon with
 * Glide. A click does not navigate by itself. It asks the VODHolder singleton to fetch the movies
 * for this category's id.
 */
package com.ac.abraiptv.flexibleitem;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.activity.vod.VODHolder;
import com.ac.abraiptv.model.MoviesCategory;
import com.ac.abraiptv.param.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FlexibleMoviesCategoryItem extends AbstractFlexibleItem<FlexibleMoviesCategoryItem.MyViewHolder> implements View.OnClickListener {
    private static final String TAG = "FlexibleMoviesCategoryItem";
    private MoviesCategory      moviesCategory;
    public MoviesCategory getMoviesCategory() { return moviesCategory; }
    public FlexibleMoviesCategoryItem(MoviesCategory moviesCategory) { this.moviesCategory = moviesCategory; }
    @Override
    public boolean  equals(Object inObject) {
        if (inObject instanceof FlexibleMoviesCategoryItem) {
            FlexibleMoviesCategoryItem inItem = (FlexibleMoviesCategoryItem) inObject;
            // Only ids are compared, so the adapter treats two category objects sharing an id as
            // one item.
            return this.moviesCategory.getId().equals(inItem.moviesCategory.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.moviesCategory.getId());
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {

            ViewGroup.LayoutParams params   = holder.categoryIcon.getLayoutParams();
            params.height     = Config.ICON_SIZE;
            // Same 1.34 aspect as the live category icon: an ICON_SIZE of 90 gives 120.6, stored
            // as 120 after the cast.
            double coverWidth = Config.ICON_SIZE * 1.34;
            params.width      = (int) coverWidth;
            holder.categoryIcon.setLayoutParams(params);
            // Re-registered on each bind so a recycled row clicks through to the category now
            // bound to it.
            holder.getContentView().setOnClickListener(this);

            // Shows the loading drawable during the fetch and the carrousel background if it
            // fails.
            Glide.with(holder.categoryIcon.getContext())
                    .load(moviesCategory.getIcon())
                    .error(R.drawable.carrousel_background)
                    .placeholder(R.drawable.icon_carrousel_loading)
                    .signature(new StringSignature(moviesCategory.getIcon()))
                    .into(holder.categoryIcon);

    }

    @Override
    public void onClick(View v) {
        Log.wtf(TAG, "let's fetch movies By Category: " + moviesCategory.getId());
        // Passes only the category id, the same value equals and hashCode rely on.
        VODHolder.getInstance().fetchMoviesByCategory(moviesCategory.getId());
    }

    @Override
    public int getLayoutRes() { return R.layout.item_movies_category; }

    /**
     * Provide a reference to the views for each data item
     * Complex data labels may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    class MyViewHolder extends FlexibleViewHolder {
        @BindView(R.id.category_icon)
        ImageView    categoryIcon;
        private MyViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills categoryIcon through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
