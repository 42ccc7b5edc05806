package com.ac.abraiptv.flexibleitem;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.activity.vod.VODHolder;
import com.ac.abraiptv.model.Series;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * List item for one series. Clicking it loads its seasons, and search filters on its name.
 */
public class FlexibleSeriesItem extends AbstractFlexibleItem<FlexibleSeriesItem.MyViewHolder> implements IFilterable<String>, View.OnClickListener {
    private Series series;
    private static final String TAG = FlexibleSeriesItem.class.getSimpleName();

    public Series getSeries() {
        return series;
    }

    public FlexibleSeriesItem(Series series) {
        this.series = series;
    }

    /**
     * Equal when the series ids match, so a reloaded series keeps its row. A null id throws.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FlexibleSeriesItem) {
            FlexibleSeriesItem inItem = (FlexibleSeriesItem) o;
            return series.getId().equals(inItem.series.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(series.getId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_series;
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {
        // Set on every bind because holders are recycled and the click must reach the bound item.
        holder.getContentView().setOnClickListener(this);
        holder.name.setText(series.getName());

        // The cache key is the icon URL string. img_load appears only when loading fails.
        Glide.with(holder.cover.getContext())
                .load(series.getIcon())
                .error(R.drawable.img_load)
                .signature(new StringSignature(series.getIcon()))
                .into(holder.cover);
    }

    @Override
    public void onClick(View v) {
        Log.wtf(TAG, "let's show series seasons" + series.getId());
        VODHolder.getInstance().fetchSeriesSeasons(series);
    }

    /**
     * Words are split on runs of commas and spaces and checked case-insensitively. Any single
     * matching word is enough, so "foo bar" matches a series named "Bar". Leading separators are
     * dropped first; empty input produces an empty word that every name contains, so everything
     * matches.
     */
    @Override
    public boolean filter(String constraint) {
        //Split the input in words (regardless the order), eg. "hallo foo" will match "My Hallo Foo Pratictice" and "foo,hallo" will match "Pratictice, Hallo Foo"
        String[] words = constraint.replaceFirst("^[, ]+", "").split("([, ]+)");
        for (String word : words)
            if (series.getName().toLowerCase().contains(word.toLowerCase()))
                return true;
        return false;
    }

    class MyViewHolder extends FlexibleViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cover)
        ImageView cover;

        private MyViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
