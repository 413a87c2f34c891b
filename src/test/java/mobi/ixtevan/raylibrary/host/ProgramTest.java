package mobi.ixtevan.raylibrary.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.atomic.AtomicInteger;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.customviews.OtpView;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * Base of the tests that run the program: Robolectric creates App from the manifest before each test, the backend
 * stand-in answers on 127.0.0.1, and each test ends as its process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProgramTest {

    private static final AtomicInteger PHONES = new AtomicInteger(100);

    protected final BackendServer backend;
    /** The user that logIn registered on the server. */
    protected Store.User user;

    protected ProgramTest() {
        try {
            backend = BackendServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays the user: logs in through the phone screens (number, then the code the SMS carries) and lets the launcher sync. */
    protected MainActivity logIn() throws Exception {
        return logIn(account -> { });
    }

    /** As logIn(), with the server's account set up by the given code before the app logs in with it. */
    protected MainActivity logIn(java.util.function.Consumer<Store.User> account) throws Exception {
        String local = "7700900" + PHONES.incrementAndGet();
        user = backend.account.addUser("+44" + local, "Sam", "Lee");
        account.accept(user);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity login = Host.start(Host.nextStarted(launcher));
        androidx.fragment.app.FragmentManager screens = ((FragmentActivity) login).getSupportFragmentManager();
        assertTrue(login + " shows the phone screen",
                Host.waitFor(() -> screens.findFragmentById(R.id.container) != null, 5000));
        View phoneScreen = screens.findFragmentById(R.id.container).requireView();
        ((TextInputLayout) phoneScreen.findViewById(R.id.country_code)).getEditText().setText("+44");
        ((TextInputLayout) phoneScreen.findViewById(R.id.phone_number)).getEditText().setText(local);
        phoneScreen.findViewById(R.id.btn_next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("code sent", Host.waitFor(() -> backend.account.sentCodes.containsKey("+44" + local)
                && login.findViewById(R.id.otp_view) != null, 10000));
        ((OtpView) login.findViewById(R.id.otp_view)).setOtp(backend.account.sentCodes.get("+44" + local));
        Intent[] next = new Intent[1];
        assertTrue("logged in", Host.waitFor(() -> (next[0] = Host.nextStarted(login)) != null, 10000));
        Activity relaunch = Host.start(next[0]);
        assertTrue("synced", Host.waitFor(() -> (next[0] = Host.nextStarted(relaunch)) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return (MainActivity) Host.start(next[0]);
    }

    /** The test's requests still under way are answered and handled before its process ends. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        Host.waitFor(backend::idle, 5000);
        Host.run(300);
        Host.newProcess();
    }
}
