/*
 * Exercises the More tab and the screens it opens against the backend's store. Each test seeds
 * follows, blocks, ID cards, points, gifts or profile fields through MoreRoutes and the account
 * routes, logs in through ProgramTest and then taps through the views. Where seeded data must
 * reach the user's synced profile, the test seeds after logIn(), calls Host.relaunch() and waits
 * for the follower count in S.prefs. The helpers find the resumed MoreFragment, climb from a text
 * to the clickable row or gift view, and read either the latest shown dialog or the one with a
 * given message. Most tests end by checking both the views and the store.
 */
package mobi.ixtevan.raylibrary.features.more;

import static mobi.ixtevan.raylibrary.host.Host.confirm;
import static mobi.ixtevan.raylibrary.host.Host.opened;
import static mobi.ixtevan.raylibrary.host.Host.texts;
import static mobi.ixtevan.raylibrary.host.Host.top;
import static mobi.ixtevan.raylibrary.host.Host.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.EditProfileActivity;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.PolicyActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.customviews.GiftItemView;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionWithIconView;
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersActivity;
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipFragment;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardFragment;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.features.more.ui.more.MoreFragment;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.RedeemGiftsActivity;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AccountRoutes;
import standin.backend.MoreRoutes;
import standin.backend.Store;

/** The More tab of a logged-in user of the default community, and the screens it opens. */
public class MoreTabTest extends ProgramTest {

    /**
     * Builds a new MoreRoutes over backend.store on each call; several tests keep the result in a
     * local and read follows, blocks, points and redeemed gifts back through it after the screens
     * act.
     */
    private MoreRoutes server() {
        return new MoreRoutes(backend.store);
    }

    private Store.User otherUser(String first, String last) {
        // The phone number embeds backend.store.nextId() between a fixed prefix and a fixed
        // suffix, so users made this way differ by that id.
        return backend.account.addUser("+4479" + backend.store.nextId() + "01", first, last);
    }

