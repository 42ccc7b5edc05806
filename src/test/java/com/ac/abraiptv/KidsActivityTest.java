/*
 * Tests the kids VOD screen against the test server. It must show the movies of its category and
 * filter them by search. When destroyed it must stop observing the shared VODHolder. When the
 * server can't be reached it must show a toast.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.abraiptv.activity.vod.KidsActivity;
import com.ac.abraiptv.activity.vod.VODHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import provider.SharedServer;

@RunWith(ServerTestRunner.class)
public class KidsActivityTest {
    @Test
    public void showsTheMoviesOfCategory31SearchesAndLeavesTheHolderWhenClosed() {
        ActivityController<KidsActivity> screen = Robolectric.buildActivity(KidsActivity.class).setup();
        KidsActivity activity = screen.get();
        RecyclerView grid = activity.findViewById(R.id.vod_container);
        // The grid is filled from a network callback, so the test polls until it is visible with
        // both movies drawn.
        Ui.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 2);
        assertEquals(Arrays.asList("Le Petit Dragon", "Les Lutins Farceurs"), Ui.texts(grid, R.id.name));

        ((SearchView) activity.findViewById(R.id.search_placeholder)).setQuery("dragon", false);
        Ui.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Le Petit Dragon"), Ui.texts(grid, R.id.name));

        // Closing the screen must remove exactly one observer from the singleton holder, so no
        // destroyed screen stays referenced by it.
        int observers = VODHolder.getInstance().countObservers();
        screen.pause().stop().destroy();
        assertEquals(observers - 1, VODHolder.getInstance().countObservers());
    }

    @Test
    public void aFailedConnectionShowsTheToast() {
        // With the server stopped the request fails; the finally block calls SharedServer.get
        // whether or not the assertions pass, for the tests that run after this one.
        SharedServer.stop();
        try {
            Robolectric.buildActivity(KidsActivity.class).setup();
            Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Merci de vérifier votre connexion Internet !", ShadowToast.getTextOfLatestToast());
        } finally {
            SharedServer.get();
        }
    }
}
