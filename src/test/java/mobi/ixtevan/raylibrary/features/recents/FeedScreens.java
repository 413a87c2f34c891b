package mobi.ixtevan.raylibrary.features.recents;

import static mobi.ixtevan.raylibrary.host.Host.windowShows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed.FeedPostView;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.host.Host;

import org.robolectric.shadows.ShadowPopupMenu;

import standin.backend.BackendServer;
import standin.backend.Store;

/** What the user does on the feed screens: open the tab, scroll, pull, and use a post's menu and dialogs. */
final class FeedScreens {
    private static final AtomicInteger PHONES = new AtomicInteger(100);

    private FeedScreens() {
    }

    /** Another member of the default community, registered on the server. */
    static Store.User neighbour(BackendServer backend, String firstName) {
        return backend.account.addUser("+447700800" + PHONES.incrementAndGet(), firstName, "Hale");
    }

    /**
     * The feed starts empty: each test's clock starts afresh, so posts left by an earlier test may look newer than
     * this test's own.
     */
    static void emptyFeed(BackendServer backend) {
        standin.backend.FeedRoutes.of(backend).removeAllPosts();
    }

    /** A word no other test's posts contain. */
    static String unique(String word) {
        return word + PHONES.incrementAndGet();
    }

    /** Selects the main screen's tab with that name and returns the feed it shows. */
    static RecentsFragment openFeedTab(FragmentActivity main, String tabName) {
        Host.selectTab(main, tabName);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentsFragment && f.isResumed()) return (RecentsFragment) f;
        }
        throw new AssertionError("no feed shown");
    }

    /** The feed screen a FragmentContainerActivity shows. */
    static RecentsFragment shownFeed(Activity container) {
        for (Fragment f : ((FragmentActivity) container).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentsFragment) return (RecentsFragment) f;
        }
        throw new AssertionError("no feed shown");
    }

    static void assertShown(Activity activity, String text) {
        assertTrue(text + " not in " + Host.visibleTexts(activity), Host.waitFor(() -> windowShows(activity, text), 10000));
    }

    static boolean waitShown(Activity activity, String text) {
        return Host.waitFor(() -> windowShows(activity, text), 10000);
    }

    static boolean waitGone(Activity activity, String text) {
        return Host.waitFor(() -> !windowShows(activity, text), 10000);
    }

    /** Scrolls the feed to its end, as the user's finger would, and lets the frame tell the scroll listeners. */
    static void scrollToBottom(Fragment feed) throws ReflectiveOperationException {
        NestedScrollView scroll = feed.requireView().findViewById(R.id.scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        java.lang.reflect.Method frame = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        frame.setAccessible(true);
        frame.invoke(scroll.getViewTreeObserver());
        Host.run(200);
    }

    /** Pulls the feed down from its top: the refresh layout tells its listener, as at the end of the pull. */
    static void pullToRefresh(Fragment feed) throws ReflectiveOperationException {
        NestedScrollView scroll = feed.requireView().findViewById(R.id.scrollview);
        scroll.scrollTo(0, 0);
        Host.pull(feed.requireView().findViewById(R.id.swipeRefreshLayout));
        Host.run(300);
    }

    /** The shown post whose text contains the given text. */
    static FeedPostView post(Fragment feed, String text) {
        FeedPostView[] found = new FeedPostView[1];
        Host.waitFor(() -> (found[0] = Host.find(feed.requireView(), FeedPostView.class, p -> p.isShown()
                && Host.textContaining(p, text) != null)) != null, 10000);
        assertNotNull("post shown: " + text, found[0]);
        return found[0];
    }

    /** Opens the post's menu; null when the menu lacks that item. */
    static MenuItem menuItem(FeedPostView post, String title) {
        post.findViewById(R.id.post_actions).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
        }
        return null;
    }

    /** Picks the item of the post's menu. */
    static void choose(FeedPostView post, String title) {
        MenuItem item = menuItem(post, title);
        assertNotNull("menu has " + title, item);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(item.getItemId(), 0);
        Host.run(200);
    }
}
