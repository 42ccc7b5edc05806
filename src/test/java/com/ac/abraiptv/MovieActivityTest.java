/*
 * Drives the movie screen end to end against the shared server that ServerTestRunner starts.
 * openActionMovies builds the screen, waits for three categories, taps the first one and waits
 * until the grid shows its two movies. Both tests start from that state. The first test filters
 * with the search box, steps back out with the back key, and checks that destroying the screen
 * takes exactly one observer off the VODHolder singleton. The second follows a movie into its
 * detail screen and from there to the player intent.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.abraiptv.activity.vod.MovieActivity;
import com.ac.abraiptv.activity.vod.MovieDetailActivity;
import com.ac.abraiptv.activity.vod.PlayerVodExoActivity;
import com.ac.abraiptv.activity.vod.VODHolder;
import com.ac.abraiptv.webservice.Rest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(ServerTestRunner.class)
public class MovieActivityTest {
    /**
     * Kept as fields so each test can read the screen, its category list and its grid after
     * openActionMovies has filled them.
     */
    private ActivityController<MovieActivity> screen;
    private MovieActivity activity;
    private RecyclerView categories;
    private RecyclerView grid;

    private void openActionMovies() {
        // setup() runs the lifecycle up to resumed, so the screen has begun loading its categories
        // before the wait below.
        screen = Robolectric.buildActivity(MovieActivity.class).setup();
        activity = screen.get();
        categories = activity.findViewById(R.id.categories_container);
        grid = activity.findViewById(R.id.vod_container);
        // The child-count check makes sure rows are laid out, not only held by the adapter,
        // because Ui.tap needs a view holder at the position.
        Ui.waitFor(() -> categories.getAdapter().getItemCount() == 3 && categories.getChildCount() > 0);
        Ui.tap(categories, 0);
        // Exactly two laid-out rows are expected for the first category; any other count makes
        // this wait fail after ten seconds.
        Ui.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 2);
    }

    @Test
    public void categoriesMoviesSearchBackAndLeavingTheHolderWhenClosed() {
        openActionMovies();
        // Choosing a category hides the category list and shows the grid in its place.
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(Arrays.asList("La Poursuite", "Le Dernier Pont"), Ui.texts(grid, R.id.name));

        SearchView search = activity.findViewById(R.id.search_placeholder);
        // Passing false for submit means the filter must react to the typed text alone; "pont"
        // keeps one of the two titles.
        search.setQuery("pont", false);
        Ui.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Le Dernier Pont"), Ui.texts(grid, R.id.name));
        // Clearing the query must bring both movies back before the back presses below.
        search.setQuery("", false);
        Ui.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // The first back press returns from the grid to the categories; only the second one
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(3, categories.getAdapter().getItemCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The count is read after finishing but before destroy, so the drop of one shows that the
        // observer is removed on destroy.
        int observers = VODHolder.getInstance().countObservers();
        screen.pause().stop().destroy();
        assertEquals(observers - 1, VODHolder.getInstance().countObservers());
    }

    @Test
    public void movieDetailShowsInfoAndWatchOpensThePlayer() {
        openActionMovies();
        Ui.tap(grid, 0);
        // The tap only records the detail intent, so the detail screen is built from it by hand.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        MovieDetailActivity screen = Robolectric.buildActivity(MovieDetailActivity.class, detail).setup().get();

        TextView name = screen.findViewById(R.id.txtNameMovie);
        TextView plot = screen.findViewById(R.id.txtDescription);
        TextView date = screen.findViewById(R.id.release_year);
        assertEquals("La Poursuite", name.getText().toString());
        // Unlike the name, the plot is waited for, since it may be filled only after setup
        // returns.
        Ui.waitFor(() -> plot.length() > 0);
        assertEquals("Une course contre la montre à travers la ville.", plot.getText().toString());
        assertEquals("2019-05-02", date.getText().toString());

        screen.findViewById(R.id.btn_watch).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerVodExoActivity.class.getName(), player.getComponent().getClassName());
        // The link is Rest.SERVER joined with the media path, so it follows whatever server Rest
        // points at.
        assertEquals(Rest.SERVER + "media/movie-1001.wav", player.getStringExtra(PlayerVodExoActivity.MEDIA_LINK));
    }
}
