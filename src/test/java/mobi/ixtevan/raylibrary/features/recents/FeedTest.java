/*
 * Drives the main screen's feed tab against a test server. Each test seeds posts, votes or
 * attachments through FeedRoutes, logs in, opens the tab with the FeedScreens helpers and acts on
 * the views. It then checks both what the window shows and what the server's store holds. Texts
 * carry a unique() word so each test matches only its own posts. Two tests set AppConfig.feedStyle
 * to "threaded" before logging in, so the screen is built in that style.
 */
package mobi.ixtevan.raylibrary.features.recents;

import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.choose;
import static mobi.ixtevan.raylibrary.host.Host.confirm;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.neighbour;
import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.openFeedTab;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.post;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.pullToRefresh;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.scrollToBottom;
import static mobi.ixtevan.raylibrary.host.Host.windowShows;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.unique;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.waitGone;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity;
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed.FeedPostView;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.FeedRoutes;
import standin.backend.Store;

/** The main screen's feed tab, as a logged-in member of the default community; posts and votes live on the server. */
public class FeedTest extends ProgramTest {

    /**
     * Built on each call rather than kept in a field; every call reaches the same backend this
     * test runs against.
     */
    private FeedRoutes feed() {
        return FeedRoutes.of(backend);
    }

    /**
     * Returns the server's stored post whose body equals the text exactly, or null when none does.
     * The edit step compares its result with null. Tests read fields the screen never shows from
     * it, such as user_id or deleted.
     */
    private Map<String, Object> serverPost(String body) {
        return backend.store.find("posts", p -> body.equals(p.get("body")));
    }

    /**
     * Clears every server post before each test, so paging, filters and ordering see only the
     * posts this test adds.
     */
    @Before
    public void emptyTheFeed() {
        FeedScreens.emptyFeed(backend);
    }

    @Test
    public void feedTabPagesFiltersRefreshesAndSearches() throws Exception {
        // Nora belongs to the default community, so her posts appear in the logged-in user's feed.
        Store.User nora = neighbour(backend, "Nora");
        String tag = unique("garden");
        // Twelve notes one second apart. Note 1 (now - 1) is newest and note 12 (now - 12) oldest,
        // so note 12 ends the list. Each note carries #tag, so the later hashtag search matches
        // all twelve.
        for (int i = 1; i <= 12; i++) feed().addPost(nora, 1, "Garden note " + i + " #" + tag, now() - i);
        // At now - 60 this post is older than every note. Its attached news item is what the
        // filter tab at index 3 shows.
        Map<String, Object> news = feed().addPost(nora, 1, "Pool update " + tag, now() - 60);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", "Pool reopens " + tag);
        feed().attach(news, "news", item);

        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");
        assertShown(main, "Garden note 1 #");
        // Only the first page has loaded, so the oldest note is not yet in the window.
        assertFalse("the next page waits for the bottom", windowShows(main, "Garden note 12 #"));
        // Scrolls at most ten times and stops once the twelfth note appears. Each scroll to the
        // end can load one more page.
        for (int i = 0; i < 10 && !windowShows(main, "Garden note 12 #"); i++) scrollToBottom(tab);
        assertTrue(windowShows(main, "Garden note 12 #"));

        TabLayout tabs = tab.requireView().findViewById(R.id.tabs_layout);
        // The filter at index 3 shows the attached news title and drops the plain garden notes.
        tabs.getTabAt(3).select();
        assertShown(main, "Pool reopens " + tag);
        assertTrue(waitGone(main, "Garden note 1 #"));
        // Index 0 brings the whole feed back.
        tabs.getTabAt(0).select();
        assertShown(main, "Garden note 1 #");

        // Added after the screen loaded, so it can only appear once the pull fetches the feed
        // again.
        feed().addPost(nora, 1, "Fresh note #" + tag, now());
        pullToRefresh(tab);
        assertShown(main, "Fresh note #" + tag);

        // A hashtag searches the feed for it.
        TextView body = post(tab, "Fresh note #" + tag).findViewById(R.id.postContent);
        // The body is a Spanned text. Its first clickable span is the hashtag, the only one this
        // body holds.
        ClickableSpan[] hashtags = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        hashtags[0].onClick(body);
        // The pool post has the tag word without '#', so the hashtag search drops it. Both notes
        // that carry #tag stay.
        assertTrue(waitGone(main, "Pool update " + tag));
        assertTrue(windowShows(main, "Fresh note #" + tag));
        assertTrue(windowShows(main, "Garden note 1 #" + tag));
    }

