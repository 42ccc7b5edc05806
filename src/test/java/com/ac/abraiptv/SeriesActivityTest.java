/*
 * Walks the series screen down and back up in a single grid: two categories, the first category's
 * two series, a search that narrows them, a series' two seasons, a season's two episodes, and the
 * player intent for the second episode. Each level replaces the rows of the same grid. Each back
 * press brings back the level above, until the fourth press closes the screen. At the end,
 * destroying the screen must take one observer off VODHolder.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.abraiptv.activity.vod.PlayerVodExoActivity;
import com.ac.abraiptv.activity.vod.SeriesActivity;
import com.ac.abraiptv.activity.vod.VODHolder;
import com.ac.abraiptv.webservice.Rest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(ServerTestRunner.class)
public class SeriesActivityTest {
    @Test
    public void categoriesSeriesSeasonsEpisodesPlayerBackAndLeavingTheHolderWhenClosed() {
        ActivityController<SeriesActivity> screen = Robolectric.buildActivity(SeriesActivity.class).setup();
        SeriesActivity activity = screen.get();
        RecyclerView categories = activity.findViewById(R.id.categories_container);
        RecyclerView grid = activity.findViewById(R.id.vod_container);
        // Waiting for laid-out children, not only for the adapter count, lets Ui.tap find a view
        // holder at position 0.
        Ui.waitFor(() -> categories.getAdapter().getItemCount() == 2 && categories.getChildCount() > 0);

        Ui.tap(categories, 0);
        Ui.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 2);
        assertEquals(Arrays.asList("La Maison du Port", "Les Rivaux"), Ui.texts(grid, R.id.name));
        SearchView search = activity.findViewById(R.id.search_placeholder);
        search.setQuery("rivaux", false);
        Ui.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Les Rivaux"), Ui.texts(grid, R.id.name));
        search.setQuery("", false);
        Ui.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        Ui.tap(grid, 0);
        // Opening a series reuses the same grid, so the wait compares the shown names until the
        // seasons have replaced the series.
        Ui.waitFor(() -> Ui.texts(grid, R.id.name).equals(Arrays.asList("Saison 1", "Saison 2")));
        Ui.tap(grid, 0);
        Ui.waitFor(() -> Ui.texts(grid, R.id.name).equals(Arrays.asList("Le retour", "La tempête")));
        Ui.tap(grid, 1);
        // The episode tap only records an intent, so the grid still shows the episodes for the
        // back presses that follow.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerVodExoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(Rest.SERVER + "media/s501-1-2.wav", player.getStringExtra(PlayerVodExoActivity.MEDIA_LINK));

        // The check after each back press does not wait, so the level above must be shown as soon
        // as onBackPressed returns.
        activity.onBackPressed();
        assertEquals(Arrays.asList("Saison 1", "Saison 2"), Ui.texts(grid, R.id.name));
        activity.onBackPressed();
        assertEquals(Arrays.asList("La Maison du Port", "Les Rivaux"), Ui.texts(grid, R.id.name));
        activity.onBackPressed();
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Three presses climb back to the categories; only the fourth finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Read before destroy, so the drop of one shows that the holder loses this observer on
        // destroy.
        int observers = VODHolder.getInstance().countObservers();
        screen.pause().stop().destroy();
        assertEquals(observers - 1, VODHolder.getInstance().countObservers());
    }
}
