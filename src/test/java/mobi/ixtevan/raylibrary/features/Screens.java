package mobi.ixtevan.raylibrary.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.host.Host;

/** What the user sees and taps on a screen: its visible texts, every row of a list, a tap on a text. */
public final class Screens {
    private Screens() {
    }

    /** The visible texts under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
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

    /** Taps the nearest view that reacts to taps around the visible text that contains the given one. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        assertTrue("\"" + text + "\" in " + texts(root), found != null);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** What the activity asked to open, which must be a screen of the given class. */
    public static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        assertTrue("a screen opened", Host.waitFor(() -> (next[0] = Host.nextStarted(from)) != null, 5000));
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the screen the activity opened, which must be of the given class. */
    public static Activity opened(Activity from, Class<? extends Activity> expected) throws ClassNotFoundException {
        return Host.start(next(from, expected));
    }
}