    @Test
    public void writeEditAndDeleteOwnPostsReportAndBlockOthers() throws Exception {
        Store.User omar = neighbour(backend, "Omar");
        String word = unique("bikes");
        // Omar's two posts are 100 and 200 seconds old, so the note sorts above the second one.
        feed().addPost(omar, 1, "Omar's note " + word, now() - 100);
        feed().addPost(omar, 1, "Omar's second " + word, now() - 200);
        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");
        assertShown(main, "Omar's note " + word);

        // The add button starts the writer. Host.nextStarted takes the intent it fired, and
        // Host.start launches it.
        tab.requireView().findViewById(R.id.fab_add_post).performClick();
        Activity write = Host.start(Host.nextStarted(main));
        ((EditText) write.findViewById(R.id.body_edit_text)).setText("Lost keys " + word);
        write.findViewById(R.id.post_button).performClick();
        // The writer finishes after posting. Waiting for that keeps the feed checks below from
        // racing the save.
        assertTrue(Host.waitFor(write::isFinishing, 10000));
        assertShown(main, "Lost keys " + word);
        // The saved post belongs to the logged-in user, not to Omar.
        assertEquals(user.id, serverPost("Lost keys " + word).get("user_id"));

        // Edit opens the same writer, prefilled with the post's current body.
        choose(post(tab, "Lost keys " + word), "Edit");
        Activity edit = Host.start(Host.nextStarted(main));
        EditText text = edit.findViewById(R.id.body_edit_text);
        assertEquals("Lost keys " + word, text.getText().toString());
        text.setText("Found keys " + word);
        edit.findViewById(R.id.post_button).performClick();
        assertTrue(Host.waitFor(edit::isFinishing, 10000));
        assertShown(main, "Found keys " + word);
        assertTrue(serverPost("Found keys " + word) != null);

        // The server keeps the row and marks it deleted, which the check below reads.
        choose(post(tab, "Found keys " + word), "Delete");
        confirm();
        assertTrue(waitGone(main, "Found keys " + word));
        assertEquals(true, serverPost("Found keys " + word).get("deleted"));

        // Report opens the comments activity. Picking "Spam" and pressing the report button must
        // store a report row keyed by this post's id.
        choose(post(tab, "Omar's note " + word), "Report");
        Intent report = Host.nextStarted(main);
        assertEquals(CommentsActivity.class.getName(), report.getComponent().getClassName());
        Activity reporting = Host.start(report);
        Host.run(300);
        Host.withText(reporting, "Spam").performClick();
        reporting.findViewById(R.id.button_report).performClick();
        Object noteId = serverPost("Omar's note " + word).get("id");
        assertTrue(Host.waitFor(() -> backend.store.find("reports", r -> Store.same(r.get("item_id"), noteId)) != null, 10000));
        Host.run(300);
        // A confirmation follows the report; confirming hides the reported post.
        confirm();
        assertTrue(waitGone(main, "Omar's note " + word));
        // Fetches again to show the hiding holds beyond the local list.
        pullToRefresh(tab);
        assertShown(main, "Omar's second " + word);
        assertFalse("a reported post stays gone after a refresh", windowShows(main, "Omar's note " + word));

        // Blocking Omar must remove his remaining post too.
        choose(post(tab, "Omar's second " + word), "Block");
        confirm();
        assertTrue(waitGone(main, "Omar's second " + word));
    }

