/*
 * Keeps one shared copy of the video-on-demand catalogue and tells Observable listeners each time
 * part of it is reloaded. Each fetch method first records in display which screen level is now
 * shown, then queues an asynchronous Retrofit call. A successful response replaces the matching
 * list wholesale and notifies observers with no argument, so observers must read getDisplay and
 * the getters to decide what to redraw. Season and episode fetches depend on each other through
 * back-references set on the returned items.
 */
package com.ac.abraiptv.activity.vod;

import android.util.Log;
import android.widget.Toast;

import com.ac.abraiptv.app.MainApp;
import com.ac.abraiptv.model.Authentication;
import com.ac.abraiptv.model.Movie;
import com.ac.abraiptv.model.MoviesCategory;
import com.ac.abraiptv.model.Series;
import com.ac.abraiptv.model.SeriesCategory;
import com.ac.abraiptv.model.SeriesSeason;
import com.ac.abraiptv.model.SeriesSeasonEpisode;
import com.ac.abraiptv.remote.RetroClass;
import com.ac.abraiptv.webservice.Rest;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.List;
import java.util.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the VOD catalogue (movies and series) and notifies observers when it changes.
 */
public class VODHolder extends Observable {
    private static final String TAG = VODHolder.class.getSimpleName();
    public static final String KIDS_CATEGORY_ID = "31";

    /**
     * Screen levels of the catalogue browser; root names the level one step up, so
     * SERIES_SEASON_EPISODES leads back to SERIES_SEASONS, then SERIES_BY_CATEGORY, then
     * SERIES_CATEGORIES.
     */
    enum Display {
        MOVIES_CATEGORIES, MOVIES_BY_CATEGORY(MOVIES_CATEGORIES),
        SERIES_CATEGORIES, SERIES_BY_CATEGORY(SERIES_CATEGORIES),
        SERIES_SEASONS(SERIES_BY_CATEGORY), SERIES_SEASON_EPISODES(SERIES_SEASONS);

        private Display root;

        public Display getRoot() {
            return root;
        }

        /**
         * Used by MOVIES_CATEGORIES and SERIES_CATEGORIES, which leaves their root null and marks
         * them as top levels.
         */
        Display() {
        }

        Display(Display root) {
            this.root = root;
        }

    }

    /**
     * Set at the start of every fetch, before its response arrives, so it reflects the most
     * recently started request, not necessarily the one whose response triggers a notification.
     */
    private Display display = Display.MOVIES_CATEGORIES;

    /**
     * Each list starts empty and is swapped for the response body on success rather than filled in
     * place, so a list obtained earlier from a getter keeps its old contents.
     */
    private List<MoviesCategory> moviesCategories = Lists.newArrayList();
    private List<Movie> moviesByCategory = Lists.newArrayList();
    private List<SeriesCategory> seriesCategories = Lists.newArrayList();
    private List<Series> seriesByCategory = Lists.newArrayList();
    private List<SeriesSeason> seriesSeasons = Lists.newArrayList();
    private List<SeriesSeasonEpisode> seriesSeasonEpisodes = Lists.newArrayList();

    private Gson gson;

    /**
     * Built eagerly when the class loads, so the constructor's two requests start then; the
     * constructor is public, and any further instance would start its own requests and hold its
     * own catalogue.
     */
    private static final VODHolder instance = new VODHolder();

    public static VODHolder getInstance() {
        return instance;
    }

    private Authentication authentication;

