/*
 * Robolectric tests that every screen starts. The launcher activities are found through the
 * package manager rather than named, and each one is run through its lifecycle and checked for the
 * views its layout must hold. The other screens are started with the intent extras they read.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ac.abraiptv.activity.live.InfoPlayerLiveActivity;
import com.ac.abraiptv.activity.live.ListChannelActivity;
import com.ac.abraiptv.activity.vod.MovieDetailActivity;
import com.ac.abraiptv.activity.vod.PlayerVodExoActivity;
import com.ac.abraiptv.app.MainApp;
import com.ac.abraiptv.model.LiveCategory;
import com.ac.abraiptv.model.Movie;
import com.ac.abraiptv.webservice.Rest;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherScreensOpenWithTheirLayouts() throws Exception {
        // The manifest must name MainApp as the application, since helpers such as
        // Function.isBoxTV read their context from its static instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Limiting the query to this package keeps launcher activities of other installed packages
        // out of the result.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Map<String, String> labels = new HashMap<>();
        for (ResolveInfo entry : packageManager.queryIntentActivities(launcher, 0)) {
            String name = entry.activityInfo.name;
            // Keys are simple class names, so the comparison below does not depend on package
            // paths; each value is the label the launcher shows.
            labels.put(name.substring(name.lastIndexOf('.') + 1), entry.loadLabel(packageManager).toString());
            // setup takes the activity from creation to visible, so a failure in any of those
            // steps fails the test.
            Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            // The live category screen has its own layout; every other launcher screen must hold
            // the search, category and grid containers of the VOD screens.
            boolean live = name.endsWith("CategoryLiveActivity");
            for (int id : live ? new int[]{R.id.rvCategoryLive, R.id.lineContainer}
                    : new int[]{R.id.search_placeholder, R.id.categories_container, R.id.vod_container}) {
                assertNotNull(name, screen.findViewById(id));
            }
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("CategoryLiveActivity", "TV en direct");
        expected.put("MovieActivity", "Films");
        expected.put("SeriesActivity", "Séries");
        expected.put("KidsActivity", "Enfants");
        // Comparing whole maps also fails when a launcher screen is added or missing, not only
        // when a label differs.
        assertEquals(expected, labels);
    }

    @Test
    public void theOtherScreensOpenWithTheExtrasTheyRead() {
        // ListChannelActivity reads a serializable list of categories and the position of the one
        // to show; a single category at position 0 is the smallest valid input.
        ArrayList<LiveCategory> categories = Lists.newArrayList(LiveCategory.builder().id("1").name("Nationales").build());
        Intent list = new Intent().putExtra("liveCategories", categories).putExtra("position", 0);
        assertNotNull(Robolectric.buildActivity(ListChannelActivity.class, list).setup().get()
                .findViewById(R.id.channel_icon_container));

        Intent info = new Intent().putExtra("number", "1").putExtra("name", "Alpha TV").putExtra("category", "Nationales");
        assertNotNull(Robolectric.buildActivity(InfoPlayerLiveActivity.class, info).setup().get().findViewById(R.id.txtNumber));

        Movie movie = Movie.builder().id("1001").name("La Poursuite").icon("x").url("y").build();
        assertNotNull(Robolectric.buildActivity(MovieDetailActivity.class, new Intent().putExtra(MovieDetailActivity.MOVIE, movie))
                .setup().get().findViewById(R.id.cover));

        // The player gets a media file under the server's base URL.
        Intent media = new Intent().putExtra(PlayerVodExoActivity.MEDIA_LINK, Rest.SERVER + "media/movie-1001.wav");
        assertNotNull(Robolectric.buildActivity(PlayerVodExoActivity.class, media).setup().get().findViewById(R.id.player_view));
    }
}
