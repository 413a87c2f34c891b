/*
 * Drives the comments screen the way a user does: each test seeds a discussion and comments
 * straight into the test backend's store as Ann, logs in, opens the discussions list and taps the
 * discussion, then acts through views and popups. Each test then checks both what the screen shows
 * and the rows the backend store holds. The helpers inherited from SocialTest find the list, its
 * rows and menu items, and Host.waitFor polls with time limits because loading and sending finish
 * asynchronously. The h1500dp qualifier makes the screen tall, so more rows are laid out as direct
 * list children for row() to find.
 */
package mobi.ixtevan.raylibrary.features.comments;

import static mobi.ixtevan.raylibrary.host.Host.confirm;
import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.host.Host.texts;
import static mobi.ixtevan.raylibrary.host.Host.top;
import static mobi.ixtevan.raylibrary.host.Host.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView;
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentFragment;
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsFragment;
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.utils.S;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.backend.CommentRoutes;
import standin.backend.Store;

/** A discussion's comments, opened from the discussions list as the user does. */
@Config(qualifiers = "h1500dp")
public class CommentsTest extends SocialTest {

    /**
     * Adds a comment by Ann through the backend routes and returns its id from the route's result
     * map; a null parentId makes a top-level comment on the discussion.
     */
    private int comment(int itemId, Integer parentId, String content) {
        return (Integer) CommentRoutes.addComment(backend.store, ann, itemId, parentId, content).get("id");
    }

    /**
     * Returns the window x offset of the row's comment body, so that comparing two rows' values
     * shows which one is indented deeper.
     */
    private static int left(View row) {
        int[] at = new int[2];
        row.findViewById(R.id.comment_body).getLocationInWindow(at);
        return at[0];
    }

    /**
     * Needs the caller to have opened the editor already; it waits up to 5 s for the editor
     * fragment, fills its text and presses send, but does not wait for the send to finish.
     */
    private static void write(Activity a, String text) {
        assertTrue("editor shown", Host.waitFor(() -> top(a) instanceof AddEditCommentFragment, 5000));
        ((EditText) top(a).requireView().findViewById(R.id.comment_edit_text)).setText(text);
        top(a).requireView().findViewById(R.id.send_button).performClick();
    }

    @Test
    public void threadedCommentsAreFlattenedWithMoreRepliesRowsAndPaged() throws Exception {
        // Seeds 20 top-level comments and then a reply chain five comments deep, Level 0 to Level
        // 4; the chain's root is the newest comment, so it sits on the first page while Comment 1
        // sits on a later one.
        int item = (Integer) discussionByAnn("Noise at night", now() - 60).get("id");
        for (int i = 1; i <= 20; i++) comment(item, null, "Comment " + i);
        int parent = comment(item, null, "Level 0");
        // Reassigning parent makes each level a reply to the previous one rather than to Level 0.
        for (int level = 1; level <= 4; level++) parent = comment(item, parent, "Level " + level);

        MainActivity main = logIn();
        Activity comments = openComments(openDiscussions(main), "Noise at night");
        // The screen's texts go in as the failure message, so a timeout shows what was visible;
        // the chain is expected to stop at Level 3 with one "1 more reply" row standing for Level
        // 4.
        assertTrue(texts(comments).toString(), Host.waitFor(() -> withText(comments, "1 more reply") != null, 10000));
        List<String> shown = texts(comments);
        assertTrue(shown.toString(), shown.indexOf("Level 0") < shown.indexOf("Level 3")
                && shown.indexOf("Level 3") < shown.indexOf("1 more reply") && shown.indexOf("Level 0") >= 0);
        assertNull("deeper replies wait for their row", withText(comments, "Level 4"));
        assertTrue("replies are indented by depth", left(row(comments, "Level 0")) < left(row(comments, "Level 1"))
                && left(row(comments, "Level 2")) < left(row(comments, "Level 3")));

        // Tapping the row loads the hidden reply in place of the "more" row, indented under Level
        // 3.
        withText(comments, "1 more reply").performClick();
        assertTrue(Host.waitFor(() -> withText(comments, "Level 4") != null, 10000));
        assertNull(withText(comments, "1 more reply"));
        assertTrue(left(row(comments, "Level 3")) < left(row(comments, "Level 4")));

        assertNull("the oldest comment is on the second page", withText(comments, "Comment 1"));
        scrollToEnd(comments);
        // Scrolling again inside the poll matters because each loaded page appends rows, so the
        // end moves until the oldest comment arrives.
        assertTrue(Host.waitFor(() -> { scrollToEnd(comments); return withText(comments, "Comment 1") != null; }, 10000));
    }

