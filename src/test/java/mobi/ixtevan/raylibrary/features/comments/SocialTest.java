package mobi.ixtevan.raylibrary.features.comments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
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

    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The discussions feature, opened as its home card opens it. */
    protected Activity openDiscussions(MainActivity main) throws Exception {
        FeatureActionHelper.openFeature(main, DomainManager.getActiveDomain().getFeatureByName("discussions"));
        Activity discussions = Host.start(Host.nextStarted(main));
        Host.waitFor(() -> list(discussions).getAdapter() != null && list(discussions).getAdapter().getItemCount() > 0, 10000);
        return discussions;
    }

    /** The comments of a discussion, opened by tapping it in the list. */
    protected Activity openComments(Activity discussions, String title) throws Exception {
        assertTrue(title + " listed", Host.waitFor(() -> withText(discussions, title) != null, 10000));
        tap(withText(discussions, title));
        Intent opened = Host.nextStarted(discussions);
        assertNotNull("comments opened", opened);
        Activity comments = Host.start(opened);
        Host.run(300);
        return comments;
    }

    /** Taps the view, as a finger there does: the nearest view (itself or an enclosing one) that handles clicks gets it. */
    protected static void tap(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull("something to tap", v);
        v.performClick();
        Host.run(100);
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

    /** The screen on top: the last fragment shown. */
    protected static Fragment top(Activity a) {
        List<Fragment> shown = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isAdded() && shown.get(i).getView() != null) return shown.get(i);
        }
        return null;
    }

    /** The visible view of the top screen whose text is exactly this, or null. */
    protected static View withText(Activity a, String text) {
        Fragment top = top(a);
        return top == null ? null : withText(top.getView(), text);
    }

    protected static View withText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the top screen shows, in layout order. */
    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        Fragment top = top(a);
        if (top != null) collect(top.getView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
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

    /** Presses the positive button of the dialog on top. */
    protected static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Host.run(100);
    }
}
