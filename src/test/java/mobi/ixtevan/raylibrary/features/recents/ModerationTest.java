/*
 * Tests a moderator's actions on other members' posts in the feed. Each test seeds the posts first
 * and then calls moderatorsFeed. That helper logs in, grants the moderator flag on the server,
 * relaunches and waits for the synced settings before refreshing the feed. Each action is then
 * chosen from a post's menu and confirmed. Checks cover both the server's post map and the post's
 * view.
 */
package mobi.ixtevan.raylibrary.features.recents;

import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.choose;
import static mobi.ixtevan.raylibrary.host.Host.confirm;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.menuItem;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.neighbour;
import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.openFeedTab;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.post;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.pullToRefresh;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.unique;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.waitGone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed.FeedPostView;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.S;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.FeedRoutes;
import standin.backend.Store;

/** A moderator's actions on other members' posts; the server's settings make the user a moderator. */
public class ModerationTest extends ProgramTest {

    /**
     * Clears all server posts so only this test's posts are listed.
     */
    @Before
    public void emptyTheFeed() {
        FeedScreens.emptyFeed(backend);
    }

    /** Logs in as a moderator (the server's settings make the user one) and shows the refreshed feed. */
    private RecentsFragment moderatorsFeed() throws Exception {
        logIn();
        // Set after the first login. The relaunch is what lets the app fetch the changed profile.
        user.profile.put("moderator", 1);
        MainActivity main = Host.relaunch();
        // The app shows its cached community at once and syncs the user's settings meanwhile.
        assertTrue(Host.waitFor(() -> S.prefs.getUserProfile().getModeratorSettings() != null
                && S.prefs.getUserProfile().getModeratorSettings().getCanLockPosts(), 15000));
        // The settings sync runs meanwhile, so the feed is refreshed only after the lock
        // permission has arrived. That way the post menus are built with the moderator items.
        RecentsFragment tab = openFeedTab(main, "Feed");
        pullToRefresh(tab);
        return tab;
    }

    @Test
    public void moderatorLocksBlursSendsTrendingAndDeletes() throws Exception {
        Store.User vic = neighbour(backend, "Vic");
        String word = unique("mod");
        FeedRoutes feed = FeedRoutes.of(backend);
        // Four posts, one for each moderator action below, so no action hides a post another step
        // still needs.
        Map<String, Object> rant = feed.addPost(vic, 1, "Vic's rant " + word, now() - 10);
        Map<String, Object> photo = feed.addPost(vic, 1, "Vic's photo " + word, now() - 20);
        Map<String, Object> tip = feed.addPost(vic, 1, "Vic's tip " + word, now() - 30);
        Map<String, Object> ad = feed.addPost(vic, 1, "Vic's ad " + word, now() - 40);
        RecentsFragment tab = moderatorsFeed();

        choose(post(tab, "Vic's rant " + word), "Lock post");
        confirm();
        // The server flag and the lock icon must both appear; post() looks the view up afresh on
        // each try.
        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(rant.get("is_locked"))
                && post(tab, "Vic's rant " + word).findViewById(R.id.locked_icon).isShown(), 10000));

        choose(post(tab, "Vic's photo " + word), "Blur post");
        confirm();
        // A blurred post shows a button to reveal its content.
        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(photo.get("is_blurred"))
                && post(tab, "Vic's photo " + word).findViewById(R.id.see_content_btn).isShown(), 10000));

        choose(post(tab, "Vic's tip " + word), "Send trending notification");
        confirm();
        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(tip.get("trending_notification_sent")), 10000));
        Host.run(300);
        // Once the notification is sent, the post's menu no longer offers that item, so menuItem
        // returns null.
        assertNull("sent once", menuItem(post(tab, "Vic's tip " + word), "Send trending notification"));

        choose(post(tab, "Vic's ad " + word), "Delete as moderator");
        confirm();
        // A moderator's delete removes the post from the window and marks the server row deleted.
        assertTrue(waitGone(tab.requireActivity(), "Vic's ad " + word));
        assertEquals(true, ad.get("deleted"));
    }

    @Test
    public void lockingAPostAnotherModeratorLockedShowsTheFailureAndTheFeedAgain() throws Exception {
        String word = unique("locked");
        // Vic's post, kept as the server's map so it can be changed behind the shown feed.
        Map<String, Object> rant = FeedRoutes.of(backend).addPost(neighbour(backend, "Vic"), 1, "Vic's rant " + word, now() - 10);
        RecentsFragment tab = moderatorsFeed();
        FeedPostView shown = post(tab, "Vic's rant " + word);
        // Locked on the server after the post is shown, so the moderator's lock request fails.
        rant.put("is_locked", true);

        choose(shown, "Lock post");
        confirm();
        // Passes only when the dialog shows the failure text and the feed's loader is gone,
        // meaning the feed has loaded again.
        assertTrue(Host.waitFor(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && "Failed to lock the post".contentEquals(message.getText())
                    && tab.requireView().findViewById(R.id.feed_loader).getVisibility() == View.GONE;
        }, 10000));
    }
}
