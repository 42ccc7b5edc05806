package com.ac.abraiptv;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.abraiptv.activity.live.CategoryLiveActivity;
import com.ac.abraiptv.activity.live.ListChannelActivity;
import com.ac.abraiptv.activity.live.LiveHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the live screens as a user reaches them: the categories, then a tapped category's channels.
 */
final class Live {
    private Live() {
    }

    static CategoryLiveActivity categories(int count) {
        CategoryLiveActivity activity = Robolectric.buildActivity(CategoryLiveActivity.class).setup().get();
        RecyclerView carousel = activity.findViewById(R.id.rvCategoryLive);
        Ui.waitFor(() -> carousel.getAdapter().getItemCount() == count && carousel.getChildCount() > 0
                && LiveHolder.getInstance().getChannels().size() == 6);
        return activity;
    }

    /** The channel list of the category at the position, out of count categories. */
    static ListChannelActivity channels(int count, int position) {
        return channelsScreen(count, position).get();
    }

    /** The same, with the controller that moves the screen through its lifecycle. */
    static ActivityController<ListChannelActivity> channelsScreen(int count, int position) {
        CategoryLiveActivity categories = categories(count);
        Ui.tap(categories.findViewById(R.id.rvCategoryLive), position);
        ActivityController<ListChannelActivity> screen = Robolectric.buildActivity(ListChannelActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup();
        ListChannelActivity activity = screen.get();
        Ui.waitFor(() -> activity.rvChannelsLive.getChildCount() == activity.rvChannelsLive.getAdapter().getItemCount());
        return screen;
    }
}
