/*
 * Tests the live category screen against the server that ServerTestRunner provides. The categories
 * shown are read back from the list's FlexibleAdapter. A tap must start the channel list with the
 * whole category list and the tapped position. Bookmarking a channel must add a Favoris category
 * in front.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.abraiptv.activity.live.CategoryLiveActivity;
import com.ac.abraiptv.activity.live.ListChannelActivity;
import com.ac.abraiptv.flexibleitem.FlexibleLiveCategoryItem;
import com.ac.abraiptv.helper.PreferencesUtil;
import com.ac.abraiptv.model.LiveCategory;
import com.google.common.collect.Sets;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

@RunWith(ServerTestRunner.class)
public class CategoryLiveActivityTest {
    private static List<String> names(List<LiveCategory> categories) {
        List<String> names = new ArrayList<>();
        for (LiveCategory category : categories) names.add(category.getName());
        return names;
    }

    /**
     * Reads the adapter rather than the drawn rows, so categories outside the visible area count
     * too.
     */
    private static List<String> shown(CategoryLiveActivity activity) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) ((RecyclerView) activity.findViewById(R.id.rvCategoryLive)).getAdapter();
        List<LiveCategory> categories = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            categories.add(((FlexibleLiveCategoryItem) adapter.getItem(i)).getLiveCategory());
        }
        return names(categories);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheServersCategoriesAndATapOpensThatCategory() {
        CategoryLiveActivity activity = Live.categories(3);
        assertEquals(Arrays.asList("Nationales", "Sport", "Info"), shown(activity));

        // Position 1 is Sport; the started intent must carry that index and the full list of
        // three, not only the tapped category.
        Ui.tap(activity.findViewById(R.id.rvCategoryLive), 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListChannelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(Arrays.asList("Nationales", "Sport", "Info"),
                names((List<LiveCategory>) intent.getSerializableExtra("liveCategories")));
    }

    @Test
    public void favouritesComeFirstWhenChannelsAreBookmarked() {
        // Bookmarks are saved as a set of channel ids; one id, 201, the first Sport channel, is
        // enough for Favoris to head the list, giving four categories.
        PreferencesUtil.saveInPreferencesGroupByKeyValue(PreferencesUtil.Keys.KEY_CHANNELS,
                PreferencesUtil.Keys.KEY_BOOKMARKED_CHANNELS, Sets.newHashSet("201"));
        assertEquals(Arrays.asList("Favoris", "Nationales", "Sport", "Info"), shown(Live.categories(4)));
    }
}
