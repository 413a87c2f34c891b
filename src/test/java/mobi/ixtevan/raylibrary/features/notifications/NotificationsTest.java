/*
 * Robolectric tests of the main screen's notifications tab and of push delivery to the device.
 * Each test logs in through the inherited SocialTest setup, seeds notifications on the backend
 * with send, then either pulls the list down or broadcasts a push. It then checks the tab's
 * RecyclerView rows, the tab's dot, the intents the app starts, the posted system notifications
 * and the stored read flags. The helpers find the NotificationsFragment among MainActivity's
 * fragments, so they need the activity that logIn returns. Results that arrive asynchronously are
 * checked with Host.waitFor and a timeout rather than asserted at once.
 */
package mobi.ixtevan.raylibrary.features.notifications;

import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.host.Host.windowShows;
import static mobi.ixtevan.raylibrary.host.Host.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.DuesDetailsActivity;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity;
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsFragment;
import mobi.ixtevan.raylibrary.features.notifications.utils.PushMessageReceiver;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.features.comments.SocialTest;

import org.junit.Test;

import standin.backend.CommentRoutes;
import standin.backend.LegacyRoutes;
import standin.backend.NotificationRoutes;
import standin.backend.Store;

/** The notifications tab of the main screen, and the push messages the server sends the device. */
public class NotificationsTest extends SocialTest {
    /**
     * TabLayout counts tabs from zero, so this is the third tab. selectTab and dotShown both use
     * this index.
     */
    private static final int TAB = 2;

    /**
     * Creates a notification for the logged-in user in the active domain, whose id string must
     * parse as an int. The message is the title plus " message". The timestamp is in epoch
     * seconds, ageSeconds before now, so a larger age means older: 3600 lands an hour back, 60
     * only a minute. The returned map's "id" identifies the stored row.
     */
    private Map<String, String> send(String featureKey, String title, String params, long ageSeconds) {
        return NotificationRoutes.send(backend.store, user, Integer.parseInt(DomainManager.getActiveDomainId()),
                featureKey, title, title + " message", params, System.currentTimeMillis() / 1000 - ageSeconds);
    }

    /** The device hands a push message's data to the app, as the messaging service does. */
    private static void push(Map<String, String> data) {
        // setPackage limits the broadcast to receivers inside the app's own package.
        Intent message = new Intent(PushMessageReceiver.ACTION_PUSH_MESSAGE).setPackage(App.get().getPackageName());
        // Each field send returned becomes a string extra under the same key, so the receiver sees
        // the whole stored notification.
        for (Map.Entry<String, String> e : data.entrySet()) message.putExtra(e.getKey(), e.getValue());
        App.get().sendBroadcast(message);
        Host.run(300);
    }

