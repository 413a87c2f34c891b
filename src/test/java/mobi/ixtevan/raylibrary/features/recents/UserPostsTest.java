/*
 * Tests another member's profile, opened by tapping a post's author name while profiles are set to
 * show feed posts. The profile header shows the member's name and only that member's posts. The
 * follow, subscribe, unfollow, block and unblock steps are each checked against the server's
 * follows and blocks rows and the views that change with them. Helper userMenu picks a profile
 * menu item and confirms it.
 */
package mobi.ixtevan.raylibrary.features.recents;

import static mobi.ixtevan.raylibrary.host.Host.confirm;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.neighbour;
import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.openFeedTab;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.post;
import static mobi.ixtevan.raylibrary.host.Host.windowShows;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.unique;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.waitGone;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.assertShown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.ProfileViewMode;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.backend.FeedRoutes;
import standin.backend.Store;

/** Another user's profile and posts, opened from a post's author in an app whose profiles show feed posts. */
public class UserPostsTest extends ProgramTest {

    /**
     * The follows row from the logged-in user to that member, or null when there is none.
     * Unfollowing makes it null.
     */
    private Map<String, Object> follow(Store.User followee) {
        return backend.store.find("follows", f -> Store.same(f.get("follower_id"), user.id)
                && Store.same(f.get("followee_id"), followee.id));
    }

    /**
     * True while a blocks row from the logged-in user to that member exists.
     */
    private boolean blocks(Store.User other) {
        return backend.store.find("blocks", b -> Store.same(b.get("user_id"), user.id)
                && Store.same(b.get("blocked_user_id"), other.id)) != null;
    }

    /**
     * Opens the profile's menu, runs the item by id, lets the screen settle, then confirms the
     * dialog that follows.
     */
    private static void userMenu(Activity profile, int item) {
        profile.findViewById(R.id.user_actions).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        Host.run(200);
        confirm();
    }

    /**
     * Clears all server posts so the profile lists only this test's posts.
     */
    @Before
    public void emptyTheFeed() {
        FeedScreens.emptyFeed(backend);
    }

    @Test
    public void profileHeaderAndPostsFollowSubscribeUnfollowBlockAndUnblock() throws Exception {
        // Set before login, so the profile opened later lists the member's posts.
        AppConfig.profileViewMode = ProfileViewMode.FEED_POSTS;
        Store.User zoe = neighbour(backend, "Zoe");
        Store.User max = neighbour(backend, "Max");
        String word = unique("garden");
        FeedRoutes.of(backend).addPost(zoe, 1, "Zoe's roses " + word, now() - 50);
        FeedRoutes.of(backend).addPost(max, 1, "Max's tools " + word, now() - 60);
        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");

        // Tapping the author's name starts the profile screen for Zoe.
        post(tab, "Zoe's roses " + word).findViewById(R.id.userName).performClick();
        Activity profile = Host.start(Host.nextStarted(main));
        assertShown(profile, "Zoe Hale");
        assertShown(profile, "Zoe's roses " + word);
        // Only Zoe's posts appear; Max's post from the same feed is absent.
        assertFalse(windowShows(profile, "Max's tools " + word));

        assertTrue(Host.waitFor(() -> profile.findViewById(R.id.follow_card).isShown(), 10000));
        profile.findViewById(R.id.follow_card).performClick();
        // Following sets follow_state to 1 on the server and brings up the subscribe control.
        assertTrue(Host.waitFor(() -> follow(zoe) != null && Store.same(follow(zoe).get("follow_state"), 1)
                && profile.findViewById(R.id.subscribe_img).isShown(), 10000));
        profile.findViewById(R.id.subscribe_img).performClick();
        assertTrue(Host.waitFor(() -> Store.same(follow(zoe).get("is_subscribed"), 1), 10000));
        assertTrue(Host.waitFor(() -> profile.findViewById(R.id.subscribed_img).isShown(), 10000));
        // Tapping the following label unfollows: the row is deleted and the follow card returns.
        profile.findViewById(R.id.following_text).performClick();
        assertTrue(Host.waitFor(() -> follow(zoe) == null
                && profile.findViewById(R.id.follow_card).isShown(), 10000));

        // Blocking hides Zoe's posts and the follow card and shows the blocked label.
        userMenu(profile, R.id.block_menu_item);
        assertTrue(Host.waitFor(() -> blocks(zoe) && profile.findViewById(R.id.blocked_text).isShown(), 10000));
        assertTrue(waitGone(profile, "Zoe's roses " + word));
        assertTrue(profile.findViewById(R.id.follow_card).getVisibility() != View.VISIBLE);

        // Unblocking removes the row and the label, and her posts return.
        userMenu(profile, R.id.unblock_menu_item);
        assertTrue(Host.waitFor(() -> !blocks(zoe) && !profile.findViewById(R.id.blocked_text).isShown(), 10000));
        assertShown(profile, "Zoe's roses " + word);
    }
}
