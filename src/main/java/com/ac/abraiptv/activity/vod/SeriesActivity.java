/*
 * Lets the user browse series through a category carousel and a grid, both fed by one
 * FlexibleAdapter. The activity observes the VODHolder singleton: onCreate registers itself and
 * asks the holder to fetch series categories, and each notification rebuilds the adapter from the
 * list for the holder's current Display, showing either the carousel or the grid. Back first
 * closes an open search, then moves the holder's display to its root and rebuilds. It leaves the
 * activity only at a display with no root. onDestroy unregisters the activity and resets the
 * display, because the holder's state outlives the activity.
 */
package com.ac.abraiptv.activity.vod;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.app.MainApp;
import com.ac.abraiptv.components.AutoFitGridLayoutManager;
import com.ac.abraiptv.components.HorizontalCarouselRecyclerView;
import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.param.Config;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SeriesActivity extends AppCompatActivity implements Observer {
    private static final String TAG = SeriesActivity.class.getSimpleName();
    @BindView(R.id.search_placeholder) SearchView searchView;
    @BindView(R.id.categories_container) HorizontalCarouselRecyclerView categoriesContainer;
    @BindView(R.id.vod_container) RecyclerView vodContainer;
    /**
     * The carousel and the grid share this adapter, and updateAdapter keeps only one of them
     * visible at a time.
     */
    FlexibleAdapter<IFlexible> flexibleAdapter = new FlexibleAdapter<>(Lists.newArrayList());
    private Gson gson = new Gson();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy.
        VODHolder.getInstance().addObserver(this);
        // A static value shared with other code, set to a third of the display height; for
        // example, a height of 1080 gives 360.
        Config.ICON_SIZE = getWindowManager().getDefaultDisplay().getHeight() / 3;

        Log.wtf(TAG, "In " + TAG);
        vodContainer.setLayoutManager(new AutoFitGridLayoutManager(this, 180));

        ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_button);
        searchIcon.setColorFilter(getResources().getColor(android.R.color.white));
        ImageView cancelIcon = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        cancelIcon.setColorFilter(getResources().getColor(android.R.color.white));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // For SearchView, the first setIconified(true) clears any text and the second
                // collapses the view back to its icon.
                if (newText.length() == 0) {
                    searchView.setIconified(true);
                    searchView.setIconified(true);
                }
                // The filter applies to all items currently in the shared adapter; returning false
                // leaves the default handling of the event in place.
                flexibleAdapter.setFilter(newText);
                flexibleAdapter.filterItems();
                return false;
            }
        });

        categoriesContainer.initialize(flexibleAdapter, 0.3f);
        vodContainer.setAdapter(flexibleAdapter);
        vodContainer.setHasFixedSize(true);

        // A click only logs and shows the position in a toast; returning true marks the click as
        // handled.
        flexibleAdapter.mItemClickListener = (view, position) -> {
            Log.wtf(TAG, "onItemClick: " + position);
            Toast.makeText(MainApp.getInstance().getApplicationContext(), "Item " + position + " Clicked! :)", Toast.LENGTH_SHORT).show();
            return true;
        };

        // The fetched data arrives later through update, which fills the adapter for the current
        // display.
        VODHolder.getInstance().fetchSeriesCategories();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        VODHolder.getInstance().deleteObserver(this);
        // Resets the singleton so the next opening starts at the series categories, not at the
        // level where the user left.
        VODHolder.getInstance().setDisplay(VODHolder.Display.SERIES_CATEGORIES);
    }

    @Override public void onBackPressed() {
        // An open search is closed first, and back does nothing else on that press.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            searchView.setIconified(true);
        } else {
            VODHolder.Display currentDisplay = VODHolder.getInstance().getDisplay();
            Log.wtf(TAG, "currentDisplay : " + currentDisplay);
            Log.wtf(TAG, "currentDisplay.root : " + (currentDisplay.getRoot() != null ? currentDisplay.getRoot() : "null"));
            // A display with no root is the top level, so back falls through to the normal finish.
            if (currentDisplay.getRoot() != null) {
                VODHolder.getInstance().setDisplay(currentDisplay.getRoot());
                updateAdapter();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void updateAdapter() {

        // Category displays show the carousel and hide the grid, while lists of items show the
        // grid; a display without a case leaves the adapter and visibility as they were.
        switch (VODHolder.getInstance().getDisplay()) {
            case MOVIES_CATEGORIES:
                updateAdapterWithList(VODHolder.getInstance().getMoviesCategories());
                vodContainer.setVisibility(View.GONE);
                categoriesContainer.setVisibility(View.VISIBLE);
                break;

            case MOVIES_BY_CATEGORY:
                updateAdapterWithList(VODHolder.getInstance().getMoviesByCategory());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;

            case SERIES_CATEGORIES:
                updateAdapterWithList(VODHolder.getInstance().getSeriesCategories());
                vodContainer.setVisibility(View.GONE);
                categoriesContainer.setVisibility(View.VISIBLE);
                break;

            case SERIES_BY_CATEGORY:
                updateAdapterWithList(VODHolder.getInstance().getSeriesByCategory());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;

            case SERIES_SEASONS:
                updateAdapterWithList(VODHolder.getInstance().getSeriesSeasons());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;

            case SERIES_SEASON_EPISODES:
                updateAdapterWithList(VODHolder.getInstance().getSeriesSeasonEpisodes());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;
        }
    }

    private void focusVodContainer() {
        // The delay lets the grid lay out its new children before taking focus.
        new Handler().postDelayed(() -> {
            vodContainer.getChildAdapterPosition(vodContainer.getFocusedChild());
            vodContainer.requestFocus();
        }, 100);
    }

    private <T> void updateAdapterWithList(List<T> list) {
        Log.wtf(TAG, "updating vodContainer with list: " + list);
        // clear removes the items and emptyBin then drops the removed items the adapter keeps for
        // undo, so the old list is fully gone before the new one is added.
        flexibleAdapter.clear();
        flexibleAdapter.emptyBin();

        for (T item : list) {
            // Every element must implement FlexibleAdapterMapper, or the cast throws
            // ClassCastException partway through the list.
            flexibleAdapter.addItem(((FlexibleAdapterMapper) item).mapToFlexibleItem());
        }
        // The list view is refreshed once, after all items have been added.
        flexibleAdapter.notifyDataSetChanged();

        focusVodContainer();
    }

    @Override public void update(Observable observable, Object data) {
        Log.wtf(TAG, "In Observer.");
        // Notifications from any other observable are ignored.
        if (observable instanceof VODHolder) {
            updateAdapter();
        }
    }
}
