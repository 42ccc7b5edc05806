/*
 * Browses movie video-on-demand content, starting with a fetch of the movie category list from the
 * shared VODHolder instance. Each VODHolder notification refills one FlexibleAdapter from the list
 * for the current display and shows it either in the horizontal category carousel or in the grid.
 * After each refill the grid is given focus after a short delay. Back navigation first closes an
 * open search, then climbs the Display hierarchy through getRoot and redraws, and leaves the
 * activity only at a display without a root. On destroy the observer is removed and the shared
 * display is reset to the movie categories.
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

public class MovieActivity extends AppCompatActivity implements Observer {

    private static final String TAG = MovieActivity.class.getSimpleName();
    @BindView(R.id.search_placeholder)
    SearchView searchView;
    @BindView(R.id.categories_container)
    HorizontalCarouselRecyclerView categoriesContainer;
    @BindView(R.id.vod_container)
    RecyclerView vodContainer;
    /**
     * One adapter backs both the carousel and the grid; updateAdapter hides whichever container
     * does not suit the current display.
     */
    FlexibleAdapter<IFlexible> flexibleAdapter = new FlexibleAdapter<>(Lists.newArrayList());
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        // Binding must precede any use of the views. Registering as observer comes before the
        // category fetch at the end of onCreate, so its result reaches update. Config.ICON_SIZE is
        // set globally to a third of the display height, e.g. 1080 px gives 360.
        ButterKnife.bind(this);

        // Register the Observer
        VODHolder.getInstance().addObserver(this);

        // Setup Icon Size
        Config.ICON_SIZE = getWindowManager().getDefaultDisplay().getHeight() / 3;

        // Setup DEBUG
        Log.wtf(TAG, "In " + TAG);

        // Setup VoD container to be composed of grid
        vodContainer.setLayoutManager(new AutoFitGridLayoutManager(this, 180));

        /*
         * Setup the search view
         * */
        ImageView searchMagIcon = searchView.findViewById(androidx.appcompat.R.id.search_button);
        // Tints the search view's magnifier and close icons white; both are found by their
        // AppCompat ids.
        searchMagIcon.setColorFilter(getResources().getColor(android.R.color.white));

        ImageView searchCloseIcon = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchCloseIcon.setColorFilter(getResources().getColor(android.R.color.white));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query collapses the search view to its icon, which makes
                // searchView.isIconified true again for onBackPressed.
                if (newText.length() == 0) {
                    searchView.setIconified(true);
                    searchView.setIconified(true);
                }
                flexibleAdapter.setFilter(newText);
                flexibleAdapter.filterItems();
                return false;
            }
        });

        // Populate the categories carousel with the adapter
        categoriesContainer.initialize(flexibleAdapter, 0.3f);
        vodContainer.setAdapter(flexibleAdapter);
        // Tells RecyclerView that content changes never alter its own size, so it can skip
        // re-measuring itself.
        vodContainer.setHasFixedSize(true);
        /**
         * Set the "itemClickListener" manually by code or implementing the interface
         * in your Activity, then set the listener for the adapter:
         */
        flexibleAdapter.mItemClickListener = new FlexibleAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // Clicks only log and toast the position; returning true marks the click as
                // handled.
                Log.wtf(TAG, "onItemClick: " + position);
                Toast.makeText(MainApp.getInstance().getApplicationContext(), "Item " + position + " Clicked! :)", Toast.LENGTH_SHORT).show();
                return true;
            }
        };

        /*
         * Fetch Movies Categories
         * */
        VODHolder.getInstance().fetchMoviesCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the shared VODHolder no longer calls update on a destroyed activity.
        VODHolder.getInstance().deleteObserver(this);
        // Resets the shared display, so whatever reads VODHolder next starts from the movie
        // categories rather than from where this screen stopped.
        VODHolder.getInstance().setDisplay(VODHolder.Display.MOVIES_CATEGORIES);
    }

    @Override
    public void onBackPressed() {
        // Back acts in steps. An expanded search view is closed first. Otherwise the display moves
        // to its root and the lists are redrawn, and only a display whose root is null finishes
        // the activity.
        if (searchView.isIconified()) {
            VODHolder.Display currentDisplay = VODHolder.getInstance().getDisplay();
            Log.wtf(TAG, "currentDisplay : " + currentDisplay);
            Log.wtf(TAG, "currentDisplay.root : " + (currentDisplay.getRoot() != null ? currentDisplay.getRoot() : "null"));
            if (currentDisplay.getRoot() != null) {
                VODHolder.getInstance().setDisplay(currentDisplay.getRoot());
                // updateAdapter reads whatever lists VODHolder currently holds for the root
                // display.
                updateAdapter();
            } else {
                super.onBackPressed();
            }
        } else {
            // A non-empty query takes two calls: the first clears the text and the second
            // collapses the view.
            searchView.setIconified(true);
            searchView.setIconified(true);
        }
    }

    /**
     * Index 0 fetches movie categories, 1 series categories and 2 the kids category; any other value
     * fetches nothing but still logs.
     */
    private void switchVODDisplayByMenu(int selection) {
        switch (selection) {
            case 0:
                /*
                 * Fetch Movies Categories
                 * */
                VODHolder.getInstance().fetchMoviesCategories();

                break;
            case 1:
                /*
                 * Fetch Series Categories
                 * */
                VODHolder.getInstance().fetchSeriesCategories();
                break;
            case 2:
                /*
                 * Fetch Kids Categories
                 * */
                VODHolder.getInstance().fetchMoviesByCategory(VODHolder.KIDS_CATEGORY_ID);
                break;
        }

        // DEBUG
        Log.wtf(TAG, "VODHolder.display is set to : " + VODHolder.getInstance().getDisplay());
    }

    /**
     * Chooses the list for VODHolder's current display. The category displays show the carousel
     * and hide the grid, and the movie, series, season and episode listings show the grid. A
     * display with no case here changes nothing.
     */
    private void updateAdapter() {
        switch (VODHolder.getInstance().getDisplay()) {
            case MOVIES_CATEGORIES: {
                updateAdapterWithList(VODHolder.getInstance().getMoviesCategories());

                vodContainer.setVisibility(View.GONE);
                categoriesContainer.setVisibility(View.VISIBLE);
                break;
            }
            case MOVIES_BY_CATEGORY: {
                updateAdapterWithList(VODHolder.getInstance().getMoviesByCategory());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;
            }
            case SERIES_CATEGORIES: {
                updateAdapterWithList(VODHolder.getInstance().getSeriesCategories());
                vodContainer.setVisibility(View.GONE);
                categoriesContainer.setVisibility(View.VISIBLE);
                break;
            }
            case SERIES_BY_CATEGORY: {
                updateAdapterWithList(VODHolder.getInstance().getSeriesByCategory());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;
            }
            case SERIES_SEASONS: {
                updateAdapterWithList(VODHolder.getInstance().getSeriesSeasons());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;
            }
            case SERIES_SEASON_EPISODES: {
                updateAdapterWithList(VODHolder.getInstance().getSeriesSeasonEpisodes());
                vodContainer.setVisibility(View.VISIBLE);
                categoriesContainer.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Posts the focus request 100 ms later on the calling thread's looper, after the current
     * refresh has been handled, so the grid takes focus once its new children are laid out.
     */
    private void focusVodContainer() {
        new Handler().postDelayed(() -> {
            vodContainer.getChildAdapterPosition(vodContainer.getFocusedChild());
            vodContainer.requestFocus();
        }, 100);
    }

    /**
     * Rebuilds the adapter: clear empties it and emptyBin drops items held for undo. Every element
     * must implement FlexibleAdapterMapper or the cast throws ClassCastException. An empty list
     * leaves the adapter empty, and a null list fails in the loop.
     */
    private <T> void updateAdapterWithList(List<T> list) {
        Log.wtf(TAG, "updating vodContainer with list: " + list);

        flexibleAdapter.clear();
        flexibleAdapter.emptyBin();

        for (T item : list) {
            flexibleAdapter.addItem(((FlexibleAdapterMapper) item).mapToFlexibleItem());
        }

        flexibleAdapter.notifyDataSetChanged();
        // Runs on every refresh, including category lists shown in the carousel while the grid is
        // hidden.
        focusVodContainer();
    }

    // Listen to changes from Observables
    @Override
    public void update(Observable o, Object arg) {
        // Only VODHolder notifications trigger a redraw; arg is ignored.
        Log.wtf(TAG, "In Observer.");

        if (o instanceof VODHolder) {
            updateAdapter();
        }
    }
}