    @Test
    public void likeCountsOnTheServerAndListsWhoLiked() throws Exception {
        Store.User lina = neighbour(backend, "Lina");
        Store.User ravi = neighbour(backend, "Ravi");
        String word = unique("bake");
        Map<String, Object> sale = feed().addPost(lina, 1, "Bake sale " + word, now() - 50);
        int saleId = (Integer) sale.get("id");
        // Ravi's up vote gives the post a score of 1 before the user sees it, hence "1 like"
        // below.
        feed().castVote(ravi, saleId, null, 1);
        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");

        FeedPostView post = post(tab, "Bake sale " + word);
        TextView likes = post.findViewById(R.id.tvLikes);
        assertEquals("1 like", likes.getText().toString());
        // Tapping the count adds the user's like. The server score and the label both reach 2, and
        // the label turns plural.
        likes.performClick();
        assertTrue(Host.waitFor(() -> feed().score(saleId, null) == 2, 10000));
        assertEquals("2 likes", likes.getText().toString());

        // The likes list names both voters: Ravi and the logged-in user.
        choose(post, "Likes");
        Activity list = Host.start(Host.nextStarted(main));
        assertShown(list, "Ravi Hale");
        assertShown(list, "Sam Lee");
    }

    @Test
    public void likeRollsBackWhenThePostIsGone() throws Exception {
        Store.User lina = neighbour(backend, "Lina");
        String word = unique("gone");
        Map<String, Object> notice = feed().addPost(lina, 1, "Short notice " + word, now() - 50);
        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");
        TextView likes = post(tab, "Short notice " + word).findViewById(R.id.tvLikes);
        // The post is marked deleted on the server after it is shown, so the like request fails.
        notice.put("deleted", true);

        likes.performClick();
        // The label rises to one like at once, before any answer from the server.
        assertEquals("1 like", likes.getText().toString());
        // When the failure comes back, the label falls to "0 likes" and the control is no longer
        // selected.
        assertTrue(Host.waitFor(() -> "0 likes".contentEquals(likes.getText()), 10000));
        assertFalse(likes.isSelected());
    }

