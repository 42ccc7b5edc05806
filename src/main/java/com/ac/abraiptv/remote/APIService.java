/*
 * Declares the provider's REST endpoints as a Retrofit interface. RetroClass builds one
 * implementation per base URL, and Gson turns each JSON response into the model types. Each method
 * returns a Call, which the caller runs or enqueues. All parameters go out as query-string values,
 * with the account name first.
 */
package com.ac.abraiptv.remote;

import com.ac.abraiptv.model.Channel;
import com.ac.abraiptv.model.EpgChannel;
import com.ac.abraiptv.model.LiveCategory;
import com.ac.abraiptv.model.Movie;
import com.ac.abraiptv.model.MovieInfo;
import com.ac.abraiptv.model.MoviesCategory;
import com.ac.abraiptv.model.Series;
import com.ac.abraiptv.model.SeriesCategory;
import com.ac.abraiptv.model.SeriesSeason;
import com.ac.abraiptv.model.SeriesSeasonEpisode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The provider's REST calls. Every call carries the account name; paths are relative to the
 * server's base URL.
 */
public interface APIService {
    @GET("live/categories")
    Call<ArrayList<LiveCategory>> getCategoriesChannels(@Query("username") String username);

    @GET("live/channels")
    Call<List<Channel>> getLiveChannels(@Query("username") String username);

    /**
     * The guide of one channel is a single object, not a list; EpgChannel.toList splits it into
     * current and next programmes for the EPG list.
     */
    @GET("live/epg")
    Call<EpgChannel> getChannelEpg(@Query("username") String username, @Query("channel_id") String channelId);

    @GET("movies/categories")
    Call<List<MoviesCategory>> getCategoriesMovies(@Query("username") String username);

    @GET("movies")
    Call<List<Movie>> getMoviesByCategory(@Query("username") String username, @Query("category_id") String categoryId);

    @GET("movies/info")
    Call<MovieInfo> getMovieInfo(@Query("username") String username, @Query("movie_id") String movieId);

    @GET("series/categories")
    Call<List<SeriesCategory>> getCategoriesSeries(@Query("username") String username);

    @GET("series")
    Call<List<Series>> getSeriesByCategory(@Query("username") String username, @Query("category_id") String categoryId);

    @GET("series/saisons")
    Call<List<SeriesSeason>> getSaisonsBySerie(@Query("username") String username, @Query("series_id") String seriesId);

    /**
     * Episodes are asked for by series id and season together, so a season value alone does not
     * pick them out.
     */
    @GET("series/episodes")
    Call<List<SeriesSeasonEpisode>> getEpisodesBySerieAndSaison(@Query("username") String username,
                                                                @Query("series_id") String seriesId,
                                                                @Query("saison") String saison);
}
