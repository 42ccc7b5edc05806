/*
 * Wraps one SeriesCategory as a row of a FlexibleAdapter list. The adapter inflates
 * item_series_category, builds a MyViewHolder over it and then calls bindViewHolder, which sizes
 * the icon, loads it with Glide and registers this item as the row's click listener. A click asks
 * the shared VODHolder to fetch the series of this category. Equality and hashing both use the
 * category id only.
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
import com.ac.abraiptv.model.SeriesCategory;
import com.ac.abraiptv.param.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FlexibleSeriesCategoryItem extends AbstractFlexibleItem<FlexibleSeriesCategoryItem.MyViewHolder> implements View.OnClickListener {

    private SeriesCategory seriesCategory;
    private static final String TAG = FlexibleSeriesCategoryItem.class.getSimpleName();

    public SeriesCategory getSeriesCategory() {
        return seriesCategory;
    }

    public FlexibleSeriesCategoryItem(SeriesCategory seriesCategory) {
        this.seriesCategory = seriesCategory;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FlexibleSeriesCategoryItem) {
            FlexibleSeriesCategoryItem inItem = (FlexibleSeriesCategoryItem) o;
            // Only ids are compared, so two items wrapping categories with the same id are equal;
            // hashCode below hashes that same id to stay consistent with this.
            return seriesCategory.getId().equals(inItem.seriesCategory.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(seriesCategory.getId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_series_category;
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {
        // Set again on each bind because holders are recycled: the row must call back the item now
        // bound to it, not one it showed before.
        holder.getContentView().setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = holder.categoryIcon.getLayoutParams();
        layoutParams.height = Config.ICON_SIZE;
        // Width is 1.34 times the height, truncated by the int cast; with an ICON_SIZE of 100 the
        // icon would be 134 wide and 100 high.
        layoutParams.width = (int)(Config.ICON_SIZE * 1.34);
        holder.categoryIcon.setLayoutParams(layoutParams);

        // The placeholder shows while the image loads and the error drawable if loading fails; the
        // icon string also serves as the cache signature.
        Glide.with(holder.categoryIcon.getContext())
                .load(seriesCategory.getIcon())
                .error(R.drawable.carrousel_background)
                .placeholder(R.drawable.icon_carrousel_loading)
                .signature(new StringSignature(seriesCategory.getIcon()))
                .into(holder.categoryIcon);
    }

    @Override
    public void onClick(View v) {
        Log.wtf(TAG, "let's fetch series By Category: " + seriesCategory.getId());
        VODHolder.getInstance().fetchSeriesByCategory(seriesCategory.getId());
    }

    class MyViewHolder extends FlexibleViewHolder {

        @BindView(R.id.category_icon)
        ImageView categoryIcon;

        private MyViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}
