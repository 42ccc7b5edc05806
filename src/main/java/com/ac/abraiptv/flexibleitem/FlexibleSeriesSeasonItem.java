/*
 * Shows one SeriesSeason as a list row labelled with its index and pictured with its series' icon.
 * The adapter inflates item_series_season, creates a MyViewHolder and binds it; a click hands the
 * season to the shared VODHolder to fetch its episodes. Filtering and equality both work on the
 * season index string rather than on the displayed label.
 */
package com.ac.abraiptv.flexibleitem;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.activity.vod.VODHolder;
import com.ac.abraiptv.model.SeriesSeason;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FlexibleSeriesSeasonItem extends AbstractFlexibleItem<FlexibleSeriesSeasonItem.MyViewHolder> implements IFilterable<String>, View.OnClickListener {
    private SeriesSeason seriesSeason;
    private static final String TAG = FlexibleSeriesSeasonItem.class.getSimpleName();

    public SeriesSeason getSeriesSeason() {
        return seriesSeason;
    }

    public FlexibleSeriesSeasonItem(SeriesSeason seriesSeason) {
        this.seriesSeason = seriesSeason;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FlexibleSeriesSeasonItem) {
            FlexibleSeriesSeasonItem inItem = (FlexibleSeriesSeasonItem) o;
            // Seasons are compared by index alone, so two seasons with the same index are equal
            // even if their series differ; hashCode hashes the same index.
            return seriesSeason.getIndex().equals(inItem.seriesSeason.getIndex());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(seriesSeason.getIndex());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_series_season;
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {
        holder.getContentView().setOnClickListener(this);
        // The label adds a fixed prefix to the index, e.g. index "2" shows as "Saison 2".
        holder.name.setText("Saison " + seriesSeason.getIndex());

        Glide.with(holder.cover.getContext())
                .load(seriesSeason.getSeries().getIcon())
                .error(R.drawable.img_load)
                .signature(new StringSignature(seriesSeason.getSeries().getIcon()))
                .into(holder.cover);
    }

    @Override
    public void onClick(View v) {
        Log.wtf(TAG, "let's show series " + seriesSeason.getSeries().getId() + " seriesSeason " + seriesSeason.getIndex() + " episodes.");
        // The fetch takes the whole season object, which holds its series, not just the index.
        VODHolder.getInstance().fetchSeriesSeasonEpisodes(seriesSeason);
    }

    @Override
    public boolean filter(String constraint) {
        //Split the input in words (regardless the order), eg. "hallo foo" will match "My Hallo Foo Pratictice" and "foo,hallo" will match "Pratictice, Hallo Foo"
        String[] words = constraint.replaceFirst("^[, ]+", "").split("([, ]+)");
        // Words are matched against the bare index, not the label: "2" matches indexes "2" and
        // "12", while "saison" matches nothing unless the index itself holds it. Empty input
        // yields one empty word and matches every season.
        for (String word : words)
            if (seriesSeason.getIndex().toLowerCase().contains(word.toLowerCase()))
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
