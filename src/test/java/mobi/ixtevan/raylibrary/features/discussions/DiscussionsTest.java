/*
 * Robolectric tests drive the discussions screens end to end against the in-memory backend store.
 * Each test seeds topics, discussions and comments through CommentRoutes, logs in, opens the
 * feature, then taps views and waits for texts to appear or vanish. The tall screen qualifier lets
 * more rows lay out at once. choose and clickToolbar wrap the two recurring gestures, and each
 * ends with a short Host.run so the UI work they queue settles before the next step. Results are
 * checked both on screen and in backend.store, so a change has to show in both places.
 */
package mobi.ixtevan.raylibrary.features.discussions;

import static mobi.ixtevan.raylibrary.host.Host.confirm;
import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.host.Host.tap;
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
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView;
import mobi.ixtevan.raylibrary.features.comments.SocialTest;
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionFragment;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsFragment;
import mobi.ixtevan.raylibrary.host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.CommentRoutes;

/** The discussions feature, opened from its home card. */
@Config(qualifiers = "h1500dp")
public class DiscussionsTest extends SocialTest {

    /** Picks the item at this position of the single-choice dialog on top. */
    private static void choose(int position) {
        // The cast assumes the latest dialog is an AlertDialog with a list, which holds for the
        // sort and period pickers this is used on.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick gets the child view, position and id that a real tap would deliver.
        // getChildAt only returns rows that are laid out, so the position must be on screen.
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        // A second call to choose relies on the next dialog already being the latest one after
        // this pause.
        Host.run(200);
    }

    /**
     * The button is looked up inside the top fragment's toolbar, so a view with the same id
     * elsewhere in the activity is not clicked.
     */
    private static void clickToolbar(Activity a, int buttonId) {
        top(a).requireView().findViewById(R.id.toolbar).findViewById(buttonId).performClick();
        Host.run(200);
    }

    @Test
    public void discussionsArePagedSortedFilteredByTopicAndOpenTheirComments() throws Exception {
        // Timestamps run from now()-999 for Discussion 01 to now()-989 for Discussion 11, so
        // Discussion 11 is the newest. %02d keeps every title two digits wide.
        for (int i = 1; i <= 11; i++) discussionByAnn(String.format("Discussion %02d", i), now() - 1000 + i);
        // Discussion 03 gets the two comments, so it must rise to the top once the list is sorted
        // by comment count.
        int busy = (Integer) backend.store.find("discussions", d -> "Discussion 03".equals(d.get("title"))).get("id");
        CommentRoutes.addComment(backend.store, ann, busy, null, "First");
        CommentRoutes.addComment(backend.store, ann, busy, null, "Second");
        // The Maintenance discussion is dated now()-5000, older than all eleven, so newest-first
        // puts it last of the twelve.
        CommentRoutes.addDiscussion(backend.store, ann, topicId("Maintenance"), "Leaking pipe", "Third floor", now() - 5000);

        MainActivity main = logIn();
        Activity discussions = openDiscussions(main);
        assertTrue(Host.waitFor(() -> withText(discussions, "Discussion 11") != null, 10000));
        List<String> shown = texts(discussions);
        assertTrue("newest first", shown.indexOf("Discussion 11") < shown.indexOf("Discussion 10"));
        assertNull("the oldest is on the second page", withText(discussions, "Leaking pipe"));
        // Scrolling is repeated inside the wait until the next page has loaded and the oldest row
        // is laid out.
        assertTrue(Host.waitFor(() -> { scrollToEnd(discussions); return withText(discussions, "Leaking pipe") != null; }, 10000));

        clickToolbar(discussions, R.id.button_right);
        // Positions are fixed by the order of the dialog's items, so reordering those items breaks
        // these picks.
        choose(2); // most commented
        choose(3); // all time
        assertTrue(Host.waitFor(() -> {
            // The list is scrolled back to the top so the first rows are laid out; texts only sees
            // laid-out rows.
            list(discussions).scrollToPosition(0);
            List<String> t = texts(discussions);
            // The first check keeps a missing Discussion 03, whose index is -1, from passing as
            // "before" Discussion 11.
            return t.indexOf("Discussion 03") >= 0 && t.indexOf("Discussion 03") < t.indexOf("Discussion 11");
        }, 10000));

        // The extra toolbar button opens the topic list used as a filter.
        clickToolbar(discussions, R.id.button_extra);
        assertTrue(Host.waitFor(() -> top(discussions) instanceof DiscussionTopicsFragment
                && withText(discussions, "Maintenance") != null, 10000));
        tap(withText(discussions, "Maintenance"));
        // Only the Maintenance discussion survives the filter, and the commented General one
        // disappears.
        assertTrue(Host.waitFor(() -> withText(discussions, "Leaking pipe") != null
                && withText(discussions, "Discussion 03") == null, 10000));

        // A discussion started on another topic stays out of the list filtered by this one.
        top(discussions).requireView().findViewById(R.id.fab_add_discussion).performClick();
        // The add screen is the activity the discussions screen starts; Host.start launches it
        // from that intent.
        Activity add = Host.start(Host.nextStarted(discussions));
        // Tapping the topic field opens the topic list inside the add screen, and picking a topic
        // returns to the form.
        top(add).requireView().findViewById(R.id.topic_edit_text).performClick();
        assertTrue(Host.waitFor(() -> withText(add, "General") != null, 10000));
        tap(withText(add, "General"));
        assertTrue(Host.waitFor(() -> top(add) instanceof AddDiscussionFragment, 5000));
        ((EditText) add.findViewById(R.id.title_edit_text)).setText("Pool rules");
        ((EditText) add.findViewById(R.id.body_edit_text)).setText("No glass");
        add.findViewById(R.id.save_button).performClick();
        // The wait ends when saving finishes the add activity.
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        // The extra pause lets the discussions screen refresh before the filtered list is checked.
        Host.run(300);
        assertNull(withText(discussions, "Pool rules"));
        assertNotNull(withText(discussions, "Leaking pipe"));

        // The comments screen shows the discussion's body, Third floor, as its content.
        Activity comments = openComments(discussions, "Leaking pipe");
        assertTrue(Host.waitFor(() -> withText(comments, "Third floor") != null, 10000));
    }