    public VODHolder() {
        Log.wtf(TAG, "initVODHolder. ");
        gson = new Gson();
        // Read once here; every request sends this username, so a later change in stored
        // preferences does not reach this instance.
        authentication = Authentication.getAuthenticationFromPreferences();

        // Series categories are requested first and movie categories second, so display ends at
        // MOVIES_CATEGORIES; both lists are still empty, so both calls go to the network and may
        // answer in either order.
        fetchSeriesCategories();
        fetchMoviesCategories();
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public List<MoviesCategory> getMoviesCategories() {
        return moviesCategories;
    }

    public List<Movie> getMoviesByCategory() {
        return moviesByCategory;
    }

    public List<SeriesCategory> getSeriesCategories() {
        return seriesCategories;
    }

    public List<Series> getSeriesByCategory() {
        return seriesByCategory;
    }

    public List<SeriesSeason> getSeriesSeasons() {
        return seriesSeasons;
    }

    public List<SeriesSeasonEpisode> getSeriesSeasonEpisodes() {
        return seriesSeasonEpisodes;
    }

    public void fetchMoviesCategories() {
        setDisplay(Display.MOVIES_CATEGORIES);

        // Already loaded: just notify observers again
        if (moviesCategories.size() > 0) {
            setChanged();
            notifyObservers();
            return;
        }

        // Nothing is cached yet, so the categories are requested; an unsuccessful HTTP status
        // leaves the list empty and sends no notification, so the next call tries the network
        // again.
        Call<List<MoviesCategory>> call = RetroClass.getAPIService(Rest.SERVER).getCategoriesMovies(authentication.getUsername());

        call.enqueue(new Callback<List<MoviesCategory>>() {
            @Override
            public void onResponse(Call<List<MoviesCategory>> call, Response<List<MoviesCategory>> response) {
                // notifyObservers runs the observers synchronously, so an exception from an
                // observer or from the update lands in this catch and is only printed.
                try {
                    if (response.isSuccessful()) {
                        moviesCategories = response.body();

                        setChanged();
                        notifyObservers();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<MoviesCategory>> call, Throwable t) {

                // Only transport failures reach here; the toast asks the user to check their
                // Internet connection, and the list and observers are left untouched.
                Toast.makeText(MainApp.getInstance().getApplicationContext(), "Merci de vérifier votre connexion Internet !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * No cache here: every call requests the movies of categoryId again and replaces
     * moviesByCategory on success.
     */
    public void fetchMoviesByCategory(String categoryId) {
        setDisplay(Display.MOVIES_BY_CATEGORY);

        Call<List<Movie>> call = RetroClass.getAPIService(Rest.SERVER).getMoviesByCategory(authentication.getUsername(), categoryId);

        call.enqueue(new Callback<List<Movie>>() {
            @Override
            public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
                try {
                    if (response.isSuccessful()) {
                        moviesByCategory = response.body();

                        setChanged();
                        notifyObservers();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Movie>> call, Throwable t) {

                Toast.makeText(MainApp.getInstance().getApplicationContext(), "Merci de vérifier votre connexion Internet !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as fetchMoviesCategories for series, including reuse of a non-empty list without a
     * request.
     */
    public void fetchSeriesCategories() {
        setDisplay(Display.SERIES_CATEGORIES);

        // Already loaded: just notify observers again
        if (seriesCategories.size() > 0) {
            setChanged();
            notifyObservers();
            return;
        }

        Call<List<SeriesCategory>> call = RetroClass.getAPIService(Rest.SERVER).getCategoriesSeries(authentication.getUsername());

        call.enqueue(new Callback<List<SeriesCategory>>() {
            @Override
            public void onResponse(Call<List<SeriesCategory>> call, Response<List<SeriesCategory>> response) {
                try {
                    if (response.isSuccessful()) {
                        seriesCategories = response.body();

                        setChanged();
                        notifyObservers();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<SeriesCategory>> call, Throwable t) {

                Toast.makeText(MainApp.getInstance().getApplicationContext(), "Merci de vérifier votre connexion Internet !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Like fetchMoviesByCategory, always goes to the network for the given categoryId.
     */
    public void fetchSeriesByCategory(String categoryId) {
        setDisplay(Display.SERIES_BY_CATEGORY);

        Call<List<Series>> call = RetroClass.getAPIService(Rest.SERVER).getSeriesByCategory(authentication.getUsername(), categoryId);

        call.enqueue(new Callback<List<Series>>() {
            @Override
            public void onResponse(Call<List<Series>> call, Response<List<Series>> response) {
                try {
                    if (response.isSuccessful()) {
                        seriesByCategory = response.body();

                        setChanged();
                        notifyObservers();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Series>> call, Throwable t) {

                Toast.makeText(MainApp.getInstance().getApplicationContext(), "Merci de vérifier votre connexion Internet !", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void fetchSeriesSeasons(Series series) {
        setDisplay(Display.SERIES_SEASONS);

        // series must be non-null, because its id is read before the call is queued.
        Call<List<SeriesSeason>> call = RetroClass.getAPIService(Rest.SERVER).getSaisonsBySerie(authentication.getUsername(), series.getId());

        call.enqueue(new Callback<List<SeriesSeason>>() {
            @Override
            public void onResponse(Call<List<SeriesSeason>> call, Response<List<SeriesSeason>> response) {
                try {
                    if (response.isSuccessful()) {
                        seriesSeasons = response.body();

                        // Attaching the parent series is what lets fetchSeriesSeasonEpisodes read
                        // the series id, so seasons passed there should come from this list.
                        for (SeriesSeason seriesSeason : seriesSeasons) {
                            seriesSeason.setSeries(series);
                        }

                        setChanged();
                        notifyObservers();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<SeriesSeason>> call, Throwable t) {

                Toast.makeText(MainApp.getInstance().getApplicationContext(), "Merci de vérifier votre connexion Internet !", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void fetchSeriesSeasonEpisodes(SeriesSeason seriesSeason) {
        setDisplay(Display.SERIES_SEASON_EPISODES);

        // Sends the season's series id and its index; a season without an attached series throws
        // here before any request is made.
        Call<List<SeriesSeasonEpisode>> call = RetroClass.getAPIService(Rest.SERVER).getEpisodesBySerieAndSaison(authentication.getUsername(), seriesSeason.getSeries().getId(), seriesSeason.getIndex());

        call.enqueue(new Callback<List<SeriesSeasonEpisode>>() {
            @Override
            public void onResponse(Call<List<SeriesSeasonEpisode>> call, Response<List<SeriesSeasonEpisode>> response) {
                try {
                    if (response.isSuccessful()) {
                        seriesSeasonEpisodes = response.body();

                        // Each episode is linked back to the season it was requested for, and
                        // through it to its series.
                        for (SeriesSeasonEpisode seriesSeasonEpisode : seriesSeasonEpisodes) {
                            seriesSeasonEpisode.setSeriesSeason(seriesSeason);
                        }

                        setChanged();
                        notifyObservers();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<SeriesSeasonEpisode>> call, Throwable t) {

                Toast.makeText(MainApp.getInstance().getApplicationContext(), "Merci de vérifier votre connexion Internet !", Toast.LENGTH_LONG).show();
            }
        });
    }
}
