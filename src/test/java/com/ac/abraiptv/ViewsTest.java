/*
 * Checks the app's custom views on a plain Activity, each one laid out at a fixed size by show.
 * tiles builds a FlexibleAdapter of live category tiles to fill the lists. The tests cover the
 * focus scaling of ScaleFocusImageView, the span count of AutoFitGridLayoutManager, where a smooth
 * scroll with LinearLayoutManagerWithSmoothScroller stops, and the orientation and item scaling of
 * HorizontalCarouselRecyclerView.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.abraiptv.components.AutoFitGridLayoutManager;
import com.ac.abraiptv.components.HorizontalCarouselRecyclerView;
import com.ac.abraiptv.components.LinearLayoutManagerWithSmoothScroller;
import com.ac.abraiptv.helper.ScaleFocusImageView;
import com.ac.abraiptv.model.LiveCategory;
import com.ac.abraiptv.param.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Config.ICON_SIZE is static and read by the tiles, so it is set before each test to keep
        // the tile sizes known.
        Config.ICON_SIZE = 50;
    }

    /** Tiles of the live categories, with icons 50 px high. */
    private static FlexibleAdapter<IFlexible> tiles(int count) {
        // A null item list gives an empty adapter, which addItem then fills.
        FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(null);
        for (int i = 0; i < count; i++) {
            // Each tile is a LiveCategory turned into a list item with mapToFlexibleItem.
            adapter.addItem(LiveCategory.builder().id(String.valueOf(i)).name("C" + i).icon("none").build().mapToFlexibleItem());
        }
        return adapter;
    }

    private void show(View view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // Idling the main looper runs the pending layout pass, so sizes and children are ready
        // when show returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scaleFocusImageViewScalesAboutItsCentreWhenFocusChanges() {
        LinearLayout layout = new LinearLayout(activity);
        // Made focusable so that requestFocus can give it focus and fire its focus change.
        ScaleFocusImageView image = new ScaleFocusImageView(activity, null);
        image.setFocusable(true);
        Button other = new Button(activity);
        layout.addView(image, 100, 60);
        layout.addView(other, 100, 60);
        show(layout, 300, 300);

        image.requestFocus();
        // Focus scales the view by 4 in both axes about its centre: a 100 by 60 view gives pivots
        // of 50 and 30.
        assertEquals(4f, image.getScaleX(), 0f);
        assertEquals(4f, image.getScaleY(), 0f);
        assertEquals(50f, image.getPivotX(), 0f);
        assertEquals(30f, image.getPivotY(), 0f);
        other.requestFocus();
        // When the button takes the focus, the scale goes back to 1.
        assertEquals(1f, image.getScaleX(), 0f);
        assertEquals(1f, image.getScaleY(), 0f);
    }

    @Test
    public void autoFitGridTakesAsManySpansAsColumnsFitAndAtLeastOne() {
        float density = activity.getResources().getDisplayMetrics().density;
        // The test treats the column width of 100 as dp, so a column is 100 times the density in
        // pixels; at density 1 that is 100 px.
        int column = (int) (100 * density);
        // A width of four and a half columns must give 4 spans, with the half dropped; half a
        // column divides to 0 and must be raised to 1.
        for (int[] widthAndSpans : new int[][]{{column * 4 + column / 2, 4}, {column / 2, 1}}) {
            RecyclerView grid = new RecyclerView(activity);
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(activity, 100);
            grid.setLayoutManager(layoutManager);
            grid.setAdapter(tiles(10));
            show(grid, widthAndSpans[0], 400);
            // The span count is set during layout, so it is read only after show.
            assertEquals(widthAndSpans[1], ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void smoothScrollingEndsWithTheItemAtTheTop() {
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(tiles(40));
        show(list, 200, 300);

        list.smoothScrollToPosition(20);
        // frames caps the wait at 100 steps of 50 ms, five seconds of looper time, in case the
        // scroll never settles.
        int frames = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && ++frames < 100);
        View item = layoutManager.findViewByPosition(20);
        // The item must sit at the top edge, offset only by its own top margin.
        assertEquals(((ViewGroup.MarginLayoutParams) item.getLayoutParams()).topMargin, item.getTop());
    }

    @Test
    public void theCarouselIsAHorizontalRowThatShrinksItemsAwayFromTheCentre() {
        HorizontalCarouselRecyclerView carousel = new HorizontalCarouselRecyclerView(activity, null);
        FlexibleAdapter<IFlexible> adapter = tiles(9);
        // The 0.5 passed here matches the lowest scale the asserts below allow away from the
        // centre.
        carousel.initialize(adapter, 0.5f);
        assertSame(adapter, carousel.getAdapter());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) carousel.getLayoutManager()).getOrientation());

        show(carousel, 415, 100);
        // At 415 px wide the centre is 207.5; the third child, at index 2, must span it.
        float centre = carousel.getWidth() / 2f;
        View first = carousel.getChildAt(0);
        View middle = carousel.getChildAt(2);
        assertTrue(middle.getLeft() < centre && centre < middle.getRight());
        assertTrue(middle.getScaleX() > 0.9f);
        // The first child, farthest from the centre, is shrunk below 0.7 but not under 0.5, by the
        // same amount in both axes.
        assertTrue(first.getScaleX() < 0.7f && first.getScaleX() >= 0.5f);
        assertEquals(first.getScaleX(), first.getScaleY(), 0f);
    }
}
