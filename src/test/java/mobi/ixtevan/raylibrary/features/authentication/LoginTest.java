/*
 * Drives the login flows end to end through the real activities against the in-process backend
 * reached through the inherited backend field. Each test plays the user's taps and reads both
 * screen state and the backend's records. Every test instance takes a fresh local number from a
 * shared counter, so accounts made by earlier tests in the same process never clash. The helpers
 * at the end open the login from the launcher, type a number, confirm it and wait for the code
 * screen. Several tests set static AppConfig fields to reach branches the fixed config leaves out.
 */
package mobi.ixtevan.raylibrary.features.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.Session;
import mobi.ixtevan.raylibrary.activity.EditProfileActivity;
import mobi.ixtevan.raylibrary.activity.LoginBlockedActivity;
import mobi.ixtevan.raylibrary.activity.LoginEmailActivity;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.SettingsActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.LoginType;
import mobi.ixtevan.raylibrary.common.searchablelistpicker.ui.SearchableListPickerFragment;
import mobi.ixtevan.raylibrary.customviews.OtpView;
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpFragment;
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralFragment;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.S;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.Store;

/** Login by phone number and one-time code, from the program's start, against the backend stand-in. */
public class LoginTest extends ProgramTest {

    /** The stand-in lives as long as the test process: each test logs in with a number of its own. */
    private static final AtomicInteger NEXT = new AtomicInteger(100000 + new Random().nextInt(800000));
    /**
     * "71" plus a six-digit counter value. For example, counter 123456 gives local 71123456 and
     * phone +96171123456.
     */
    private final String local = "71" + NEXT.getAndIncrement();
    private final String phone = "+961" + local;

    // ---- jobs ----

    /** Job 1: prefix from the SIM country, a picked country, an invalid number, confirmation, a blocked number. */
    @Test
    public void phoneScreenValidatesConfirmsAndBlocks() throws Exception {
        // Same length as local but starting with 6, so it differs from every number the counter
        // hands out, which all start with 7. For example, 71123456 becomes 61123456.
        String blockedLocal = "6" + local.substring(1);
        // Blocked under the French prefix, which the test picks below before entering the number.
        backend.account.blockedNumbers.add("+33" + blockedLocal);
        FragmentActivity login = openLogin();
        // openLogin set the SIM country, and the prefix is filled from it.
        assertEquals("+961", field(login, R.id.country_code).getText().toString());

        field(login, R.id.country).performClick();
        Host.run(200);
        // last returns the newest fragment of the type, so an older picker instance is not picked
        // up.
        Fragment picker = last(login, SearchableListPickerFragment.class);
        assertNotNull("the country list opens", picker);
        ((TextView) picker.requireView().findViewById(R.id.picker_search)).setText("France");
        RecyclerView list = picker.requireView().findViewById(R.id.picker_list);
        // The filtered list fills in later; waiting for a row avoids clicking an empty list.
        Host.waitFor(() -> list.getChildCount() > 0, 2000);
        list.getChildAt(0).performClick();
        Host.run(300);
        assertEquals("+33", field(login, R.id.country_code).getText().toString());

        // Letters make the number invalid, which brings up an error dialog instead of the
        // confirmation.
        enterPhone(login, "12ab");
        AlertDialog refused = latestDialog();
        assertTrue(dialogText(refused).contains(login.getString(R.string.invalid_phone_number)));
        refused.dismiss();

        enterPhone(login, blockedLocal);
        AlertDialog confirm = latestDialog();
        // Confirming sends the number; for a blocked number the screen opens LoginBlockedActivity
        // carrying the number in PHONE.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent blocked = Host.waitStarted(login, 5000);
        assertEquals(LoginBlockedActivity.class.getName(), blocked.getComponent().getClassName());
        // Spaces are removed because the extra may hold a formatted number.
        assertEquals("+33" + blockedLocal, blocked.getStringExtra("PHONE").replace(" ", ""));
    }

