/*
 * Starts the launcher with no stored session and follows it to the login screen. Host.nextStarted
 * reads the intent the launcher started, and Host.start brings that activity up. After
 * Host.run(300), the fragment in the login's container is checked.
 */
package mobi.ixtevan.raylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationFragment;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.host.Host;

import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;
import org.robolectric.Robolectric;


/** The program's start: a new user with no session lands on the phone login screen. */
public class ProgramStartTest extends ProgramTest {

    @Test
    public void newUserLandsOnPhoneLogin() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The app object and its component must exist once the launcher is up.
        assertTrue(App.get() != null && App.getAppComponent() != null);

        Intent next = Host.nextStarted(launcher);
        assertNotNull("the launcher opens the login", next);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself after handing on to the login.
        assertTrue(launcher.isFinishing());

        Activity login = Host.start(next);
        Host.run(300);
        // R.id.container is where the login activity shows its current step.
        Fragment shown = ((FragmentActivity) login).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("phone login shown: " + shown, shown instanceof PhoneAuthenticationFragment);
    }
}
