/*
 * Tests the channel banner opened over the live player: it shows the number, name and category it
 * receives as extras and closes itself through a delayed task on the main looper.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ac.abraiptv.activity.live.InfoPlayerLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InfoPlayerLiveActivityTest {
    @Test
    public void showsTheChannelItIsGivenThenClosesAfterThreeSeconds() {
        Intent intent = new Intent().putExtra("number", "2").putExtra("name", "Beta Cinéma").putExtra("category", "Nationales");
        InfoPlayerLiveActivity activity = Robolectric.buildActivity(InfoPlayerLiveActivity.class, intent).setup().get();
        assertEquals("2", ((TextView) activity.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("Beta Cinéma", ((TextView) activity.findViewById(R.id.txtNomChannelLive)).getText().toString());
        assertEquals("Nationales", ((TextView) activity.findViewById(R.id.txtNomCategoryLive)).getText().toString());

        // Robolectric's paused looper runs posted tasks only as its clock is advanced: at 2900 ms
        // the close is still pending, and the next 100 ms must finish the activity, so the delay
        // lies between 2900 and 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }
}