    @Test
    public void aDiscussionIsStartedOnAPickedTopicThenEditedAndDeleted() throws Exception {
        // Eleven Garden topics sit beside General; the search must page to reach Garden 11.
        for (int i = 1; i <= 11; i++) CommentRoutes.addTopic(backend.store, "Garden " + i, "");
        discussionByAnn("Welcome", now() - 100);
        MainActivity main = logIn();
        Activity discussions = openDiscussions(main);

        top(discussions).requireView().findViewById(R.id.fab_add_discussion).performClick();
        Activity add = Host.start(Host.nextStarted(discussions));
        assertTrue(top(add) instanceof AddDiscussionFragment);
        top(add).requireView().findViewById(R.id.topic_edit_text).performClick();
        assertTrue(Host.waitFor(() -> top(add) instanceof DiscussionTopicsFragment && withText(add, "General") != null, 10000));
        // On the topic list, the right toolbar button brings up the search field.
        clickToolbar(add, R.id.button_right);
        EditText search = top(add).requireView().findViewById(R.id.searchEditText);
        search.setText("garden");
        // IME_ACTION_SEARCH submits the query as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The lower-case query matches Garden 1, and General drops out, so the list is filtered by
        // the query.
        assertTrue(Host.waitFor(() -> withText(add, "Garden 1") != null && withText(add, "General") == null, 10000));
        assertTrue("the next page of topics", Host.waitFor(() -> { scrollToEnd(add); return withText(add, "Garden 11") != null; }, 10000));
        tap(withText(add, "Garden 11"));
        assertTrue(Host.waitFor(() -> top(add) instanceof AddDiscussionFragment, 5000));
        // The picked topic's name is written into the form's topic field.
        assertEquals("Garden 11", ((EditText) add.findViewById(R.id.topic_edit_text)).getText().toString());
        ((EditText) add.findViewById(R.id.title_edit_text)).setText("Fence repair");
        ((EditText) add.findViewById(R.id.body_edit_text)).setText("Who fixes it?");
        // A voice note: the user allows the microphone and records; the device's player reads it as three seconds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every source the player opens reports a duration of 3000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The first click starts recording and the second stops it.
        add.findViewById(R.id.record_button).performClick();
        add.findViewById(R.id.record_button).performClick();
        // Robolectric's recorder writes nothing: the test plays the microphone and fills the recording's file.
        String recording = ((RecordedAudioView) add.findViewById(R.id.recorded_audio_view)).getLocalFilePath();
        // Three known bytes let the upload be compared byte for byte below.
        Files.write(new File(recording).toPath(), new byte[] {5, 6, 7});
        add.findViewById(R.id.save_button).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        // sent is the map the store keeps. The edit checks further down read it again and expect
        // the new body, so they rely on the store updating that record in place.
        Map<String, Object> sent = backend.store.find("discussions", d -> "Fence repair".equals(d.get("title")));
        assertEquals(topicId("Garden 11"), sent.get("topic_id"));
        assertEquals(user.id, sent.get("user_id"));
        Map<?, ?> audio = (Map<?, ?>) sent.get("audio");
        // The discussion's audio entry names a file, and that name links it to the stored bytes in
        // audio_files.
        assertArrayEquals(new byte[] {5, 6, 7}, (byte[]) backend.store.find("audio_files",
                f -> f.get("file_name").equals(audio.get("file_name"))).get("bytes"));
        assertTrue(Host.waitFor(() -> withText(discussions, "Fence repair") != null, 5000));
        // The row's user name must be the logged-in user's.
        assertEquals("the user's own name", "Sam Lee",
                ((TextView) row(discussions, "Fence repair").findViewById(R.id.user_name)).getText().toString());

        // pickAction opens the row's discussion_actions menu and picks the edit item, which starts
        // the edit screen.
        pickAction(row(discussions, "Fence repair"), R.id.discussion_actions, R.id.edit_menu_item);
        Activity edit = Host.start(Host.nextStarted(discussions));
        ((EditText) edit.findViewById(R.id.body_edit_text)).setText("Who fixes it? Still broken");
        edit.findViewById(R.id.save_button).performClick();
        assertTrue(Host.waitFor(() -> withText(discussions, "Who fixes it? Still broken") != null, 10000));
        assertEquals("Who fixes it? Still broken", sent.get("body"));
        // The audio entry must be the same before and after the edit.
        assertEquals("the voice note is kept", audio, sent.get("audio"));

        pickAction(row(discussions, "Fence repair"), R.id.discussion_actions, R.id.delete_menu_item);
        // The delete only goes ahead once the confirmation dialog is accepted.
        confirm();
        assertTrue(Host.waitFor(() -> withText(discussions, "Fence repair") == null, 10000));
        // find returns null once the record is gone from the store.
        assertNull(backend.store.find("discussions", d -> "Fence repair".equals(d.get("title"))));
        assertNotNull(withText(discussions, "Welcome"));
    }

