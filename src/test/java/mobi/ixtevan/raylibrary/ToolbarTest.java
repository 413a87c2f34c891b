/*
 * Opens the discussions screen as a logged-in user and checks the on-screen positions of the
 * toolbar's parts. The toolbar is found as the parent of the title text. The back icon, title,
 * filter and sort buttons must sit left to right without overlap, with the sort button flush
 * against the bar's end.
 */
package mobi.ixtevan.raylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;

/** The toolbar of a screen with right-hand buttons (the discussions: sort and topic filter). */
public class ToolbarTest extends ProgramTest {

    /**
     * The left edge in screen coordinates, so views with different parents compare directly.
     */
    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0];
    }

    @Test
    public void theTitleShowsBetweenTheBackArrowAndTheRightHandButtons() throws Exception {
        // logIn is inherited from the base class, and its result is where the feature is opened
        // from.
        Activity a = Host.openFeature(logIn(), "discussions");
        Host.run(300);
        View title = Host.withText(a.getWindow().getDecorView(), a.getString(R.string.discussions));
        assertNotNull("the title shows", title);
        View bar = (View) title.getParent();
        View back = bar.findViewById(R.id.back_icon);
        View sort = bar.findViewById(R.id.button_right);
        View filter = bar.findViewById(R.id.button_extra);
        assertEquals(View.VISIBLE, sort.getVisibility());
        assertTrue("the title has room", title.getWidth() > 0);
        // The right edges must match: the bar's left plus its width against the sort button's.
        assertEquals("the right-hand button stays at the end", left(bar) + bar.getWidth(), left(sort) + sort.getWidth());
        assertTrue("the back arrow before the title", left(back) + back.getWidth() <= left(title));
        // The filter must lie wholly between the title and the sort button.
        assertTrue("the buttons after the title", left(title) + title.getWidth() <= left(filter)
                && left(filter) + filter.getWidth() <= left(sort));
    }
}
