/*
 * Checks the two preference helpers on Robolectric's application, without the server.
 * PreferencesUtil must keep values apart by group and by key, a list included, and MyPreference
 * must keep strings and longs until clearData. Robolectric gives each test an empty store, so the
 * first reads return the defaults.
 */
package com.ac.abraiptv;

import static org.junit.Assert.assertEquals;

import com.ac.abraiptv.helper.MyPreference;
import com.ac.abraiptv.helper.PreferencesUtil;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void aGroupKeepsEachKeyAndMissingOnesGiveTheDefault() {
        // Reading before any save gives back the default that was passed in.
        assertEquals("none", PreferencesUtil.getFromPreferencesGroupByKey("GROUP", "KEY", "none"));
        PreferencesUtil.saveInPreferencesGroupByKeyValue("GROUP", "KEY", "value");
        PreferencesUtil.saveInPreferencesGroupByKeyValue("GROUP", "IDS", Lists.newArrayList("101", "202"));

        assertEquals("value", PreferencesUtil.getFromPreferencesGroupByKey("GROUP", "KEY", "none"));
        // A list saved under a key comes back equal, with the same elements in the same order.
        List<String> ids = PreferencesUtil.getFromPreferencesGroupByKey("GROUP", "IDS", Collections.emptyList());
        assertEquals(Lists.newArrayList("101", "202"), ids);
        assertEquals("none", PreferencesUtil.getFromPreferencesGroupByKey("GROUP", "OTHER", "none"));
        // Groups are kept apart: the same key in another group still gives the default.
        assertEquals("none", PreferencesUtil.getFromPreferencesGroupByKey("OTHER_GROUP", "KEY", "none"));
    }

    @Test
    public void myPreferenceKeepsStringsAndLongsUntilCleared() {
        MyPreference preference = MyPreference.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", preference.getData(MyPreference.MAC));
        // An unsaved long reads as 10000000, not zero.
        assertEquals(10000000, preference.getLong("since"));

        preference.saveData(MyPreference.MAC, "00:11:22:33:44:55");
        preference.saveLong("since", 42);
        assertEquals("00:11:22:33:44:55", preference.getData(MyPreference.MAC));
        assertEquals(42, preference.getLong("since"));

        // clearData removes both kinds of value, so both reads fall back to their defaults.
        preference.clearData();
        assertEquals("", preference.getData(MyPreference.MAC));
        assertEquals(10000000, preference.getLong("since"));
    }
}
