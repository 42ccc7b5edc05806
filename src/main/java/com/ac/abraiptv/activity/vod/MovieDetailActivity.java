/*
 * Shows one movie's details. The Movie passed in the launching Intent supplies the name, the cover
 * image and the stream URL, while the plot and the release year arrive later from an asynchronous
 * getMovieInfo request to the REST server. The watch button hands the URL to PlayerVodExoActivity.
 */
package com.ac.abraiptv.activity.vod;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.model.Authentication;
import com.ac.abraiptv.model.Movie;
import com.ac.abraiptv.model.MovieInfo;
import com.ac.abraiptv.remote.RetroClass;
import com.ac.abraiptv.webservice.Rest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key under which callers must put a Serializable Movie; onCreate casts and uses
     * it without a null check.
     */
    public static final String MOVIE = "MOVIE";
    @BindView(R.id.txtNameMovie)
    TextView txtNameMovie;

    @BindView(R.id.release_year)
    TextView  release_year;

    @BindView(R.id.txtDescription)
    TextView txtDescription;

    @BindView(R.id.cover)
    PorterShapeImageView cover;

    @BindView(R.id.btn_watch)
    ImageView btnWatch;

    Movie movie = new Movie();

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        ButterKnife.bind(this);

        movie = (Movie) getIntent().getSerializableExtra(MOVIE);


        txtNameMovie.setText(movie.getName());

        // The request takes the username stored in preferences and the movie id. The description
        // and year views keep their layout contents until it answers.
        getMovieInfo(Authentication.getAuthenticationFromPreferences().getUsername(), movie.getId());
        try {
            // StringSignature ties Glide's cache entry to the icon URL, and the error drawable is
            // shown if the load fails.
            Glide.with(this).load(movie.getIcon())
                    .error(R.drawable.img_not_found)
                    .signature(new StringSignature(movie.getIcon()))
                    .into(cover);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        btnWatch.setOnClickListener(v -> {
            // The URL is read from the movie field at click time and passed under the player's
            // MEDIA_LINK key.
            Intent intent = new Intent(MovieDetailActivity.this, PlayerVodExoActivity.class);
            intent.putExtra(PlayerVodExoActivity.MEDIA_LINK, movie.getUrl());
            startActivity(intent);

        });
    }


    public void getMovieInfo(String username, String movieID) {
        // On Android, Retrofit's enqueue runs the request off the main thread and delivers the
        // callbacks on it, so the views can be set here directly. Any exception, such as a null
        // body, is caught and printed, and an unsuccessful response leaves the views unchanged.
        RetroClass.getAPIService(Rest.SERVER).getMovieInfo(username, movieID).enqueue(new Callback<MovieInfo>() {
            @Override
            public void onResponse(Call<MovieInfo> call, Response<MovieInfo> response) {
                try {
                    if (response.isSuccessful()) {
                        txtDescription
                                .setText(response.body().getPlot());
                        release_year.setText(response.body().getDate());

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MovieInfo> call, Throwable t) {
                // Failures are only logged, and the description and year stay as they were.
                Log.d("onResponse", String.valueOf(t.getMessage()));

            }
        });
    }

}
