/*
 * Checks that a live channel and a movie are played from the shared server and fetched again when
 * the user comes back to the screen. requestsOf counts how often a path appears in the server's
 * request log. Each test takes that count before acting, so requests made by earlier tests do not
 * matter. waitForPlayback then waits for one more request and a loaded player. Both tests take the
 * screen through pause and stop, then restart and resume, and expect one further request.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ac.abraiptv.activity.live.ListChannelActivity;
import com.ac.abraiptv.activity.vod.MovieDetailActivity;
import com.ac.abraiptv.activity.vod.PlayerVodExoActivity;
import com.ac.abraiptv.model.Movie;
import com.ac.abraiptv.webservice.Rest;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import provider.SharedServer;

@RunWith(ServerTestRunner.class)
public class PlaybackTest {
    /**
     * Counts exact matches only, so the path must be given as it appears in the request log,
     * starting with a slash.
     */
    private static int requestsOf(String path) {
        return Collections.frequency(SharedServer.get().requests(), path);
    }

    /**
     * Waits until the server has been asked for the media one more time and the player has loaded
     * it: ready, or already at its end (the tone is short), with no error.
     */
    private static void waitForPlayback(PlayerView view, String media, int requestsBefore) {
        // The request must be seen first, so the state check that follows can count only once this
        // fetch has been made.
        Ui.waitFor(() -> requestsOf(media) > requestsBefore);
        Ui.waitFor(() -> view.getPlayer().getPlaybackState() == Player.STATE_READY
                || view.getPlayer().getPlaybackState() == Player.STATE_ENDED);
        assertNull(view.getPlayer().getPlayerError());
    }

    @Test
    public void aChannelClickPlaysItsStreamFromTheServerAndItPlaysAgainWhenTheUserReturns() {
        // Three categories are expected, and the third one, at position 2, is opened; its first
        // row is the channel whose media is checked.
        ActivityController<ListChannelActivity> screen = Live.channelsScreen(3, 2);
        ListChannelActivity activity = screen.get();
        int before = requestsOf("/media/ch-301.wav");
        Ui.tap(activity.rvChannelsLive, 0);
        PlayerView view = activity.findViewById(R.id.player_view);
        waitForPlayback(view, "/media/ch-301.wav", before);

        // Restart and resume must start a second fetch, so this wait needs more than before + 1
        // requests.
        screen.pause().stop().restart().resume();
        waitForPlayback(view, "/media/ch-301.wav", before + 1);
    }

    @Test
    public void theWatchButtonPlaysTheMovieAndItPlaysAgainWhenTheUserReturns() {
        String media = "/media/movie-1002.wav";
        int before = requestsOf(media);
        Movie movie = Movie.builder().id("1002").name("Le Dernier Pont")
                .icon(Rest.SERVER + "media/movie-1002.png").url(Rest.SERVER + media.substring(1)).build();
        // The movie goes straight into the detail intent, so this test needs no category or grid
        // screen.
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class,
                new Intent().putExtra(MovieDetailActivity.MOVIE, movie)).setup().get();
        detail.findViewById(R.id.btn_watch).performClick();
        ActivityController<PlayerVodExoActivity> controller = Robolectric.buildActivity(PlayerVodExoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        PlayerView view = controller.get().findViewById(R.id.player_view);
        waitForPlayback(view, media, before);
        Player first = view.getPlayer();

        controller.pause().stop();
        // Stopping must not start another fetch: the count is still the one reached by the first
        // playback.
        assertEquals(before + 1, requestsOf(media));
        controller.restart().resume();
        // The player after resume is a new instance, so the screen builds its player again on
        // return instead of keeping the stopped one.
        assertNotSame(first, view.getPlayer());
        waitForPlayback(view, media, before + 1);
    }
}