    @Test
    public void emptyFollowedTabInvitesToExploreTheWholeFeed() throws Exception {
        Store.User kai = neighbour(backend, "Kai");
        String word = unique("explore");
        feed().addPost(kai, 1, "Kai's walk " + word, now() - 50);
        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");
        assertShown(main, "Kai's walk " + word);

        TabLayout tabs = tab.requireView().findViewById(R.id.tabs_layout);
        // Tab index 1 shows an Explore invite here, and Kai's post is absent from it.
        tabs.getTabAt(1).select();
        assertShown(main, "Explore");
        assertFalse(windowShows(main, "Kai's walk " + word));
        // The invite switches back to tab 0, where Kai's post shows again.
        tab.requireView().findViewById(R.id.explore_text).performClick();
        assertShown(main, "Kai's walk " + word);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void deletingAPostTheServerNoLongerHasShowsTheError() throws Exception {
        MainActivity main = logIn();
        String word = unique("late");
        // The post is the logged-in user's own, so its menu offers Delete. It is added after
        // login, so a pull is needed to show it.
        Map<String, Object> mine = feed().addPost(user, 1, "My old post " + word, now() - 50);
        RecentsFragment tab = openFeedTab(main, "Feed");
        pullToRefresh(tab);
        FeedPostView post = post(tab, "My old post " + word);
        // Marked deleted on the server behind the shown list, so the delete request fails.
        mine.put("deleted", true);

        choose(post, "Delete");
        confirm();
        // The failure shows as an AlertDialog message, and the post stays in the list.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog, 10000));
        assertEquals("Failed to delete the post",
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(windowShows(main, "My old post " + word));
    }

    @Test
    public void threadedVotesSwitchFromUpToDownAndALockedPostTakesNone() throws Exception {
        // A static setting applied before login, so the feed opens with vote arrows and a count.
        AppConfig.feedStyle = "threaded";
        Store.User lina = neighbour(backend, "Lina");
        Store.User ravi = neighbour(backend, "Ravi");
        String word = unique("party");
        Map<String, Object> party = feed().addPost(lina, 1, "Street party " + word, now() - 50);
        int partyId = (Integer) party.get("id");
        feed().castVote(ravi, partyId, null, 1);
        // A locked post, later used to show that votes are refused.
        feed().addPost(lina, 1, "Closed poll " + word, now() - 60).put("is_locked", true);
        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");

        FeedPostView post = post(tab, "Street party " + word);
        TextView count = post.findViewById(R.id.tvVotesCount);
        assertEquals("1", count.getText().toString());
        post.findViewById(R.id.ivVoteUp).performClick();
        assertTrue(Host.waitFor(() -> feed().score(partyId, null) == 2 && "2".contentEquals(count.getText()), 10000));
        // Switching an up vote to down removes the +1 and adds -1, so the count drops from 2 to 0
        // at once.
        post.findViewById(R.id.ivVoteDown).performClick();
        assertEquals("an up vote turned down counts twice", "0", count.getText().toString());
        assertTrue(Host.waitFor(() -> feed().score(partyId, null) == 0, 10000));
        // The server holds one vote row for the user on this post, now -1, rather than a second
        // row.
        assertEquals(-1, backend.store.find("votes", v -> Store.same(v.get("user_id"), user.id)
                && Store.same(v.get("item_id"), partyId)).get("vote"));

        FeedPostView closed = post(tab, "Closed poll " + word);
        // The tap on the locked post changes nothing: its count stays 0 and the user still has
        // only the one vote row.
        closed.findViewById(R.id.ivVoteUp).performClick();
        Host.run(500);
        assertEquals("0", ((TextView) closed.findViewById(R.id.tvVotesCount)).getText().toString());
        assertTrue(backend.store.select("votes", v -> Store.same(v.get("user_id"), user.id)).size() == 1);
    }

    @Test
    public void threadedFeedFromTheHomeCardSortsByUpvotesWithinTheDateRange() throws Exception {
        AppConfig.feedStyle = "threaded";
        Store.User lina = neighbour(backend, "Lina");
        String word = unique("sort");
        // Ages are in seconds: quiet is 10 s old, popular 30 hours, old 10 days.
        feed().addPost(lina, 1, "Quiet post " + word, now() - 10);
        int popular = (Integer) feed().addPost(lina, 1, "Popular post " + word, now() - 3600 * 30).get("id");
        int old = (Integer) feed().addPost(lina, 1, "Old favourite " + word, now() - 86400 * 10).get("id");
        // Three fans each up-vote the old post (3 votes), and the first two also the popular one
        // (2 votes). The quiet post gets none.
        for (int i = 0; i < 3; i++) {
            Store.User fan = neighbour(backend, "Fan");
            feed().castVote(fan, old, null, 1);
            if (i < 2) feed().castVote(fan, popular, null, 1);
        }
        MainActivity main = logIn();
        Activity screen = Host.openFeature(main, "feed");
        assertShown(screen, "Quiet post " + word);
        List<String> latest = Host.visibleTexts(screen);
        // The default order is newest first, so quiet sits above popular.
        assertTrue(latest.indexOf("Quiet post " + word) < latest.indexOf("Popular post " + word));

        // Opens the sort choices. Two list dialogs follow, and the second item of each is picked.
        // Afterwards popular outranks quiet, while the ten-day-old post falls outside the date
        // range despite having the most votes.
        screen.findViewById(R.id.button_right).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Host.run(200);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(Host.waitFor(() -> {
            List<String> texts = Host.visibleTexts(screen);
            int top = texts.indexOf("Popular post " + word);
            return top >= 0 && top < texts.indexOf("Quiet post " + word);
        }, 10000));
        assertFalse("older than the last 7 days", windowShows(screen, "Old favourite " + word));
    }
}