    /** Job 2: a registered number's code logs the user in and goes back to the launcher; a wrong code is refused. */
    @Test
    public void registeredNumberLogsInWithTheRightCode() throws Exception {
        // Registered beforehand so the right code leads to a login, not to registration.
        Store.User registered = backend.account.addUser(phone, "Rana", "Haddad");
        FragmentActivity login = openLogin();
        OtpFragment otp = requestCode(login);

        // The dialog shown before is kept, so the wait below notices a new dialog rather than
        // matching an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        otpView(otp).setOtp(wrong(backend.account.sentCodes.get(phone)));
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000));
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(login.getString(R.string.authorization_invalid_otp)));
        // A refused code clears the code boxes and leaves the user logged out.
        assertEquals("", otpView(otp).getOtp());
        assertFalse(S.prefs.isLoggedIn(login));

        otpView(otp).setOtp(backend.account.sentCodes.get(phone));
        Intent next = Host.waitStarted(login, 5000);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(S.prefs.isLoggedIn(login));
        assertTrue(Session.get().isLoggedIn());
        // Ids are compared as strings, so different numeric types still compare equal.
        assertEquals(String.valueOf(registered.id), String.valueOf(S.prefs.getUserProfile().getId()));
        assertEquals("Rana", S.prefs.getUserProfile().getProfile().getFname());
    }

    /** Jobs 3 and 6: a new number registers, completes its profile and ends logged in, flags cleared. */
    @Test
    public void newNumberRegistersAndCompletesTheProfile() throws Exception {
        FragmentActivity login = openLogin();
        OtpFragment otp = requestCode(login);
        // For an unknown number, a valid code creates the account on the server but does not log
        // in; the profile form comes first.
        otpView(otp).setOtp(backend.account.sentCodes.get(phone));

        Intent profile = Host.waitStarted(login, 5000);
        assertEquals(EditProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertNotNull(backend.account.userByPhone(phone));
        assertFalse(S.prefs.isLoggedIn(login));

        FragmentActivity form = (FragmentActivity) Host.start(profile);
        Host.run(300);
        field(form, R.id.fname).setText("Nadim");
        field(form, R.id.lname).setText("Khoury");
        field(form, R.id.about).setText("Flat 4B");
        field(form, R.id.email).setText("nadim@example.com");
        // saveButton finds whichever toolbar action is visible and has a click listener.
        saveButton(form).performClick();
        Intent home = Host.waitStarted(form, 5000);
        assertEquals(LauncherActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Nadim", backend.account.userByPhone(phone).profile.get("fname"));
        assertTrue(S.prefs.isLoggedIn(form));

        // the registration is no longer in progress: the login screen starts afresh
        FragmentActivity again = (FragmentActivity) Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Host.run(200);
        // A fresh login activity forwards straight on when the user is already logged in.
        Intent main = Host.nextStarted(again);
        assertNotNull("logged in: the login screen sends on to the main screen", main);
        // The registration-incomplete flag, held on the companion, is cleared once the profile is
        // saved.
        assertFalse(AuthenticationActivity.Companion.isUserRegistrationIncomplete());
    }

    /** Jobs 3 and 5: with referrals, a new number goes to the referral screen; a valid code goes on. */
    @Test
    public void referralScreenChecksTheCodeAndGoesOn() throws Exception {
        // The program's fixed app config has no referrals; the referral branch can only be reached by setting it.
        AppConfig.hasReferrals = true;
        // A second account whose referral code the new user will enter. Its number reuses local's
        // tail under another prefix, e.g. 71123456 gives +96170123456.
        Store.User friend = backend.account.addUser("+96170" + local.substring(2), "Lina", "Saab");
        friend.profile.put("referral_code", "LINA" + local);
        Map<String, Object> gift = new HashMap<>();
        gift.put("title", "Gym pass " + local);
        gift.put("price_in_points", 50);
        // A gift with a title unique to this test lets it spot its own benefit among any left by
        // other tests.
        backend.store.insert("gifts", gift);
        FragmentActivity login = openLogin();
        OtpFragment otp = requestCode(login);
        otpView(otp).setOtp(backend.account.sentCodes.get(phone));
        // With hasReferrals set, a new number is shown the referral step instead of the profile
        // form.
        assertTrue(Host.waitFor(() -> last(login, ReferralFragment.class) != null, 5000));
        assertTrue("the benefits are shown",
                Host.waitFor(() -> Host.visibleTexts(login).contains("Gym pass " + local), 5000));

        field(login, R.id.referral_code).setText("WRONG1");
        login.findViewById(R.id.btnNext).performClick();
        Host.run(500);
        // An unknown referral code starts no next screen.
        assertNull(Host.nextStarted(login));

        field(login, R.id.referral_code).setText("LINA" + local);
        login.findViewById(R.id.btnNext).performClick();
        Intent profile = Host.waitStarted(login, 5000);
        assertEquals(EditProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The accepted code is handed to the profile form in EXTRA_REFERRAL_CODE.
        assertEquals("LINA" + local, profile.getStringExtra("EXTRA_REFERRAL_CODE"));
    }

    /** Job 4: the resend link waits out 120 s, then asks the server for a new code. */
    @Test
    public void codeCanBeResentAfterTheCountdown() throws Exception {
        backend.account.addUser(phone, "Rana", "Haddad");
        FragmentActivity login = openLogin();
        requestCode(login);
        // Kept only to show that a first code went out; the resend is detected by clearing this
        // entry below.
        String first = backend.account.sentCodes.get(phone);
        TextView timer = login.findViewById(R.id.resend_sms_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // While the countdown runs, the resend link is not clickable.
        assertFalse(login.findViewById(R.id.resend_sms).isClickable());

        // Moves the main looper's clock past the 120 s countdown without real waiting.
        ShadowLooper.idleMainLooper(121, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, timer.getVisibility());
        // With the first code removed, a non-null entry afterwards can only come from the resend.
        backend.account.sentCodes.remove(phone);
        login.findViewById(R.id.resend_sms).performClick();
        assertTrue(Host.waitFor(() -> backend.account.sentCodes.get(phone) != null, 5000));
        // A successful resend restarts the countdown.
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertNotNull(first);
    }

    /** Job 7: the WhatsApp button stores a code and opens wa.me; the link back to the open login screen logs in. */
    @Test
    public void whatsAppLinkLogsIn() throws Exception {
        // The program's fixed app config names no WhatsApp number; the button shows only when it is set.
        AppConfig.loginWhatsappPhone = "96170000000";
        backend.account.addUser(phone, "Rana", "Haddad");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Built through a controller with the launcher's intent, so the test can drive its
        // lifecycle and deliver new intents later.
        ActivityController<AuthenticationActivity> screen =
                Robolectric.buildActivity(AuthenticationActivity.class, Host.nextStarted(launcher)).setup();
        AuthenticationActivity login = screen.get();
        Host.run(300);
        View button = login.findViewById(R.id.btn_login_with_whatsapp);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent wa = Host.nextStarted(login);
        String code = AuthenticationActivity.Companion.getWhatsAppCode();
        // The app makes a six-character code and puts it into the text of the link it opens.
        assertEquals(6, code.length());
        assertTrue(wa.getData().toString().startsWith("https://wa.me/96170000000?text="));
        assertTrue(wa.getData().toString().contains(code));

        // WhatsApp is in front; its link comes back to the login screen (singleTask)
        screen.pause().stop();
        // Stands for the user's message reaching the server, which returns the second code that
        // the link back will carry.
        String second = backend.account.whatsAppMessageReceived(phone, code);
        screen.restart();
        Dialog before = ShadowDialog.getLatestDialog();
        // The link reaches the existing instance through newIntent. A wrong second code brings an
        // error dialog and no next screen.
        screen.newIntent(link(phone, wrong(second)));
        screen.resume();
        assertTrue("a wrong second code is refused", Host.waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000));
        assertNull(Host.nextStarted(login));
        assertFalse(S.prefs.isLoggedIn(login));

        // a message that carried another code than the app's gives a link that is refused
        String other = backend.account.whatsAppMessageReceived(phone, wrong(code));
        Dialog refused = ShadowDialog.getLatestDialog();
        screen.newIntent(link(phone, other));
        assertTrue("a wrong app code is refused", Host.waitFor(() -> ShadowDialog.getLatestDialog() != refused, 5000));
        assertNull(Host.nextStarted(login));
        assertFalse(S.prefs.isLoggedIn(login));

        // A message with the app's code: the returned second code completes the login.
        second = backend.account.whatsAppMessageReceived(phone, code);
        screen.newIntent(link(phone, second));
        Intent next = Host.waitStarted(login, 5000);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(S.prefs.isLoggedIn(login));
    }

    /**
     * Job 7, register link: a new number's /whatsapp-register link, opening the app, goes on to complete the
     * registration; the form shows the link's number and requires what the server's field list marks.
     */
    @Test
    public void whatsAppRegisterLinkOpensCompleteRegistration() throws Exception {
        // The program's fixed app config names no WhatsApp number; the button shows only when it is set.
        AppConfig.loginWhatsappPhone = "96170000000";
        // With email login offered too, the form's phone field is typed rather than fixed.
        AppConfig.loginType = LoginType.email_or_phone;
        // Started directly rather than through the launcher; the button is clicked only so the app
        // creates its code.
        FragmentActivity first = (FragmentActivity) Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Host.run(300);
        first.findViewById(R.id.btn_login_with_whatsapp).performClick();
        assertTrue(Host.waitStarted(first, 5000).getData().toString().startsWith("https://wa.me/"));
        // The backend records the message and returns the second code for the register link.
        String second = backend.account.whatsAppMessageReceived(phone, AuthenticationActivity.Companion.getWhatsAppCode());
        // The first screen is finished before the link opens a new instance.
        first.finish();

        // A register link instead of a login link, addressed explicitly to AuthenticationActivity.
        // The phone is URL-encoded because a raw plus sign in a query would decode as a space.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/whatsapp-register?phone_number="
                + Uri.encode(phone) + "&second_code=" + second)).setClass(first, AuthenticationActivity.class);
        Activity opened = Host.start(link);
        Intent next = Host.waitStarted(opened, 5000);
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(backend.account.userByPhone(phone));
        // Registration creates the account but does not log in until the profile is saved.
        assertFalse(S.prefs.isLoggedIn(opened));

        FragmentActivity form = (FragmentActivity) Host.start(next);
        Host.run(300);
        // The form shows the link's number in its typed phone field.
        assertEquals(phone, field(form, R.id.phone).getText().toString());
        field(form, R.id.fname).setText("Nadim");
        saveButton(form).performClick();
        // Save is refused with field errors: the server's field list marks the last name required,
        // but not the email or about.
        assertNotNull("the server's list requires the last name", error(form, R.id.lname));
        assertNull("but not the email", error(form, R.id.email));
        assertNull("nor about", error(form, R.id.about));
        field(form, R.id.lname).setText("Khoury");
        saveButton(form).performClick();
        assertEquals(LauncherActivity.class.getName(), Host.waitStarted(form, 5000).getComponent().getClassName());
        assertEquals("Khoury", backend.account.userByPhone(phone).profile.get("lname"));
    }

    /**
     * The error text of a TextInputLayout field, or null when the field has no error.
     */
    private static CharSequence error(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    /**
     * The login link the app accepts back from WhatsApp, carrying the phone and the second code.
     */
    private static Intent link(String phone, String secondCode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/whatsapp-login?phone_number="
                + Uri.encode(phone) + "&second_code=" + secondCode));
    }

    /** Job 8: when the app config allows email or phone, login goes by email, and each screen offers the other. */
    @Test
    public void emailLoginSwitch() throws Exception {
        // The program's fixed app config logs in by phone only; email login can only be reached by setting it.
        AppConfig.loginType = LoginType.email_or_phone;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity emailLogin = Host.opened(launcher, LoginEmailActivity.class);
        View phone = emailLogin.findViewById(R.id.btn_login_with_phone);
        assertEquals(View.VISIBLE, phone.getVisibility());
        phone.performClick();
        // Switching to phone finishes the email screen and opens the phone login.
        assertTrue(emailLogin.isFinishing());
        FragmentActivity login = (FragmentActivity) Host.opened(emailLogin, AuthenticationActivity.class);
        Host.run(300);
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_number).getVisibility());

        View email = login.findViewById(R.id.btn_login_with_email);
        assertEquals(View.VISIBLE, email.getVisibility());
        email.performClick();
        assertEquals(LoginEmailActivity.class.getName(), Host.nextStarted(login).getComponent().getClassName());
        // Switching back to email also finishes the phone screen.
        assertTrue(login.isFinishing());
    }

    /** Job 8, email login: empty fields are refused, then the server's message for a wrong password; the right one logs in. */
    @Test
    public void emailLoginRefusesAWrongPasswordThenLogsIn() throws Exception {
        // The program's fixed app config logs in by phone; email is the login type of a config that names none.
        AppConfig.loginType = LoginType.email;
        Store.User registered = backend.account.addUser(phone, "Rana", "Haddad");
        backend.account.setPassword(registered, "rana" + local + "@example.com", "cedar-42");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity login = Host.opened(launcher, LoginEmailActivity.class);
        // With email-only login, the switch to phone is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.btn_login_with_phone).getVisibility());

        login.findViewById(R.id.btn_login).performClick();
        // Empty fields are checked on the device: a field error appears and no request is sent.
        assertEquals(login.getString(R.string.field_is_not_filled),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.password)).getError()));
        field(login, R.id.email).setText("rana" + local + "@example.com");
        field(login, R.id.password).setText("cedar-41");
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000));
        // The dialog shows the server's message text as it was sent.
        assertEquals("The email or password is not correct", dialogText(ShadowDialog.getLatestDialog()));
        assertFalse(S.prefs.isLoggedIn(login));

        field(login, R.id.password).setText("cedar-42");
        login.findViewById(R.id.btn_login).performClick();
        // Host.next names the expected activity; the relaunched launcher then goes on to the main
        // screen within 15 s.
        Activity relaunch = Host.start(Host.next(login, LauncherActivity.class));
        assertTrue(S.prefs.isLoggedIn(login) && Session.get().isLoggedIn());
        assertEquals(String.valueOf(registered.id), String.valueOf(S.prefs.getUserProfile().getId()));
        assertEquals(MainActivity.class.getName(), Host.waitStarted(relaunch, 15000).getComponent().getClassName());
    }

    /** Job 9: logout ends the session and the launcher sends the user back to login. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        backend.account.addUser(phone, "Rana", "Haddad");
        FragmentActivity login = openLogin();
        // Logs in by code as the registered-number test does.
        otpView(requestCode(login)).setOtp(backend.account.sentCodes.get(phone));
        Host.waitStarted(login, 5000);
        assertTrue(S.prefs.isLoggedIn(login));

        // Settings is built directly, since the logout needs only the stored session.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.textView_logout).performClick();
        // Confirms the logout dialog.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent launcher = Host.waitStarted(settings, 5000);
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertFalse(S.prefs.isLoggedIn(settings));
        // Both the stored login and the in-memory session are cleared.
        assertFalse(Session.get().isLoggedIn());

        Activity restarted = Host.start(launcher);
        // With no session, the launcher sends the user to login again.
        assertEquals(AuthenticationActivity.class.getName(), Host.nextStarted(restarted).getComponent().getClassName());
    }

    // ---- playing the user's part ----

    private FragmentActivity openLogin() throws Exception {
        // The SIM country is set before the launcher starts, so the login screen takes its prefix
        // from it.
        TelephonyManager tm = (TelephonyManager) App.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("lb");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // When the user is logged out, the launcher's next intent is the login screen.
        FragmentActivity login = (FragmentActivity) Host.start(Host.nextStarted(launcher));
        Host.run(300);
        return login;
    }

    private OtpFragment requestCode(FragmentActivity login) {
        enterPhone(login, local);
        // A valid number brings a confirmation dialog; accepting it requests the code.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the code screen opens", Host.waitFor(() -> last(login, OtpFragment.class) != null, 5000));
        Host.run(200);
        // Returns the newest code fragment; the assert above makes sure it exists.
        return last(login, OtpFragment.class);
    }

    private void enterPhone(FragmentActivity login, String number) {
        field(login, R.id.phone_number).setText(number);
        login.findViewById(R.id.btn_next).performClick();
        // A short run so the error or confirmation dialog is up before callers read latestDialog.
        Host.run(100);
    }

    private static TextView field(Activity a, int id) {
        View v = a.findViewById(id);
        // A TextInputLayout is unwrapped to its edit text, and a plain TextView is returned as it
        // is.
        return v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (TextView) v;
    }

    private static OtpView otpView(OtpFragment f) {
        return f.requireView().findViewById(R.id.otp_view);
    }

    private static View saveButton(Activity a) {
        // The save action sits under either id depending on the toolbar layout; the first one that
        // is visible and has a listener is used.
        for (int id : new int[] {R.id.right_text, R.id.textView_right}) {
            View v = a.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && v.hasOnClickListeners()) return v;
        }
        throw new AssertionError("no save button: " + Host.visibleTexts(a));
    }

    private static AlertDialog latestDialog() {
        // The cast fails if the newest dialog is not an appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog d) {
        TextView message = d.findViewById(android.R.id.message);
        // A dialog with no message view reads as "".
        return message == null ? "" : message.getText().toString();
    }

    private static <T extends Fragment> T last(FragmentActivity a, Class<T> type) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        // Walks from the end so the most recently added fragment of the type is returned, or null
        // if there is none.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
        }
        return null;
    }

    private static String wrong(String code) {
        // Always differs from the given code: "000000" maps to "111111", and anything else to
        // "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

}
