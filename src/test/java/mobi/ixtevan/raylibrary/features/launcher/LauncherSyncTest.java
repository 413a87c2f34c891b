/*
 * Drives the launcher screen under Robolectric against the in-process backend, for a user already
 * logged in through SignedIn. Each test first shapes the server's state: users, community
 * membership, an outage flag or a minimum app version. It then builds the launcher and checks the
 * next screen it starts, or what it shows instead. Server flags that a test changes are reset in a
 * finally block, because later steps rely on the backend's state.
 */
package mobi.ixtevan.raylibrary.features.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.User;
import mobi.ixtevan.raylibrary.utils.S;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Store;

/** The launcher's sync of a logged-in user, and what it does when the sync fails. */
public class LauncherSyncTest extends ProgramTest {

    /** Starts the launcher as the system does and returns the next screen it opens. */
    static Intent launch(LauncherActivity[] launcher) {
        // setup() runs create, start and resume, so the launcher's sync begins here. The activity
        // goes back through the one-element array because the method's own result is the started
        // intent.
        launcher[0] = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waits up to 15 seconds for the launcher to start another screen; a null result means
        // none was started in that time.
        return Host.waitStarted(launcher[0], 15000);
    }

    @Test
    public void loggedInUserSyncsDomainFeaturesAndContactsThenOpensMain() throws Exception {
        // The neighbour joins the same community (id 1), so the contacts sync has someone to bring
        // back.
        Store.User neighbour = backend.account.addUser("+96170100201", "Nadia", "Haddad");
        backend.domains.join(neighbour, 1);
        Store.User me = backend.account.addUser("+96170100202", "Karim", "Saleh");
        backend.domains.join(me, 1);
        me.profile.put("is_landlord", 1);
        me.profile.put("moderator", 1);
        me.profile.put("followers_count", 4);
        me.profile.put("followees_count", 2);
        // The phone is written with a space here. SignedIn strips spaces and dashes when it reads
        // the sent code, so the login still matches the user added without the space.
        SignedIn.logIn(backend, "+961 70100202");

        LauncherActivity[] launcher = new LauncherActivity[1];
        Intent next = launch(launcher);

        assertNotNull("the launcher opens the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Domain domain = DomainManager.getActiveDomain();
        assertEquals("Palm Residence", domain.getName());
        assertNotNull(domain.getFeatureByName("visit_management"));
        assertEquals("Services", domain.getHomeCategories().get(0).getTitle());
        User user = S.prefs.getUserProfile();
        assertEquals("Karim", user.getProfile().getFname());
        assertTrue(user.isLandlord());
        assertTrue(user.getModeratorSettings().getCanDeletePosts());
        assertEquals(4, user.getFollowersCount());
        assertEquals(2, user.getFolloweesCount());
        // Contacts are polled for up to 5 seconds, apart from the other checks, because the test
        // only requires them to appear after the main screen was started.
        assertTrue("contacts synced", Host.waitFor(
                () -> ContactsStore.getInstance().getContactByUID(String.valueOf(neighbour.id)) != null, 5000));
        assertEquals("Nadia", ContactsStore.getInstance().getContactByUID(String.valueOf(neighbour.id)).getFname());
    }

    @Test
    public void userWithNoCommunityIsLoggedOutToLogin() throws Exception {
        Store.User me = backend.account.addUser("+96170100211", "Omar", "Aziz");
        // With no community left, the launcher is expected to log out and restart itself with the
        // isLogOut extra instead of opening the main screen.
        backend.domains.leaveAll(me);
        SignedIn.logIn(backend, "+96170100211");

        LauncherActivity[] launcher = new LauncherActivity[1];
        Intent next = launch(launcher);

        assertNotNull(next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogOut", false));
        assertFalse(S.prefs.isLoggedIn(launcher[0]));
        // Starting that restart intent must lead to the authentication screen, so the logged-out
        // state holds across the relaunch.
        Intent login = Host.nextStarted(Host.start(next));
        assertEquals(AuthenticationActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void serverDownShowsErrorPanelAndRetrySyncsAgain() throws Exception {
        backend.account.addUser("+96170100212", "Hala", "Mansour");
        SignedIn.logIn(backend, "+96170100212");
        // With the outage on, the sync fails. The finally block turns the outage off even if an
        // assertion throws, and the retry below depends on it being off.
        backend.domains.outage = true;
        LauncherActivity launcher;
        try {
            launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            View panel = launcher.findViewById(R.id.llError);
            assertTrue("the error panel shows", Host.waitFor(() -> panel.getVisibility() == View.VISIBLE, 10000));
            // While the error panel shows, no screen may have been started.
            assertNull(Host.nextStarted(launcher));
        } finally {
            backend.domains.outage = false;
        }

        // Retry runs the sync again, now against a working server, so the main screen should
        // follow.
        launcher.findViewById(R.id.btnRetry).performClick();
        Intent next = Host.waitStarted(launcher, 15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void outdatedAppIsAskedToUpdate() throws Exception {
        backend.account.addUser("+96170100213", "Sami", "Fares");
        SignedIn.logIn(backend, "+96170100213");
        // A minimum version of 999.0 is above the app's own version, so the launcher must ask for
        // an update; the finally block clears it again.
        backend.domains.minimumAppVersion = "999.0";
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertTrue("the update dialog shows", Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing(), 10000));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("This version of the app is no longer supported. Please update to continue.",
                    String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the click's work run for 200 ms before reading the started intent, which must
            // view the server's update URL.
            Host.run(200);
            Intent store = Host.nextStarted(launcher);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(backend.domains.updateUrl, String.valueOf(store.getData()));
        } finally {
            backend.domains.minimumAppVersion = null;
        }
    }
}
