/*
 * Wraps a Movie as a clickable, filterable FlexibleAdapter item in the item_movie layout, with
 * equality and hashing by movie id. Binding sets the name, loads the cover with Glide and makes
 * the item itself the row's click listener. A click opens MovieDetailActivity with the whole Movie
 * attached. filter matches comma- or space-separated query words against the movie name, ignoring
 * case.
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
import com.ac.abraiptv.activity.vod.MovieDetailActivity;
import com.ac.abraiptv.model.Movie;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FlexibleMovieItem extends AbstractFlexibleItem<FlexibleMovieItem.MyViewHolder> implements IFilterable<String>, View.OnClickListener {
    private static final String TAG = "FlexibleMovieItem";
    private Movie               movie;
    public Movie getMovie() { return movie; }
    public FlexibleMovieItem(Movie movie) { this.movie = movie; }

    @Override
    public boolean  equals(Object inObject) {
        if (inObject instanceof FlexibleMovieItem) {
            FlexibleMovieItem inItem = (FlexibleMovieItem) inObject;
            // Only ids are compared, so the adapter treats two Movie objects with the same id as
            // one item.
            return this.movie.getId().equals(inItem.movie.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.movie.getId());
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {
        // Set on every bind because holders are recycled; the listener must be the item now shown,
        // not one bound to this view earlier.
        holder.getContentView().setOnClickListener(this);
        holder.name.setText(movie.getName());
        // Any exception while starting the Glide load is printed and swallowed, so binding still
        // finishes with the name set.
        try {
            Glide.with(holder.cover.getContext())
                    .load(movie.getIcon())
                    .error(R.drawable.img_load)
                    .signature(new StringSignature(movie.getIcon()))
                    .into(holder.cover);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onClick(View v) {
        Log.wtf(TAG, "let's show movie Details " + movie.getId());
        Intent intent = new Intent(v.getContext(), MovieDetailActivity.class);
        // The whole Movie travels as the MOVIE extra, so it has to be serializable or
        // parcelable.
        intent.putExtra(MovieDetailActivity.MOVIE, movie);
        v.getContext().startActivity(intent);
    }

    /**
     * Enables the search on movies name through <b>adapter.filterItems(String)</b>
     * @param newText string
     * @return boolean true if movie fits search
     */
    @Override
    public boolean filter(String newText) {
        // Query "  war, star" loses its leading separators and splits into "war" and "star". A
        // name containing either matches, and an empty query matches every movie.
        String[] words= newText.replaceFirst("^[, ]+", "").split("([, ]+)");
        for(String word:words) {
            if (movie.getName().toLowerCase().contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutRes() { return R.layout.item_movie; }

    class MyViewHolder extends FlexibleViewHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView  name;

        private MyViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
