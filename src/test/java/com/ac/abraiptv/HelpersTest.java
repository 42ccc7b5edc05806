/*
 * Unit tests of the helpers, with no server. They cover showing an image given as a data URL,
 * filtering a list with a two-argument predicate, and picking movies by category. They also cover
 * building the HTTP user agent that DemoUtil's data sources send.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.ac.abraiptv.helper.ExoHelper;
import com.ac.abraiptv.helper.ImageFunction;
import com.ac.abraiptv.helper.ListFilterUtil;
import com.ac.abraiptv.model.Movie;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /** A 3 by 2 pixel PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==";

    @Test
    public void base64ImageViewShowsADataUrlAndIgnoresOtherText() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // With the data URL prefix the image is decoded into a bitmap whose size matches the
        // encoded image.
        ImageFunction.base64ImageView("data:image/png;base64," + PNG, view);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());

        Drawable before = new ColorDrawable(0xFF000000);
        view.setImageDrawable(before);
        // Text without the data URL prefix must leave the view as it was; assertSame proves the
        // drawable was not replaced, not even by an equal one.
        ImageFunction.base64ImageView(PNG, view);
        assertSame(before, view.getDrawable());
    }

    @Test
    public void filterListKeepsTheMatchesInOrderAndLeavesTheListAlone() {
        List<Integer> numbers = Arrays.asList(5, 12, 7, 30, 1);
        // The predicate gets each element and the extra argument 6: 12, 7 and 30 pass, 5 and 1
        // fail, and the result keeps input order.
        List<Integer> large = ListFilterUtil.filterList(numbers, (value, limit) -> value > limit, 6);
        assertEquals(Arrays.asList(12, 7, 30), large);
        // Arrays.asList gives a fixed-size list that throws if elements are removed, so the
        // matches must go into a new list.
        assertEquals(Arrays.asList(5, 12, 7, 30, 1), numbers);
        assertTrue(ListFilterUtil.filterList(numbers, (value, limit) -> value > limit, 100).isEmpty());
    }

    @Test
    public void moviesByCategoryIgnoresCaseAndANullCategoryGivesNone() {
        Movie kids = Movie.builder().id("1").name("Le Petit Dragon").categoryId("kids").build();
        Movie action = Movie.builder().id("2").name("La Poursuite").categoryId("action").build();
        Movie unsorted = Movie.builder().id("3").name("Sans catégorie").build();
        ArrayList<Movie> movies = Lists.newArrayList(kids, action, unsorted);

        // "KIDS" matches categoryId "kids", the movie with no category matches nothing, and a null
        // category gives an empty list rather than failing.
        assertEquals(Lists.newArrayList(kids), Movie.getMoviesByCategory("KIDS", movies));
        assertTrue(Movie.getMoviesByCategory(null, movies).isEmpty());
        assertTrue(Movie.getMoviesByCategory("drama", movies).isEmpty());
    }

    @Test
    public void theUserAgentNamesTheAndroidReleaseModelAndBuild() {
        String release = Build.VERSION.RELEASE;
        // The expected string is built from the same Build fields and VM version, so the test
        // checks the format, not the values of the emulated device.
        assertEquals("Dalvik/" + System.getProperty("java.vm.version") + " (Linux; U; Android " + release + "; "
                + Build.MODEL + " Build/" + Build.ID + ")", ExoHelper.getDefaultUserAgent());

        // An empty release with a non-release codename must give "Android 1.0" and no model before
        // the build id.
        ShadowBuild.setVersionRelease("");
        ShadowBuild.setVersionCodename("Preview");
        assertEquals("Dalvik/" + System.getProperty("java.vm.version") + " (Linux; U; Android 1.0 Build/" + Build.ID + ")",
                ExoHelper.getDefaultUserAgent());
    }
}
