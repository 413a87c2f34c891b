/*
 * Checks that a voice note on a comment under a feed post appears on the comments screen with its
 * duration. The first tap of its main action downloads it into the app's files, and the second tap
 * plays it. The test seeds the backend with two neighbours, a post by one and a comment by the
 * other that carries the note. It fixes the decoder's reported duration at 2000 ms, then drives
 * the UI from the feed tab to the comments activity. The post's text includes a unique word, so
 * the lookup by text finds this post only.
 */
package mobi.ixtevan.raylibrary.features.recents;

import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.neighbour;
import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.openFeedTab;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.post;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.backend.CommentRoutes;
import standin.backend.FeedRoutes;
import standin.backend.Store;

/** A voice note under a post, opened from the feed: it downloads from the server and plays. */
public class VoiceNoteTest extends ProgramTest {

    /**
     * Only a RecordedAudioView for which isShown is true qualifies, so a hidden one under the same
     * view is passed over.
     */
    private static RecordedAudioView voiceNote(View v) {
        return Host.find(v, RecordedAudioView.class, View::isShown);
    }

    @Before
    public void emptyTheFeed() {
        // Runs before each test method, ahead of the test's own seeding of the backend.
        FeedScreens.emptyFeed(backend);
    }

    @Test
    public void aCommentsVoiceNoteDownloadsAndPlaysWithItsSeekBarAndDuration() throws Exception {
        Store.User lina = neighbour(backend, "Lina");
        Store.User ravi = neighbour(backend, "Ravi");
        String word = unique("voice");
        FeedRoutes feed = FeedRoutes.of(backend);
        // The post's id comes back as an Object in the returned map and is cast to Integer for the
        // comment and the note.
        int postId = (Integer) feed.addPost(lina, 1, "Lost cat " + word, now() - 50).get("id");
        Map<String, Object> comment = CommentRoutes.addComment(backend.store, ravi, postId, null, "Heard meowing");
        // The backend's voice note record is stored under "audio" in the comment map, tied to the
        // post, the comment and a file name built from the unique word.
        comment.put("audio", feed.addVoiceNote(postId, (Integer) comment.get("id"), "note_" + word + ".wav", 2));
        // The device's decoder: the note lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity main = logIn();
        RecentsFragment tab = openFeedTab(main, "Feed");

        post(tab, "Lost cat " + word).findViewById(R.id.tvComments).performClick();
        Activity comments = Host.start(Host.nextStarted(main));
        // A one-element array lets the lambda below, which may only capture effectively final
        // locals, hand the found view back out.
        RecordedAudioView[] note = new RecordedAudioView[1];
        // The assignment inside the condition keeps the latest lookup, so note[0] holds the view
        // once the wait succeeds.
        assertTrue(Host.waitFor(() -> (note[0] = voiceNote(comments.getWindow().getDecorView())) != null, 10000));
        TextView duration = note[0].findViewById(R.id.duration_text);
        SeekBar seekBar = note[0].findViewById(R.id.seek_bar);
        assertEquals("0:02", duration.getText().toString());
        assertFalse("nothing to seek before the download", seekBar.isEnabled());

        // The first tap on the main action downloads the note into VoiceRecords under the
        // activity's files directory, named as given to addVoiceNote.
        note[0].findViewById(R.id.main_action).performClick();
        File file = new File(comments.getFilesDir(), "VoiceRecords/note_" + word + ".wav");
        // Download is judged done only when all three hold: the file reaches 44 + 2 * 8000 * 2 =
        // 32044 bytes, the seek bar is enabled, and its maximum equals the 2000 ms from the media
        // info provider.
        assertTrue(Host.waitFor(() -> file.length() == 44 + 2 * 8000 * 2 && seekBar.isEnabled() && seekBar.getMax() == 2000, 10000));
        assertEquals("0:02", duration.getText().toString());

        // The second tap plays the note; each poll runs Host.run(100) so queued player updates can
        // move the seek bar, and progress above zero shows playback advanced.
        note[0].findViewById(R.id.main_action).performClick();
        assertTrue(Host.waitFor(() -> {
            Host.run(100);
            return seekBar.getProgress() > 0;
        }, 10000));
    }
}
