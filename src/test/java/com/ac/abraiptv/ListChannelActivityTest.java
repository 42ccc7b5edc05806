/*
 * Tests the live channel screen against the test server. It covers a category's channel list and
 * watching a channel with its programme guide. It also covers favourites toggled by long press and
 * gathered in Favoris, and searching. Last are the remote keys and on-screen buttons that switch
 * category, zap, and show or hide the list. The helpers read what the screen shows: row names, the
 * playing channel's name and whether the list panel is visible.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.abraiptv.activity.live.ListChannelActivity;
import com.ac.abraiptv.helper.PreferencesUtil;
import com.ac.abraiptv.model.LiveCategory;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(ServerTestRunner.class)
public class ListChannelActivityTest {
    private static List<String> rows(ListChannelActivity activity) {
        return Ui.texts(activity.rvChannelsLive, R.id.txtNomChannelLive);
    }

    private static String playing(ListChannelActivity activity) {
        // The rows use the same view id, and findViewById returns the first match in the
        // hierarchy, so this depends on the playing channel's banner coming before the list.
        return ((TextView) activity.findViewById(R.id.txtNomChannelLive)).getText().toString();
    }

    private static void key(ListChannelActivity activity, int keyCode) {
        // Only key-up events are sent, so the screen must act on ACTION_UP; idling the looper then
        // runs whatever the key posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean listShown(ListChannelActivity activity) {
        return activity.findViewById(R.id.linListChannel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTheCategorysChannelsAndWatchesTheClickedOne() throws InterruptedException {
        ListChannelActivity activity = Live.channels(3, 0);
        assertEquals("Nationales", ((TextView) activity.findViewById(R.id.txtTitleCactegory)).getText().toString());
        assertEquals(Arrays.asList("Alpha TV", "Beta Cinéma", "Gamma Musique"), rows(activity));

        // Tapping the second row must switch playback to it, hide the list and show the channel
        // icon overlay.
        Ui.tap(activity.rvChannelsLive, 1);
        assertEquals("Beta Cinéma", playing(activity));
        assertFalse(listShown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.channel_icon_container).getVisibility());
        ListView epg = activity.rvEpgChannel;
        // The guide arrives through a network call, so the test waits for its adapter before
        // reading rows.
        Ui.waitFor(() -> epg.getAdapter() != null);
        ListAdapter programmes = epg.getAdapter();
        // A row shows the start time as hours H minutes, the title, and the description in
        // brackets; the next programme has no description and so no brackets.
        assertEquals("12H00 : Le grand film [Un classique]", text(programmes.getView(0, null, epg)));
        assertEquals("14H00 : Court métrage", text(programmes.getView(1, null, epg)));
        assertEquals(2, programmes.getCount());

        View info = activity.findViewById(R.id.linEpg);
        assertEquals(View.VISIBLE, info.getVisibility());
        // The idle time is read from the wall clock, the hiding is posted on the looper's clock.
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, info.getVisibility());
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txtEpg)).getText().toString();
    }

    @Test
    public void aLongPressTogglesTheFavouriteAndFavorisListsTheBookmarked() {
        ListChannelActivity sport = Live.channels(3, 1);
        // A long press on the first Sport channel bookmarks it: id 201 becomes the only saved
        // bookmark and only its row shows the star.
        sport.rvChannelsLive.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("201"), bookmarked());
        assertEquals(View.VISIBLE, star(sport, 0));
        assertEquals(View.GONE, star(sport, 1));

        // With a bookmark there are four categories and position 0 is Favoris, listing just the
        // bookmarked Sport channel.
        ListChannelActivity favourites = Live.channels(4, 0);
        assertEquals("Favoris", ((TextView) favourites.findViewById(R.id.txtTitleCactegory)).getText().toString());
        assertEquals(Collections.singletonList("Sport Un"), rows(favourites));
        assertEquals(View.VISIBLE, star(favourites, 0));

        // A long press inside Favoris removes the bookmark: the saved list empties and the star
        // hides, while the row itself stays in place.
        favourites.rvChannelsLive.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), bookmarked());
        assertEquals(View.GONE, star(favourites, 0));
    }

    private static List<String> bookmarked() {
        // The default covers the case where nothing has been saved under the key.
        return PreferencesUtil.getFromPreferencesGroupByKey(PreferencesUtil.Keys.KEY_CHANNELS,
                PreferencesUtil.Keys.KEY_BOOKMARKED_CHANNELS, new ArrayList<>());
    }

    private static int star(ListChannelActivity activity, int position) {
        return activity.rvChannelsLive.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.bookmarked).getVisibility();
    }

    @Test
    public void searchFiltersByWordsAndAClickWatchesTheFoundChannel() {
        ListChannelActivity activity = Live.channels(3, 0);
        SearchView search = activity.findViewById(R.id.mSearch);
        // Commas separate search words, a channel matching any one of them is kept, and case is
        // ignored: "alpha" and "musique" keep two of three.
        search.setQuery("alpha, musique", false);
        Ui.waitFor(() -> activity.rvChannelsLive.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Alpha TV", "Gamma Musique"), rows(activity));
        search.setQuery("musique", false);
        Ui.waitFor(() -> activity.rvChannelsLive.getAdapter().getItemCount() == 1);

        // Position 0 of the filtered list is Gamma Musique, so a click must be mapped through the
        // filtered items, not the whole category.
        Ui.tap(activity.rvChannelsLive, 0);
        assertEquals("Gamma Musique", playing(activity));
    }

    @Test
    public void keysSwitchCategoriesZapShowTheListAndGoBack() {
        ListChannelActivity activity = Live.channels(3, 0);
        TextView title = activity.findViewById(R.id.txtTitleCactegory);
        // DPAD_RIGHT moves to the next category and stops at the last, so the third press stays on
        // Info; DPAD_LEFT below stops at the first in the same way.
        for (String expected : new String[]{"Sport", "Info", "Info"}) {
            key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(expected, title.getText().toString());
        }
        assertEquals(Collections.singletonList("Info Continue"), rows(activity));
        for (String expected : new String[]{"Sport", "Nationales", "Nationales"}) {
            key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
            assertEquals(expected, title.getText().toString());
        }

        Ui.tap(activity.rvChannelsLive, 0);
        // After Alpha TV, DPAD_UP steps to the next channel and wraps from the last, Gamma
        // Musique, back to the first.
        for (String expected : new String[]{"Beta Cinéma", "Gamma Musique", "Alpha TV"}) {
            key(activity, KeyEvent.KEYCODE_DPAD_UP);
            assertEquals(expected, playing(activity));
        }
        // CHANNEL_DOWN steps back and wraps from the first channel to the last.
        key(activity, KeyEvent.KEYCODE_CHANNEL_DOWN);
        assertEquals("Gamma Musique", playing(activity));

        // DPAD_CENTER while watching shows the list, and a second press leaves it shown instead of
        // toggling it off.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(listShown(activity));
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(listShown(activity));
        Ui.tap(activity.rvChannelsLive, 0);
        // Back while watching brings the list back instead of closing; back with the list shown
        // closes the screen.
        activity.onBackPressed();
        assertTrue(listShown(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCategoryButtonsSwitchCategoryAsTheKeysDo() {
        ListChannelActivity activity = Live.channels(3, 0);
        TextView title = activity.findViewById(R.id.txtTitleCactegory);
        // The on-screen next and previous buttons must switch category and reload its rows just as
        // the DPAD keys do.
        activity.findViewById(R.id.btnNextCategory).performClick();
        assertEquals("Sport", title.getText().toString());
        assertEquals(Arrays.asList("Sport Un", "Sport Deux"), rows(activity));
        activity.findViewById(R.id.btnPrevCategory).performClick();
        assertEquals("Nationales", title.getText().toString());
        assertEquals(Arrays.asList("Alpha TV", "Beta Cinéma", "Gamma Musique"), rows(activity));
    }

    @Test
    @Config(qualifiers = "television")
    public void zapKeysOnACategoryWithNoChannelsDoNothingAndATvBoxGetsTheWideList() {
        ArrayList<LiveCategory> categories = Lists.newArrayList(LiveCategory.builder().id("9").name("Vide").build());
        Intent intent = new Intent().putExtra("liveCategories", categories).putExtra("position", 0);
        ListChannelActivity activity = Robolectric.buildActivity(ListChannelActivity.class, intent).setup().get();
        assertEquals((int) activity.getResources().getDimension(R.dimen.channels_list_width_tv),
                activity.findViewById(R.id.linListChannel).getLayoutParams().width);

        // Touching the player hides the list even when the category has no channels.
        activity.findViewById(R.id.player_touch).performClick();
        assertFalse(listShown(activity));
        // On an empty list the zap keys must neither fail nor select anything, so selectedPos
        // stays at -1 and the adapter stays empty.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(-1, activity.selectedPos);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvChannelsLive)).getAdapter().getItemCount());
    }
}