    @Test
    public void aCommentAndAReplyAreSentAndShownInPlace() throws Exception {
        // Checks placement: a new top-level comment goes above older ones, while a reply goes
        // below its parent and is indented.
        int item = (Integer) discussionByAnn("Pool hours", now() - 60).get("id");
        int first = comment(item, null, "Open till nine?");

        MainActivity main = logIn();
        Activity comments = openComments(openDiscussions(main), "Pool hours");
        assertTrue(Host.waitFor(() -> withText(comments, "Open till nine?") != null, 10000));

        comments.findViewById(R.id.add_comment_bar).performClick();
        write(comments, "Weekends too");
        assertTrue(Host.waitFor(() -> top(comments) instanceof CommentsFragment
                && withText(comments, "Weekends too") != null, 10000));
        List<String> shown = texts(comments);
        assertTrue("a comment on the post goes first", shown.indexOf("Weekends too") < shown.indexOf("Open till nine?"));
        assertEquals("the user's own name", "Sam Lee",
                ((TextView) row(comments, "Weekends too").findViewById(R.id.user_name)).getText().toString());
        Map<String, Object> sent = backend.store.find("thread_comments", c -> "Weekends too".equals(c.get("content")));
        // The sent row must carry the logged-in user's id and no parent, which marks it as a
        // comment on the discussion itself.
        assertEquals(user.id, sent.get("user_id"));
        assertNull(sent.get("parent_id"));

        row(comments, "Open till nine?").findViewById(R.id.btnReply).performClick();
        write(comments, "Yes, till nine");
        assertTrue(Host.waitFor(() -> top(comments) instanceof CommentsFragment
                && withText(comments, "Yes, till nine") != null, 10000));
        shown = texts(comments);
        assertTrue("the reply is under its comment", shown.indexOf("Yes, till nine") > shown.indexOf("Open till nine?"));
        assertTrue(left(row(comments, "Open till nine?")) < left(row(comments, "Yes, till nine")));
        // The reply's parent_id in the store must equal the id returned when the first comment was
        // seeded.
        assertEquals(first, backend.store.find("thread_comments", c -> "Yes, till nine".equals(c.get("content"))).get("parent_id"));

        // A voice note: the user allows the microphone, records and sends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The device's player reads any recording as three seconds of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        comments.findViewById(R.id.add_comment_bar).performClick();
        assertTrue(Host.waitFor(() -> top(comments) instanceof AddEditCommentFragment, 5000));
        View editor = top(comments).requireView();
        editor.findViewById(R.id.record_button).performClick();
        // The first tap starts recording, which the button's label confirms; the second tap stops
        // it.
        assertEquals(comments.getString(R.string.comments__stop_recording),
                ((TextView) editor.findViewById(R.id.record_button)).getText().toString());
        editor.findViewById(R.id.record_button).performClick();
        // Robolectric's recorder writes nothing: the test plays the microphone and fills the recording's file.
        String recording = ((RecordedAudioView) editor.findViewById(R.id.recorded_audio_view)).getLocalFilePath();
        // These four bytes are what the test later expects to find stored as the uploaded audio.
        Files.write(new File(recording).toPath(), new byte[] {1, 2, 3, 4});
        editor.findViewById(R.id.send_button).performClick();
        assertTrue(Host.waitFor(() -> top(comments) instanceof CommentsFragment, 10000));
        Map<String, Object> voice = backend.store.find("thread_comments", c -> c.get("audio") != null);
        assertNotNull("the voice note was sent", voice);
        // The audio file row is matched to the voice comment through its thread_comment_id,
        // compared with Store.same.
        Map<String, Object> file = backend.store.find("audio_files", f -> Store.same(f.get("thread_comment_id"), voice.get("id")));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, (byte[]) file.get("bytes"));
        assertEquals("shown first, with its player", View.VISIBLE,
                list(comments).getChildAt(1).findViewById(R.id.recorded_audio_view).getVisibility());
    }

    @Test
    public void ownCommentsAreEditedAndDeletedAndAModeratorRemovesAnothers() throws Exception {
        MainActivity main = logIn();
        // Seeds one comment by the user, which the user may edit and delete, and one by Ann, which
        // only a moderator may remove.
        int item = (Integer) discussionByAnn("Lift broken", now() - 60).get("id");
        CommentRoutes.addComment(backend.store, user, item, null, "Since Monday");
        int rude = comment(item, null, "Rude words");
        // The community makes the user a moderator; the app learns it at its next start.
        user.profile.put("moderator", 1);
        // The moderator flag is read only when the app syncs, so the activity is finished and
        // relaunched, then the test polls the saved profile until it allows deleting comments.
        main.finish();
        main = Host.relaunch();
        assertTrue("the sync brings the settings", Host.waitFor(() ->
                S.prefs.getUserProfile().getModeratorSettings().getCanDeleteComments(), 10000));

        Activity comments = openComments(openDiscussions(main), "Lift broken");
        assertTrue(Host.waitFor(() -> withText(comments, "Since Monday") != null, 10000));
        pickAction(row(comments, "Since Monday"), R.id.comment_actions, R.id.edit_menu_item);
        write(comments, "Since Monday morning");
        assertTrue(Host.waitFor(() -> top(comments) instanceof CommentsFragment
                && withText(comments, "Since Monday morning") != null, 10000));
        // An edit keeps the row and sets its is_edited flag to true.
        assertEquals(true, backend.store.find("thread_comments", c -> "Since Monday morning".equals(c.get("content"))).get("is_edited"));

        pickAction(row(comments, "Since Monday morning"), R.id.comment_actions, R.id.delete_menu_item);
        // confirm() accepts the confirmation prompt; after the delete, the comment's text is
        // replaced on screen by "[deleted]".
        confirm();
        assertTrue(Host.waitFor(() -> withText(comments, "[deleted]") != null, 10000));
        assertNull(withText(comments, "Since Monday morning"));

        pickAction(row(comments, "Rude words"), R.id.comment_actions, 111);
        confirm();
        assertTrue(Host.waitFor(() -> withText(comments, "[removed]") != null, 10000));
        // A moderator removal shows "[removed]" rather than "[deleted]" and records the user who
        // removed it.
        assertEquals(user.id, CommentRoutes.comment(backend.store, rude).get("deleted_by"));
    }

    @Test
    public void reportingACommentKeepsItsDiscussionReportingTheDiscussionRemovesIt() throws Exception {
        // Reporting a comment must leave its discussion listed, while reporting the discussion
        // itself must drop it from the list.
        int item = (Integer) discussionByAnn("Parking", now() - 60).get("id");
        int spam = comment(item, null, "Buy cheap watches");

        MainActivity main = logIn();
        Activity discussions = openDiscussions(main);
        Activity comments = openComments(discussions, "Parking");
        assertTrue(Host.waitFor(() -> withText(comments, "Buy cheap watches") != null, 10000));
        pickAction(row(comments, "Buy cheap watches"), R.id.comment_actions, R.id.report_menu_item);
        assertTrue(Host.waitFor(() -> top(comments) instanceof ReportItemsFragment, 5000));
        withText(comments, "Spam").performClick();
        top(comments).requireView().findViewById(R.id.button_report).performClick();
        // The report row is matched by comment id; the short run that follows lets the prompt
        // appear before confirm() accepts it.
        assertTrue(Host.waitFor(() -> backend.store.find("reports", r -> Store.same(r.get("thread_comment_id"), spam)) != null, 10000));
        Host.run(300);
        confirm();
        assertEquals("Spam", backend.store.find("reports", r -> Store.same(r.get("thread_comment_id"), spam)).get("reason"));
        // Closing the comments screen returns to the discussions list that was opened earlier.
        comments.finish();
        Host.run(300);
        assertNotNull("the discussion stays listed", withText(discussions, "Parking"));

        pickAction(row(discussions, "Parking"), R.id.discussion_actions, R.id.report_menu_item);
        // Reporting a discussion opens a separate activity, which the test starts by hand from the
        // one the list launched.
        Activity report = Host.start(Host.nextStarted(discussions));
        Host.run(300);
        withText(report, "False information").performClick();
        top(report).requireView().findViewById(R.id.button_report).performClick();
        // A report with an item_id but no thread_comment_id is a report on the discussion rather
        // than on one of its comments.
        assertTrue(Host.waitFor(() -> backend.store.find("reports", r -> Store.same(r.get("item_id"), item)
                && r.get("thread_comment_id") == null) != null, 10000));
        Host.run(300);
        assertTrue("the reported discussion leaves the list", Host.waitFor(() -> withText(discussions, "Parking") == null, 5000));
    }

    @Test
    public void aLockedDiscussionShowsItsCommentsButTakesNoReplies() throws Exception {
        Map<String, Object> locked = discussionByAnn("Closed topic", now() - 60);
        // The lock is set on the map addDiscussion returned, before the user logs in and the
        // discussion is loaded.
        locked.put("is_locked", true);
        comment((Integer) locked.get("id"), null, "Last word");

        MainActivity main = logIn();
        Activity comments = openComments(openDiscussions(main), "Closed topic");
        assertTrue(Host.waitFor(() -> withText(comments, "Last word") != null, 10000));
        // Both ways of writing are hidden: the bar for new comments and each row's reply button.
        assertEquals(View.GONE, comments.findViewById(R.id.add_comment_bar).getVisibility());
        assertEquals(View.GONE, row(comments, "Last word").findViewById(R.id.btnReply).getVisibility());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        int item = (Integer) discussionByAnn("Quiet please", now() - 60).get("id");
        MainActivity main = logIn();
        Activity comments = openComments(openDiscussions(main), "Quiet please");
        assertTrue(Host.waitFor(() -> comments.findViewById(R.id.add_comment_bar).getVisibility() == View.VISIBLE, 10000));
        comments.findViewById(R.id.add_comment_bar).performClick();
        // Whitespace-only text counts as empty; the half-second run gives a send time to happen
        // before the checks.
        write(comments, "   ");
        Host.run(500);
        assertTrue("the editor stays, with its error", top(comments) instanceof AddEditCommentFragment
                && withText(comments, comments.getString(R.string.comments__empty_comment)) != null);
        // No comment row may exist for the item, which shows nothing reached the backend.
        assertNull(backend.store.find("thread_comments", c -> Store.same(c.get("item_id"), item)));
    }
}