    /**
     * Searches only the activity's top-level fragments. If no notifications fragment exists yet,
     * the test fails with a clear AssertionError instead of a NullPointerException further on.
     */
    private static NotificationsFragment screen(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationsFragment) return (NotificationsFragment) f;
        }
        throw new AssertionError("no notifications tab");
    }

    private static void selectTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(TAB).select();
        Host.run(300);
    }

    /** The user pulls the list down to refresh it. */
    private static void pullDown(MainActivity main) throws ReflectiveOperationException {
        // requireView throws if the fragment has no view yet, so the tab must already have been
        // created.
        Host.pull(screen(main).requireView().findViewById(R.id.swipe_refresh_layout));
    }

    private static boolean dotShown(MainActivity main) {
        // The dot sits in the tab's custom view. getCustomView returns null for a tab without one,
        // which would fail here.
        View dot = ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(TAB).getCustomView()
                .findViewById(R.id.notification_dot);
        return dot.getVisibility() == View.VISIBLE;
    }

    /** The shown rows' titles, top to bottom. */
    private static List<String> titles(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = screen(main).requireView().findViewById(R.id.recyclerView);
        // When the list is hidden, for example while the empty state shows, the result is an empty
        // list rather than stale rows.
        if (list.getVisibility() != View.VISIBLE) return out;
        // Only laid-out children are read, so rows scrolled off screen are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    private static View row(MainActivity main, String title) {
        RecyclerView list = screen(main).requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // contentEquals compares the CharSequence directly and returns the first match. The
            // result is null when no laid-out row has that title.
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static int background(View row) {
        // Assumes the row background is a ColorDrawable, so unread and read rows can be compared
        // by raw color.
        return ((ColorDrawable) row.findViewById(R.id.content_container).getBackground()).getColor();
    }

    @Test
    public void theListComesFromTheServerNewestFirstWithUnreadOnesMarked() throws Exception {
        MainActivity main = logIn();
        selectTab(main);
        // With nothing sent yet, the tab must show its empty-state text.
        assertTrue(Host.waitFor(() -> Host.visibleTexts(main).contains("No notifications yet"), 10000));

        String read = send("visit_management", "Visitor arrived", "{\"model_id\": 1}", 3600).get("id");
        send("feed", "New post", "{\"model_id\": 2}", 60);
        // Only the older notification is marked read directly in the store. The newer one (age 60)
        // stays unread and must sort first.
        backend.store.find("notifications", n -> Store.same(n.get("id"), read)).put("is_read", true);
        pullDown(main);
        assertTrue(Host.waitFor(() -> titles(main).size() == 2, 10000));
        assertEquals("New post", titles(main).get(0));
        assertEquals("Visitor arrived", titles(main).get(1));
        // The read and unread rows must have different background colors.
        assertNotEquals("unread rows stand out", background(row(main, "Visitor arrived")), background(row(main, "New post")));
        assertTrue(Host.visibleTexts(main).contains("New post message"));
    }

    @Test
    public void openingANotificationOpensItsFeatureScreenWithTheModelId() throws Exception {
        int discussion = (Integer) discussionByAnn("Gym hours", now() - 600).get("id");
        int reply = (Integer) CommentRoutes.addComment(backend.store, ann, discussion, null, "Open at six").get("id");
        MainActivity main = logIn();
        // The params carry both the discussion's model_id and the reply's thread_comment_id.
        send("discussions", "New reply", "{\"model_id\": " + discussion + ", \"thread_comment_id\": " + reply + "}", 30);
        send("visit_management", "Visitor arrived", "{\"model_id\": 42}", 20);
        send("deals", "A new deal", "{\"model_id\": 43}", 10);
        selectTab(main);
        pullDown(main);
        assertTrue(Host.waitFor(() -> titles(main).size() == 3, 10000));

        row(main, "New reply").performClick();
        Intent opened = Host.nextStarted(main);
        assertEquals(CommentsActivity.class.getName(), opened.getComponent().getClassName());
        // Starts the captured intent so the test can check what the comments screen loads from
        // those two ids.
        Activity comments = Host.start(opened);
        assertTrue("the discussion and the comment, known only by id", Host.waitFor(() ->
                withText(comments, "Gym hours") != null && withText(comments, "Open at six") != null, 10000));
        comments.finish();

        row(main, "Visitor arrived").performClick();
        opened = Host.nextStarted(main);
        assertEquals(VisitManagementActivity.class.getName(), opened.getComponent().getClassName());
        // model_id 42 from the params must arrive as the visit id extra. The -1 default shows
        // whether the extra is missing.
        assertEquals(42, opened.getIntExtra(VisitManagementActivity.ARG_VISIT_ID, -1));

        row(main, "A new deal").performClick();
        // Clicking a deals notification must start no activity.
        assertNull("the project holds no deal screen for a notification", Host.nextStarted(main));
    }

    @Test
    public void aDuesNotificationOpensThatDueAsTheDuesListShowsIt() throws Exception {
        MainActivity main = logIn();
        LegacyRoutes dues = LegacyRoutes.of(backend);
        // The currency is registered for the active domain so the amount can render with the "AED"
        // prefix.
        dues.currencies.put(DomainManager.getActiveDomainId(), "AED");
        Map<String, Object> rent = dues.addCategory(Integer.parseInt(DomainManager.getActiveDomainId()), true, "Rent", "");
        dues.addDue(rent, user, "March rent", 900, now() - 86400, true);
        Object april = dues.addDue(rent, user, "April rent", 950.5, 1901275200L, false).get("id");
        send("dues", "Rent reminder", "{\"model_id\": " + april + "}", 20);
        // model_id 999 matches no due created above.
        send("dues", "Removed due", "{\"model_id\": 999}", 10);
        selectTab(main);
        pullDown(main);
        assertTrue(Host.waitFor(() -> titles(main).size() == 2, 10000));

        row(main, "Rent reminder").performClick();
        Activity due = Host.opened(main, DuesDetailsActivity.class);
        // 950.5 must render with two decimals as "AED 950.50". The due date must render as "01 Apr
        // 2030".
        assertTrue(String.valueOf(Host.visibleTexts(due)), Host.waitFor(() -> windowShows(due, "April rent")
                && windowShows(due, "AED 950.50") && windowShows(due, "Upcoming") && windowShows(due, "01 Apr 2030"), 10000));
        // The screen must show only the due named by the notification, not the other due in the
        // same category.
        assertFalse(windowShows(due, "March rent"));
        due.finish();

        row(main, "Removed due").performClick();
        Activity unknown = Host.opened(main, DuesDetailsActivity.class);
        // For the unknown id, the details screen opens but shows its empty message.
        assertTrue("the server doesn't list it", Host.waitFor(() -> windowShows(unknown, "No items available"), 10000));
    }

    @Test
    public void selectingTheTabMarksAllReadAndHidesTheDot() throws Exception {
        MainActivity main = logIn();
        Map<String, String> message = send("feed", "New post", "{\"model_id\": 2}", 5);
        // Broadcasting the stored notification as a push must show the tab's dot before the tab is
        // opened.
        push(message);
        assertTrue(Host.waitFor(() -> dotShown(main), 5000));

        selectTab(main);
        assertTrue(Host.waitFor(() -> !dotShown(main), 5000));
        // Selecting the tab must also set is_read on the backend row, not only hide the dot.
        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(
                backend.store.find("notifications", n -> Store.same(n.get("id"), message.get("id"))).get("is_read")), 10000));
    }

    @Test
    public void aPushMessageIsStoredPostedAndDotsTheTab() throws Exception {
        MainActivity main = logIn();
        push(send("events", "Pool party", "{\"model_id\": 9}", 5));
        NotificationManager manager = (NotificationManager) App.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // The push must post exactly one system notification, with the pushed title as its content
        // title.
        assertTrue(Host.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1, 5000));
        assertEquals("Pool party", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
        assertTrue(Host.waitFor(() -> dotShown(main), 5000));
        // The pushed notification must appear in the list without a pull to refresh.
        assertTrue("stored and listed", Host.waitFor(() -> titles(main).contains("Pool party"), 10000));
    }

    @Test
    public void paramsThatAreNotJsonShowTheRowAndOpenNothing() throws Exception {
        MainActivity main = logIn();
        // These params are a plain key=value string, not JSON.
        send("feed", "Odd params", "model_id=5", 5);
        selectTab(main);
        pullDown(main);
        assertTrue(Host.waitFor(() -> titles(main).contains("Odd params"), 10000));
        // The row still shows but hides its arrow, and clicking it must start nothing.
        assertEquals(View.GONE, row(main, "Odd params").findViewById(R.id.arrow_right).getVisibility());
        row(main, "Odd params").performClick();
        assertNull(Host.nextStarted(main));
    }
}
