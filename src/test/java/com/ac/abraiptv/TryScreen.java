/*
 * Opens a manifest activity chosen by a system property, prints its visible text and list rows,
 * then replays the taps given in a second property. open matches the activity by the end of its
 * class name. start builds it from an intent, lets it load with settle and prints it. Each tap
 * looks for the first visible RecyclerView and taps a row, then either follows the activity the
 * tap started or prints the same screen again. print walks the view tree, and describe names a row
 * by the model its item returns.
 */
package com.ac.abraiptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Not a test: the start. Opens the screen of the manifest named by -Dscreen in Robolectric, against
 * the server of the abraiptv.server setting, and prints what it shows. -Dtap=0,1 then taps those
 * rows of the shown list in turn, following the screens they open. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class TryScreen {
    @Test
    public void open() throws Exception {
        // Without -Dscreen, MovieActivity is opened.
        String screen = System.getProperty("screen", "MovieActivity");
        Activity activity = null;
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        for (ActivityInfo info : packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities) {
            // The match is on the name after a dot; every matching activity is started, and the
            // last one in the manifest is the one kept.
            if (info.name.endsWith("." + screen)) activity = start(new Intent().setClassName(packageName, info.name));
        }
        // No match leaves activity null, and the run ends with the screen name in the message.
        if (activity == null) throw new IllegalArgumentException("No screen " + screen + " in the manifest");
        // An absent or empty -Dtap splits into a single empty string, which the next line skips,
        // so no tap is made.
        for (String row : System.getProperty("tap", "").split(",")) {
            if (row.isEmpty()) continue;
            // The list is looked up again before each tap, since the previous tap may have changed
            // the screen or the list shown.
            RecyclerView list = shownList(activity.getWindow().getDecorView());
            System.out.println("> tap row " + row);
            Ui.tap(list, Integer.parseInt(row));
            settle();
            // A tap that starts no activity leaves the same screen, printed again to show what
            // changed; otherwise the next screen replaces it for later taps.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) print(activity);
            else activity = start(next);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so intents from the manifest
        // search and intents started by the app are handled the same way.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    /** Lets the screen's requests come back: two seconds of the main thread's work. */
    private static void settle() throws InterruptedException {
        // 100 turns with a 20 ms sleep each give about two seconds; idle runs the work already due
        // but does not move the looper's clock.
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children, so only what a user could see
        // is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is left out, so search fields print nothing; empty text views print nothing
        // either.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            System.out.println(indent + "list of " + adapter.getItemCount() + ":");
            // Rows are listed only for a FlexibleAdapter, whose items describe can read; any other
            // adapter prints just its count.
            for (int i = 0; i < adapter.getItemCount() && adapter instanceof FlexibleAdapter; i++) {
                System.out.println(indent + "  " + i + ": " + describe(((FlexibleAdapter<?>) adapter).getItem(i)));
            }
        } else if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row of a ListView is built fresh from its adapter, with no view to reuse,
                // and printed one level deeper.
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** The model a list row shows, read through the row item's getter. */
    private static String describe(Object item) {
        // Only methods declared on the item's own class are searched, so an inherited getter is
        // not seen; the first getter without parameters that returns a model type is used, in
        // whatever order reflection gives.
        for (Method method : item.getClass().getDeclaredMethods()) {
            if (method.getName().startsWith("get") && method.getParameterCount() == 0
                    && method.getReturnType().getName().startsWith("com.ac.abraiptv.model.")) {
                try {
                    return String.valueOf(method.invoke(item));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // An item with no such getter is printed through its own toString.
        return String.valueOf(item);
    }

    private static RecyclerView shownList(View view) {
        // The search is depth first and returns the first visible RecyclerView, or null when none
        // is shown.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
