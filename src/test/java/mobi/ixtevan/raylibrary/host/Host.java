package mobi.ixtevan.raylibrary.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the device's part for the program under Robolectric: starts activities as the system would, lets the main
 * looper run while the app's background work answers, and reads or draws what a screen shows.
 */
public final class Host {
    private Host() {
    }

    /**
     * A new process for the next test: Robolectric keeps Java statics between tests, while a device
     * starts each process with none, so the Picasso singleton that App sets once per process is dropped, and so
     * are the FileProvider's paths, which name the test's own directories.
     */
    public static void newProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /** Starts the activity the intent names, through its whole start-up (create, start, resume, visible). */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one asked the system to start, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next activity the given one asks to start, waited for up to the given time. */
    public static Intent waitStarted(Activity from, long millis) {
        Intent[] next = new Intent[1];
        assertTrue("a screen opens", waitFor(() -> (next[0] = nextStarted(from)) != null, millis));
        return next[0];
    }

    /** The next activity the given one asks to start, which must be of the given class. */
    public static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent next = waitStarted(from, 5000);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the next activity the given one asks for, which must be of the given class. */
    public static Activity opened(Activity from, Class<? extends Activity> expected) throws ClassNotFoundException {
        return start(next(from, expected));
    }

    /** Starts the program again from its launcher, as the user's next start, and starts the main screen it opens. */
    public static MainActivity relaunch() throws ClassNotFoundException {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With the community's data kept, the launcher moves on after a short delay and syncs behind.
        Intent[] next = new Intent[1];
        assertTrue("the launcher moves on", waitFor(() -> {
            run(100);
            return (next[0] = nextStarted(launcher)) != null;
        }, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return (MainActivity) start(next[0]);
    }

    /** Opens the active community's feature as its home screen card does, and starts the screen it asks for. */
    public static Activity openFeature(FragmentActivity main, String key) throws ClassNotFoundException {
        Feature feature = DomainManager.getActiveDomain().getFeatureByName(key);
        assertNotNull("the community has " + key, feature);
        FeatureActionHelper.openFeature(main, feature);
        return start(waitStarted(main, 5000));
    }

    /** Selects the main screen's bottom tab with this name. */
    public static void selectTab(Activity main, String name) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        run(300);
    }

    /** The current time in seconds, as the server counts it. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition's last value. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper, posted delays included, for the given time. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the visible text views on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (((TextView) v).getHint() != null) out.add("[" + ((TextView) v).getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Whether a visible text (or hint) of the activity's window contains the given one. */
    public static boolean windowShows(Activity activity, String text) {
        return visibleTexts(activity).stream().anyMatch(t -> t.contains(text));
    }

    /** The screen on top: the last fragment the activity shows that has a view, or null. */
    public static Fragment top(Activity a) {
        List<Fragment> shown = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isAdded() && shown.get(i).getView() != null) return shown.get(i);
        }
        return null;
    }

    /** The texts of the visible, non-empty text views under the view (none under null), in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The texts the top screen (see top) shows, in layout order. */
    public static List<String> texts(Activity a) {
        Fragment top = top(a);
        return texts(top == null ? null : top.getView());
    }

    /** The texts of every row, as on a screen tall enough to show the whole list. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        return texts(list);
    }

    /** Whether some visible text under the view contains the given one. */
    public static boolean shows(View v, String text) {
        for (String t : texts(v)) if (t.contains(text)) return true;
        return false;
    }

    /** The first visible text view under v (itself included) whose text is exactly this, or null. */
    public static View withText(View v, String text) {
        return shownText(v, t -> text.contentEquals(t));
    }

    /** The visible view of the top screen (see top) whose text is exactly this, or null. */
    public static View withText(Activity a, String text) {
        Fragment top = top(a);
        return top == null ? null : withText(top.getView(), text);
    }

    /** The first visible text view under v (itself included) whose text passes the test, or null. */
    private static View shownText(View v, Predicate<CharSequence> test) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && test.test(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under v (itself included, hidden ones too) of the type that passes the test, or null. */
    public static <T> T find(View v, Class<T> type, Predicate<? super T> test) {
        if (type.isInstance(v) && test.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first text view under v (itself included, hidden ones too) whose text contains this one, or null. */
    public static TextView textContaining(View v, String text) {
        return find(v, TextView.class, t -> String.valueOf(t.getText()).contains(text));
    }

    /** The list row (a direct child of a RecyclerView) that holds the view. */
    public static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the view as a finger does: the nearest view (itself or an enclosing one) that handles clicks gets it. */
    public static void tap(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull("something to tap", v);
        assertTrue(v.performClick());
        run(200);
    }

    /** Taps the visible text under root that contains the given one. */
    public static void tap(View root, String text) {
        View found = shownText(root, t -> t.toString().contains(text));
        assertTrue("\"" + text + "\" in " + texts(root), found != null);
        tap(found);
    }

    /** Presses the positive button of the dialog shown last, and lets the screen answer. */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        run(200);
    }

    /** Pulls the list down: the refresh layout tells its listener, as at the end of the pull. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Draws the activity's window at phone size into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = 720;
        int h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
