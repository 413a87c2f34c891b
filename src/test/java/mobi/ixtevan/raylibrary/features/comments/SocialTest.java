package mobi.ixtevan.raylibrary.features.comments;

import static mobi.ixtevan.raylibrary.host.Host.top;
import static mobi.ixtevan.raylibrary.host.Host.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.backend.CommentRoutes;
import standin.backend.Store;

/** What the comments, discussions and notifications tests share: the user's ways into the screens, and reading them. */
public abstract class SocialTest extends ProgramTest {
    /** Another member of the community, who writes what the user reads. */
    protected Store.User ann;

    @Before
    public void freshThreads() {
        backend.store.table("discussions").clear();
        backend.store.table("thread_comments").clear();
        ann = backend.account.addUser("+4477009" + backend.store.nextId(), "Ann", "Doe");
    }

    protected Map<String, Object> discussionByAnn(String title, long postedAt) {
        return CommentRoutes.addDiscussion(backend.store, ann, topicId("General"), title, title + " body", postedAt);
    }

    protected int topicId(String name) {
        return (Integer) backend.store.find("discussion_topics", t -> name.equals(t.get("name"))).get("id");
    }

    /** The discussions feature, opened as its home card opens it. */
    protected Activity openDiscussions(MainActivity main) throws Exception {
        Activity discussions = Host.openFeature(main, "discussions");
        Host.waitFor(() -> list(discussions).getAdapter() != null && list(discussions).getAdapter().getItemCount() > 0, 10000);
        return discussions;
    }

    /** The comments of a discussion, opened by tapping it in the list. */
    protected Activity openComments(Activity discussions, String title) throws Exception {
        assertTrue(title + " listed", Host.waitFor(() -> withText(discussions, title) != null, 10000));
        Host.tap(withText(discussions, title));
        Activity comments = Host.start(Host.waitStarted(discussions, 5000));
        Host.run(300);
        return comments;
    }

    /** The list of the screen on top (a plain RecyclerView, or the one inside a RecyclerWithLoaderView). */
    protected static RecyclerView list(Activity a) {
        Fragment top = top(a);
        View v = top == null || top.getView() == null ? null : top.getView().findViewById(R.id.recycler);
        if (v instanceof RecyclerView) return (RecyclerView) v;
        return v == null ? null : (RecyclerView) v.findViewById(R.id.recyclerView);
    }

    /** Scrolls the top screen's list to its end, as a user reaching the bottom does. */
    protected static void scrollToEnd(Activity a) {
        RecyclerView list = list(a);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.run(200);
    }

    /** The list row (a direct child of the list) that shows this text. */
    protected static View row(Activity a, String text) {
        RecyclerView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Opens the row's actions (the view with this id) and picks the item of the popup. */
    protected static void pickAction(View row, int actionsId, int itemId) {
        row.findViewById(actionsId).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        assertNotNull("menu item " + itemId, item);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        Host.run(100);
    }
}
