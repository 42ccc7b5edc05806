/*
 * Presents one SeriesSeasonEpisode as a list row: the episode name as text and, as its picture,
 * the icon of the series that the episode's season belongs to. Clicking the row opens
 * PlayerVodExoActivity on the episode's URL. The item can be filtered by words typed against its
 * name, and its identity for equals and hashCode is the episode URL.
 */
package com.ac.abraiptv.flexibleitem;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.activity.vod.PlayerVodExoActivity;
import com.ac.abraiptv.model.SeriesSeasonEpisode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FlexibleSeriesSeasonEpisodeItem extends AbstractFlexibleItem<FlexibleSeriesSeasonEpisodeItem.MyViewHolder> implements IFilterable<String>, View.OnClickListener {
    private SeriesSeasonEpisode seriesSeasonEpisode;
    private static final String TAG = FlexibleSeriesSeasonEpisodeItem.class.getSimpleName();

    public SeriesSeasonEpisode getSeriesSeasonEpisode() {
        return seriesSeasonEpisode;
    }

    public FlexibleSeriesSeasonEpisodeItem(SeriesSeasonEpisode seriesSeasonEpisode) {
        this.seriesSeasonEpisode = seriesSeasonEpisode;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FlexibleSeriesSeasonEpisodeItem) {
            FlexibleSeriesSeasonEpisodeItem inItem = (FlexibleSeriesSeasonEpisodeItem) o;
            // Two items with the same URL are equal whatever their names, matching the hashCode
            // below.
            return seriesSeasonEpisode.getUrl().equals(inItem.seriesSeasonEpisode.getUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(seriesSeasonEpisode.getUrl());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_series_season_episode;
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {
        // Reattached on every bind, since a recycled holder would otherwise keep the listener of
        // the item it showed earlier.
        holder.getContentView().setOnClickListener(this);
        holder.name.setText(seriesSeasonEpisode.getName());

        // The cover comes from the parent series two levels up, so every episode of a series shows
        // the same image, cached under that icon string as its signature.
        Glide.with(holder.cover.getContext())
                .load(seriesSeasonEpisode.getSeriesSeason().getSeries().getIcon())
                .error(R.drawable.img_load)
                .signature(new StringSignature(seriesSeasonEpisode.getSeriesSeason().getSeries().getIcon()))
                .into(holder.cover);
    }

    /**
     * Only the URL is passed to the player, under the MEDIA_LINK key. The activity starts from
     * the clicked view's context.
     */
    @Override
    public void onClick(View v) {
        Log.wtf(TAG, "let's show Episode " + seriesSeasonEpisode.getName());
        Intent intent = new Intent(v.getContext(), PlayerVodExoActivity.class);
        intent.putExtra(PlayerVodExoActivity.MEDIA_LINK, seriesSeasonEpisode.getUrl());
        v.getContext().startActivity(intent);
    }

    /**
     * Leading commas and spaces are stripped first because split would otherwise yield an empty
     * first word, and every name contains the empty string. Trailing separators need no stripping,
     * since split drops trailing empty words. Example: " ep, 3 " becomes ["ep", "3"], and a name
     * like "Episode 1" matches through "ep". An empty constraint still gives one empty word and
     * matches all.
     */
    @Override
    public boolean filter(String constraint) {
        //Split the input in words (regardless the order), eg. "hallo foo" will match "My Hallo Foo Pratictice" and "foo,hallo" will match "Pratictice, Hallo Foo"
        String[] words = constraint.replaceFirst("^[, ]+", "").split("([, ]+)");
        // Returns on the first word found in the lowercased name; any one word is enough.
        for (String word : words)
            if (seriesSeasonEpisode.getName().toLowerCase().contains(word.toLowerCase()))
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