    /** Taps the bottom tab "More" and returns the screen it shows. */
    private static MoreFragment openMoreTab(MainActivity main) {
        // The tab is selected by its localized title; other fragments can remain in the manager,
        // so only a MoreFragment that is resumed counts, and finding none ends in an
        // AssertionError.
        Host.selectTab(main, main.getString(R.string.more));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment && f.isResumed()) return (MoreFragment) f;
        }
        throw new AssertionError("the More tab is not shown");
    }

    /** Taps the row of a section (an action with icon) titled with the text. */
    private static void tapRow(View root, String title) {
        // Climbs parents from the text view to the enclosing ActionWithIconView and clicks that
        // section row, not its title text.
        View v = withText(root, title);
        assertNotNull("row " + title, v);
        while (!(v instanceof ActionWithIconView)) v = (View) v.getParent();
        v.performClick();
    }

    private static AlertDialog dialog() {
        // Robolectric's most recently shown dialog, cast to AlertDialog for its buttons and
        // message view.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage() {
        // Null when the latest dialog has no message view; otherwise the message text.
        TextView message = dialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The shown dialog with this message, or null. */
    private static AlertDialog dialogWith(String message) {
        // getShownDialogs can include dialogs already dismissed, so each one must also be showing,
        // be an AlertDialog and carry exactly this message.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            if (d instanceof AlertDialog && d.isShowing() && m != null && message.contentEquals(m.getText())) return (AlertDialog) d;
        }
        return null;
    }

    /** Job 1: name, follower counts, the QR card from the server (tap: the ID card) and the sections. */
    @Test
    public void moreTabShowsTheUserTheirCardAndSections() throws Exception {
        logIn();
        MoreRoutes server = server();
        // Two users follow the user and the user follows one, which gives the 2 and 1 checked
        // below; the relaunch and the wait on S.prefs come before the tab is read.
        server.issueIdCard(user, "PR-" + user.id);
        server.follow(otherUser("Hana", "Aziz"), user);
        server.follow(otherUser("Karim", "Saad"), user);
        server.follow(user, otherUser("Omar", "Najjar"));
        MainActivity main = Host.relaunch();
        assertTrue("synced", Host.waitFor(() -> S.prefs.getUserProfile().getFollowersCount() == 2, 10000));
        MoreFragment more = openMoreTab(main);
        View screen = more.requireView();

        assertEquals("Sam Lee", ((TextView) screen.findViewById(R.id.user_name)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.followers_text)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.following_text)).getText().toString());
        ImageView qr = screen.findViewById(R.id.user_profile_qr);
        assertTrue("the QR of the card", Host.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));
        // The community has polls (feedback section), the feed (blocked users), and no news, events or directories.
        assertEquals(View.GONE, screen.findViewById(R.id.entity_section).getVisibility());
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("Polls surveys"));
        assertTrue(shown.contains(main.getString(R.string.terms_and_conditions)));
        assertTrue(shown.contains(main.getString(R.string.blocked_users)));
        assertTrue(shown.contains(main.getString(R.string.logout)));
        assertEquals("Version 1.0", ((TextView) screen.findViewById(R.id.version_textView)).getText().toString());

        // Tapping the QR opens a FragmentContainerActivity whose top fragment is the ID card, and
        // Host.run(200) lets that card show the id issued above.
        qr.performClick();
        Activity card = opened(main, mobi.ixtevan.raylibrary.base.FragmentContainerActivity.class);
        Host.run(200);
        assertTrue(top(card) instanceof IDCardFragment);
        assertEquals("PR-" + user.id, ((TextView) card.findViewById(R.id.card_id)).getText().toString());
    }

    /** Job 2: the ID card feature fetches the card: id, QR, name and a ticking clock. */
    @Test
    public void idCardScreenShowsTheCardFromTheServer() throws Exception {
        MainActivity main = logIn();
        server().issueIdCard(user, "PR-9" + user.id);
        // Opens the feature directly through FeatureActionHelper, skipping the tab, with the card
        // issued after logIn().
        FeatureActionHelper.openFeature(main, DomainManager.getActiveDomain().getFeatureByName("id_card"));
        Activity card = opened(main, mobi.ixtevan.raylibrary.base.FragmentContainerActivity.class);

        TextView cardId = card.findViewById(R.id.card_id);
        // The card id comes from the server, so the test waits for it; once it is there, the QR is
        // expected to be drawn already.
        assertTrue(Host.waitFor(() -> ("PR-9" + user.id).contentEquals(cardId.getText()), 5000));
        assertTrue(((ImageView) card.findViewById(R.id.qr_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Sam Lee", ((TextView) card.findViewById(R.id.card_name)).getText().toString());
        TextView clock = card.findViewById(R.id.current_time);
        // The clock must show a time at once and a different one after Host.run(1500) advances one
        // and a half seconds.
        String before = clock.getText().toString();
        assertFalse(before.isEmpty());
        Host.run(1500);
        assertFalse("the clock ticks", before.contentEquals(clock.getText()));
    }

    /** Job 2's other branch: a user without a card is told so, not shown an empty card. */
    @Test
    public void idCardScreenWithoutACardSaysItIsNotAvailable() throws Exception {
        MainActivity main = logIn();
        // No card is issued for this user, so the screen must show the error text and leave
        // card_id empty.
        FeatureActionHelper.openFeature(main, DomainManager.getActiveDomain().getFeatureByName("id_card"));
        Activity card = opened(main, mobi.ixtevan.raylibrary.base.FragmentContainerActivity.class);

        TextView error = card.findViewById(R.id.error_text);
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.VISIBLE, 5000));
        assertEquals(main.getString(R.string.id_card_is_not_available), error.getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.card_id)).getText().toString());
    }

    private static void type(Activity a, int layoutId, String text) {
        ((TextInputLayout) a.findViewById(layoutId)).getEditText().setText(text);
    }

    /**
     * Job 3: the header opens the profile; name, email, about and a community field are saved on the server, the
     * static fields that the community's list requires (here email and about) only once filled.
     */
    @Test
    public void profileEditsAreSavedOnTheServer() throws Exception {
        // The field name carries System.nanoTime() to keep it unique; the finally block removes
        // the field and restores the default static fields even if an assertion fails.
        Map<String, Object> flat = backend.account.addProfileField("Flat number " + System.nanoTime(), "text", false);
        // The booleans mark which static fields are required, here every one except lname.
        Map<String, Boolean> statics = new LinkedHashMap<>();
        statics.put("fname", true);
        statics.put("lname", false);
        statics.put("email", true);
        statics.put("about", true);
        backend.account.setStaticFields(statics);
        try {
            MainActivity main = logIn();
            MoreFragment more = openMoreTab(main);
            more.requireView().findViewById(R.id.profile_container).performClick();
            Activity profile = opened(main, EditProfileActivity.class);
            assertTrue("the community's field is shown",
                    Host.waitFor(() -> ((ViewGroup) profile.findViewById(R.id.dynamic_field_layout)).getChildCount() > 0, 5000));

            // Saving with only the first name changed leaves email and about empty, so both must
            // show the required error and the server's fname stays as it was seeded.
            type(profile, R.id.fname, "Samir");
            profile.findViewById(R.id.right_text).performClick();
            Host.run(500);
            for (int id : new int[] {R.id.email, R.id.about}) {
                assertEquals(profile.getString(R.string.profile__field_required),
                        String.valueOf(((TextInputLayout) profile.findViewById(id)).getError()));
            }
            assertEquals("nothing is sent", "Sam", user.profile.get("fname"));

            type(profile, R.id.email, "samir@example.org");
            type(profile, R.id.about, "Lives on floor 3");
            // The community fields have no fixed ids, so the new one is matched by a hint starting
            // with its name.
            ViewGroup fields = profile.findViewById(R.id.dynamic_field_layout);
            TextInputLayout flatField = null;
            for (int i = 0; i < fields.getChildCount(); i++) {
                TextInputLayout f = (TextInputLayout) fields.getChildAt(i);
                if (String.valueOf(f.getHint()).startsWith(String.valueOf(flat.get("name")))) flatField = f;
            }
            assertNotNull(flatField);
            flatField.getEditText().setText("B-12");
            profile.findViewById(R.id.right_text).performClick();

            // The save is awaited through fname; the other values are then checked at once, the
            // community value inside the fields map under the field's id.
            assertTrue("saved", Host.waitFor(() -> "Samir".equals(user.profile.get("fname")), 5000));
            assertEquals("samir@example.org", user.profile.get("email"));
            assertEquals("Lives on floor 3", user.profile.get("about"));
            assertEquals("B-12", ((Map<?, ?>) user.profile.get("fields")).get(flat.get("id")));

            // Back on the tab, the header shows the saved name.
            profile.finish();
            TabLayout tabs = main.findViewById(R.id.tab_layout_main);
            // The header is read again after leaving the tab and reselecting it, and it must show
            // the new first name with the old last name.
            tabs.getTabAt(0).select();
            Host.run(200);
            assertEquals("Samir Lee", ((TextView) openMoreTab(main).requireView().findViewById(R.id.user_name)).getText().toString());
        } finally {
            backend.store.table("profile_fields").remove(flat);
            backend.account.setStaticFields(AccountRoutes.defaultStaticFields());
        }
    }

    /** Job 3's rule: a mistyped email is marked on the form and nothing is sent. */
    @Test
    public void profileWithAMistypedEmailIsNotSent() throws Exception {
        MainActivity main = logIn();
        openMoreTab(main).requireView().findViewById(R.id.profile_container).performClick();
        Activity profile = opened(main, EditProfileActivity.class);
        // Typing starts only once the form's container is visible.
        assertTrue(Host.waitFor(() -> profile.findViewById(R.id.container).getVisibility() == View.VISIBLE, 5000));
        type(profile, R.id.fname, "Samir");
        // The email has no @, so saving must mark the email field as invalid and leave the
        // server's first name unchanged.
        type(profile, R.id.email, "samir.example.org");
        type(profile, R.id.about, "Lives on floor 3");
        profile.findViewById(R.id.right_text).performClick();
        Host.run(500);
        assertEquals(profile.getString(R.string.profile__invalid_email),
                String.valueOf(((TextInputLayout) profile.findViewById(R.id.email)).getError()));
        assertEquals("Sam", user.profile.get("fname"));
    }

    /** Job 3's other branch: when the server says the registration is incomplete, the header opens the completion flow. */
    @Test
    public void incompleteRegistrationIsCompletedFromTheHeader() throws Exception {
        logIn();
        // completed is set to 0 on the server before the relaunch, so the app must show the
        // profile-required prompt.
        user.profile.put("completed", 0);
        MainActivity main = Host.relaunch();
        String required = main.getString(R.string.registration__profile_required_message);
        assertTrue("the server's answer is shown", Host.waitFor(() -> dialogWith(required) != null, 5000));
        // The negative button closes the prompt, and the header then shows the
        // incomplete-registration text in place of the name.
        dialogWith(required).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MoreFragment more = openMoreTab(main);
        assertEquals(main.getString(R.string.registration_incomplete),
                ((TextView) more.requireView().findViewById(R.id.user_name)).getText().toString());

        more.requireView().findViewById(R.id.profile_container).performClick();
        Activity profile = opened(main, EditProfileActivity.class);
        Host.run(300);
        type(profile, R.id.email, "sam@example.org");
        type(profile, R.id.about, "New here");
        // Saving must set completed to 1 on the server and open LauncherActivity, after which the
        // registration no longer counts as incomplete.
        profile.findViewById(R.id.right_text).performClick();

        assertTrue("completed", Host.waitFor(() -> Store.same(user.profile.get("completed"), 1), 5000));
        Activity home = opened(profile, LauncherActivity.class);
        assertNotNull(home);
        assertFalse(AuthenticationActivity.isUserRegistrationIncomplete());
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Job 4: followers paged and searched, one removed; a followee unfollowed. */
    @Test
    public void followersAndFolloweesFromTheServer() throws Exception {
        logIn();
        MoreRoutes server = server();
        // Twelve numbered followers plus one to search for make 13 followers, and the user follows
        // one other.
        for (int i = 1; i <= 12; i++) server.follow(otherUser("Follower", String.format("%02d", i)), user);
        Store.User zara = otherUser("Zara", "Haddad");
        server.follow(zara, user);
        Store.User omar = otherUser("Omar", "Najjar");
        server.follow(user, omar);
        MainActivity main = Host.relaunch();
        assertTrue("synced", Host.waitFor(() -> S.prefs.getUserProfile().getFollowersCount() == 13, 10000));
        View tab = openMoreTab(main).requireView();

        tab.findViewById(R.id.followers_layout).performClick();
        Activity followers = opened(main, mobi.ixtevan.raylibrary.base.FragmentContainerActivity.class);
        assertTrue(top(followers) instanceof FollowershipFragment);
        Host.run(800); // the search box's first (empty) query
        RecyclerView rows = list(followers, R.id.recycler);
        // The first page holds PAGE_SIZE followers plus one loader row; scrolling to the end loads
        // the rest until the list holds exactly 13 rows, with the loader gone.
        assertTrue("first page and the loader",
                Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == MoreRoutes.PAGE_SIZE + 1, 5000));
        assertTrue("the next page at the end", Host.waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return rows.getAdapter().getItemCount() == 13;
        }, 5000));

        EditText search = followers.findViewById(R.id.searchEditText);
        // Typing runs a search on the server, and only one row is expected, for the single
        // matching follower.
        search.setText("zara");
        assertTrue("searched on the server", Host.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && withText(rows, "Zara Haddad") != null, 5000));
        // Removing asks for confirmation; after confirm() the store must no longer hold that
        // follow and the row must leave the list.
        withText(rows, main.getString(R.string.remove)).performClick();
        confirm();
        assertTrue("removed", Host.waitFor(() -> !server.follows(zara, user), 5000));
        assertTrue(Host.waitFor(() -> withText(rows, "Zara Haddad") == null, 2000));

        tab.findViewById(R.id.followees_layout).performClick();
        Activity followees = opened(main, mobi.ixtevan.raylibrary.base.FragmentContainerActivity.class);
        RecyclerView followed = list(followees, R.id.recycler);
        assertTrue(Host.waitFor(() -> withText(followed, "Omar Najjar") != null, 5000));
        // On the followees list, the Following button unfollows after confirming.
        withText(followed, main.getString(R.string.following)).performClick();
        confirm();
        assertTrue("unfollowed", Host.waitFor(() -> !server.follows(user, omar), 5000));
        assertTrue(Host.waitFor(() -> withText(followed, "Omar Najjar") == null, 2000));
    }

    /** Job 5: blocked users paged; one unblocked after confirming, and gone from the list. */
    @Test
    public void blockedUsersArePagedAndUnblocked() throws Exception {
        MainActivity main = logIn();
        MoreRoutes server = server();
        Store.User nadia = otherUser("Nadia", "Farah");
        server.block(user, nadia);
        // One named blocked user plus eleven numbered ones make 12; the list is scrolled to its
        // end until all twelve rows are loaded.
        for (int i = 1; i <= 11; i++) server.block(user, otherUser("Blocked", String.format("%02d", i)));
        tapRow(openMoreTab(main).requireView(), main.getString(R.string.blocked_users));
        Activity blocked = opened(main, BlockedUsersActivity.class);

        RecyclerView rows = list(blocked, R.id.recyclerView);
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 5000));
        assertTrue("all pages", Host.waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return rows.getAdapter().getItemCount() == 12;
        }, 5000));
        // The list goes back to the top so the named row is laid out before its unblock button is
        // looked up through the row's parent.
        rows.scrollToPosition(0);
        Host.run(200);
        View nadiaRow = (View) withText(rows, "Nadia Farah").getParent();
        nadiaRow.findViewById(R.id.btn_unblock).performClick();
        confirm();
        assertTrue("unblocked", Host.waitFor(() -> !server.blocks(user, nadia), 5000));
        // Twelve rows less the one unblocked leave 11.
        assertTrue(Host.waitFor(() -> rows.getAdapter().getItemCount() == 11 && withText(rows, "Nadia Farah") == null, 2000));
    }

    /** Job 5's last row: unblocking the only blocked user leaves the empty list's message. */
    @Test
    public void unblockingTheLastUserShowsTheEmptyList() throws Exception {
        MainActivity main = logIn();
        Store.User rami = otherUser("Rami", "Khalil");
        server().block(user, rami);
        tapRow(openMoreTab(main).requireView(), main.getString(R.string.blocked_users));
        Activity blocked = opened(main, BlockedUsersActivity.class);
        RecyclerView rows = list(blocked, R.id.recyclerView);
        assertTrue(Host.waitFor(() -> withText(rows, "Rami Khalil") != null, 5000));
        // With a single blocked user, the activity's only btn_unblock belongs to that row.
        blocked.findViewById(R.id.btn_unblock).performClick();
        confirm();
        // Removing the last row must show the error container with the no-blocked-users text.
        assertTrue(Host.waitFor(() -> main.getString(R.string.no_blocked_users)
                .contentEquals(((TextView) blocked.findViewById(R.id.errorText)).getText())
                && blocked.findViewById(R.id.errorContainer).getVisibility() == View.VISIBLE, 5000));
    }

    private static GiftItemView giftTitled(Activity a, String title) {
        // Climbs from the text to the enclosing GiftItemView; it returns null when the text is not
        // on screen or no such ancestor exists, which lets callers poll on it.
        View v = withText(a.getWindow().getDecorView(), title);
        while (v != null && !(v instanceof GiftItemView)) v = (View) v.getParent();
        return (GiftItemView) v;
    }

    /** Job 6: points and code from the server; copy, share; a dear gift refused; a gift redeemed and listed. */
    @Test
    public void referralGiftsAreRedeemedWithPoints() throws Exception {
        // The program's fixed app config has no referrals; the entry can only be reached by setting it.
        AppConfig.hasReferrals = true;
        MainActivity main = logIn();
        MoreRoutes server = server();
        // 120 points against gifts costing 100 and 500; the titles carry the user's id to tell
        // them apart.
        server.addPoints(user, 120);
        String cinema = "Cinema ticket " + user.id;
        String spa = "Spa day " + user.id;
        server.addGift(cinema, 100);
        server.addGift(spa, 500);
        openMoreTab(main).requireView().findViewById(R.id.referrals).performClick();
        Activity gifts = opened(main, RedeemGiftsActivity.class);
        assertTrue(Host.waitFor(() -> giftTitled(gifts, cinema) != null, 5000));
        TextView points = gifts.findViewById(R.id.redeemable_points);
        assertTrue(points.getText().toString(), points.getText().toString().startsWith("120"));
        // The expected code is sam followed by the user id, upper-cased; for id 7 that gives SAM7.
        String code = ("sam" + user.id).toUpperCase();
        assertEquals(code, ((TextView) gifts.findViewById(R.id.referral_code)).getText().toString());

        // Copy puts the code on the clipboard; share starts a chooser whose wrapped intent carries
        // the code in EXTRA_TEXT.
        gifts.findViewById(R.id.copy_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        gifts.findViewById(R.id.share_icon).performClick();
        Intent chooser = Host.nextStarted(gifts);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // The 500-point gift costs more than the 120 points held, so a dialog refuses it;
        // dismiss() clears that dialog before the next tap.
        giftTitled(gifts, spa).performClick();
        assertEquals(gifts.getString(R.string.referrals__not_enough_points), dialogMessage());
        dialog().dismiss();

        // After confirming, redeeming the 100-point gift leaves 120 - 100 = 20 points on the
        // server and one redeemed gift; the screen then switches to the history fragment and shows
        // the new points.
        giftTitled(gifts, cinema).performClick();
        confirm();
        assertTrue("redeemed on the server", Host.waitFor(() -> server.points(user) == 20
                && server.redeemed(user).size() == 1, 5000));
        assertTrue("the history shows it", Host.waitFor(() -> top(gifts) instanceof RedeemedGiftsFragment
                && withText(top(gifts).getView(), cinema) != null, 5000));
        assertTrue("the points are read again", Host.waitFor(() -> points.getText().toString().startsWith("20"), 5000));
    }

    /** Job 6's refusal by the server: points spent elsewhere meanwhile; the error is shown and the screen usable. */
    @Test
    public void redeemingRefusedByTheServerShowsTheError() throws Exception {
        AppConfig.hasReferrals = true;
        MainActivity main = logIn();
        MoreRoutes server = server();
        server.addPoints(user, 120);
        String gym = "Gym month " + user.id;
        server.addGift(gym, 100);
        openMoreTab(main).requireView().findViewById(R.id.referrals).performClick();
        Activity gifts = opened(main, RedeemGiftsActivity.class);
        assertTrue(Host.waitFor(() -> giftTitled(gifts, gym) != null, 5000));

        // The screen loaded 120 points, but the server now holds 120 - 90 = 30, below the gift's
        // 100; after confirming, the error dialog is expected while the points and the redeemed
        // list stay as they were.
        server.addPoints(user, -90);
        giftTitled(gifts, gym).performClick();
        confirm();
        assertTrue(Host.waitFor(() -> dialogWith(gifts.getString(R.string.error_redeeming_gift)) != null, 5000));
        // After the error the content shows again and the loader hides.
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, gifts.findViewById(R.id.loader).getVisibility());
        assertEquals(30, server.points(user));
        assertTrue(server.redeemed(user).isEmpty());
    }

    /** Job 7: terms and conditions open the policy page; logout asks, then ends the session. */
    @Test
    public void termsOpenThePolicyAndLogoutEndsTheSession() throws Exception {
        MainActivity main = logIn();
        View tab = openMoreTab(main).requireView();
        tapRow(tab, main.getString(R.string.terms_and_conditions));
        Activity policy = opened(main, PolicyActivity.class);
        // The policy WebView must have loaded AppConfig.policyUrl.
        assertEquals(AppConfig.policyUrl, shadowOf((WebView) policy.findViewById(R.id.webView_policy)).getLastLoadedUrl());

        tapRow(tab, main.getString(R.string.logout));
        // Logout first asks with this message; after confirm() the session ends and
        // LauncherActivity opens, which must then start AuthenticationActivity.
        assertEquals(main.getString(R.string.logout_message), dialogMessage());
        confirm();
        Activity launcher = opened(main, LauncherActivity.class);
        assertFalse(S.prefs.isLoggedIn(main));
        assertTrue(Host.waitFor(() -> {
            Intent login = Host.nextStarted(launcher);
            return login != null && login.getComponent().getClassName().equals(AuthenticationActivity.class.getName());
        }, 5000));
    }
}