    @Test
    public void aTopicPickedAfterTheAddScreenIsRecreatedReachesTheForm() throws Exception {
        discussionByAnn("Welcome", now() - 100);
        Activity discussions = openDiscussions(logIn());
        top(discussions).requireView().findViewById(R.id.fab_add_discussion).performClick();
        // Instead of Host.start, the intent is built into a controller so the activity can be
        // recreated.
        Intent intent = Host.nextStarted(discussions);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        top(controller.get()).requireView().findViewById(R.id.topic_edit_text).performClick();
        assertTrue(Host.waitFor(() -> withText(controller.get(), "General") != null, 10000));

        // recreate destroys the activity and builds a new one from its saved state.
        controller.recreate(); // the device turns
        // After recreate, controller.get returns the new instance, and references to the old one
        // are stale.
        Activity add = controller.get();
        // The topic list, open before the rebuild, must come back on top with its topics.
        assertTrue(Host.waitFor(() -> top(add) instanceof DiscussionTopicsFragment && withText(add, "General") != null, 10000));
        tap(withText(add, "General"));
        assertTrue(Host.waitFor(() -> top(add) instanceof AddDiscussionFragment, 5000));
        // The pick made in the rebuilt activity must still reach the form's topic field.
        assertEquals("General", ((EditText) top(add).requireView().findViewById(R.id.topic_edit_text)).getText().toString());
    }
}
