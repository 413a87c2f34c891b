/*
 * Drives the older feature screens of a logged-in user from start to finish. Each test seeds the
 * backend through LegacyRoutes or the account and domain stores, logs in through ProgramTest,
 * opens a feature by its name and waits until the window shows the expected texts. Every seeding
 * call that takes user or user.id comes after logIn(), while categories, deals, surveys and
 * restaurants may be added before it. The helpers waitShows, search and tapRow carry the shared
 * steps of reading, searching and tapping rows. emailForm walks from the contact store to a
 * profile's email dialog for the two email tests.
 */
package mobi.ixtevan.raylibrary.features.legacy;

import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.host.Host.openFeature;
import static mobi.ixtevan.raylibrary.host.Host.windowShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.ArchivedSurveysActivity;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.RayProfileActivity;
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore;
import mobi.ixtevan.raylibrary.activity.food_delivery.OrderStatusActivity;
import mobi.ixtevan.raylibrary.activity.polls_surveys.SurveyIntroActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.object.chat.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.backend.LegacyRoutes;
import standin.backend.Store;

/** The older screens (deals, dues, polls and surveys, restaurants, emailing a profile), opened as a logged-in user. */
public class OlderScreensTest extends ProgramTest {
    /**
     * The community that every seeded category, survey and restaurant belongs to; the neighbour in
     * emailForm also joins it before the contact lookup.
     */
    private static final int DOMAIN = 1;
    /**
     * A day in seconds, added to or taken from now() to place due dates and survey windows in the
     * past or the future; now() - 30 * DAY, for example, is thirty days back.
     */
    private static final long DAY = 86400;

    /**
     * Called anew for every seeding step; nothing in this class keeps the result between calls.
     */
    private LegacyRoutes server() {
        return LegacyRoutes.of(backend);
    }

    /**
     * Builds one condition that is true only when every given text is in the window and hands it
     * to Host.waitFor with a limit of 10000; the assertion message is the list of visible texts,
     * so a failure shows what the screen did hold.
     */
    private static void waitShows(Activity a, String... texts) {
        assertTrue(String.valueOf(Host.visibleTexts(a)), Host.waitFor(() -> {
            for (String t : texts) if (!windowShows(a, t)) return false;
            return true;
        }, 10000));
    }

    /**
     * Opens the search box through the screen's extra button, types the text and fires
     * IME_ACTION_SEARCH, so the query runs as if the user pressed search on the keyboard.
     */
    private static void search(Activity a, String text) {
        a.findViewById(R.id.button_extra).performClick();
        EditText field = a.findViewById(R.id.searchEditText);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void dealsShowTheirCategoriesAScrollingBannerAndSearch() throws Exception {
        // Two categories of the domain; of the three deals, two are added with the last flag true,
        // and the banner below is expected to hold exactly two pages.
        Map<String, Object> dining = server().addCategory(DOMAIN, false, "Dining", "");
        server().addDeal(dining, "Lobster night", "Half price on Thursdays", false);
        server().addDeal(dining, "Sunset dinner", "Rooftop table for two", true);
        Map<String, Object> spa = server().addCategory(DOMAIN, false, "Spa", "");
        server().addDeal(spa, "Hot stone massage", "One hour", true);
        MainActivity main = logIn();
        Activity deals = openFeature(main, "deals");
        waitShows(deals, "Dining", "Spa", "Lobster night");

        ViewPager banner = deals.findViewById(R.id.headerPager);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(0, banner.getCurrentItem());
        // Advancing the main looper by five seconds lets timed posts run, so the banner must move
        // from page 0 to page 1 with no swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the banner turned by itself", 1, banner.getCurrentItem());

        // Only the spa deal's title holds the query, so the dining deals must leave the list.
        search(deals, "massage");
        assertTrue(String.valueOf(Host.visibleTexts(deals)), Host.waitFor(() ->
                windowShows(deals, "Hot stone massage") && !windowShows(deals, "Lobster night"), 10000));

        // A query with no match must both show the empty message and leave the ViewPager2 with
        // zero pages, not the pages of the previous result.
        search(deals, "yoga");
        assertTrue("the last result's pages go", Host.waitFor(() ->
                windowShows(deals, "No items available")
                && ((ViewPager2) deals.findViewById(R.id.viewpager)).getAdapter().getItemCount() == 0, 10000));
    }

    @Test
    public void duesShowTheirCategoriesAndTheTotalsInTheCurrency() throws Exception {
        // The currency code is keyed by the domain id as a string and prefixes the amounts shown,
        // as in AED 1,550.50.
        server().currencies.put(String.valueOf(DOMAIN), "AED");
        MainActivity main = logIn();
        Map<String, Object> service = server().addCategory(DOMAIN, true, "Service charges", "Per quarter");
        // Only the first due is flagged true, and the expected totals treat it as paid: due is
        // 1250.5 + 300 = 1550.5, shown as AED 1,550.50, and paid is 1200, shown as AED 1,200.00.
        server().addDue(service, user, "Service charge Q1", 1200, now() - 30 * DAY, true);
        server().addDue(service, user, "Service charge Q2", 1250.5, now() + 30 * DAY, false);
        Map<String, Object> parking = server().addCategory(DOMAIN, true, "Parking", "");
        server().addDue(parking, user, "Second bay", 300, now() + 10 * DAY, false);
        Activity dues = openFeature(main, "dues");
        waitShows(dues, "Service charges", "Parking", "Per quarter", "Service charge Q2",
                "Total due", "AED 1,550.50", "Total paid", "AED 1,200.00");
    }

    @Test
    public void aDuesSearchMatchingNothingLeavesNoEarlierDues() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> service = server().addCategory(DOMAIN, true, "Service charges", "");
        server().addDue(service, user, "Service charge Q2", 1250.5, now() + 30 * DAY, false);
        Activity dues = openFeature(main, "dues");
        waitShows(dues, "Service charge Q2");

        // A query matching no title; the earlier row must go, not stay behind the no-results
        // message.
        search(dues, "zzz");
        assertTrue(String.valueOf(Host.visibleTexts(dues)), Host.waitFor(() ->
                windowShows(dues, "No results found") && !windowShows(dues, "Service charge Q2"), 10000));
    }

    @Test
    public void aUserWithABalanceSeesOnlyWhatIsDue() throws Exception {
        server().currencies.put(String.valueOf(DOMAIN), "AED");
        MainActivity main = logIn();
        Map<String, Object> rent = server().addCategory(DOMAIN, true, "Rent", "");
        // The two unpaid dues dated in the past add up to 900 + 35 = 935, the amount expected on
        // screen; the rent dated 25 days ahead is not part of it.
        server().addDue(rent, user, "March rent", 900, now() - 5 * DAY, false);
        server().addDue(rent, user, "Late fee", 35, now() - 2 * DAY, false);
        server().addDue(rent, user, "April rent", 900, now() + 25 * DAY, false);
        // The balance is keyed as the user id, a slash and the domain id; with it set, the screen
        // is expected to hide both total lines.
        server().balances.put(user.id + "/" + DOMAIN, 150.0);
        Activity dues = openFeature(main, "dues");
        waitShows(dues, "March rent", "AED 935.00");
        assertFalse(windowShows(dues, "Total due"));
        assertFalse(windowShows(dues, "Total paid"));
    }

    /** The row of the list whose title holds the text, clicked where the user taps it. */
    private static void tapRow(Activity a, int listId, String title) {
        RecyclerView list = a.findViewById(listId);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080 by 1920 before holders are asked for by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Checks rows in adapter order and clicks the first whose title contains the text, on its
        // layout_main view rather than on the row itself; when nothing matches, an AssertionError
        // names the title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView rowTitle = row.findViewById(R.id.textView_title);
            if (rowTitle.getText().toString().contains(title)) {
                row.findViewById(R.id.layout_main).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void pollsListOpenTheirIntroAndTheArchivedOnes() throws Exception {
        // The first survey runs from yesterday to a week ahead; the second ended 60 days ago and
        // has its last flag true, and it is expected only on the archived screen.
        server().addSurvey(DOMAIN, "Pool opening hours", "Should the pool open at 6?", true, now() - DAY, now() + 7 * DAY, false);
        server().addSurvey(DOMAIN, "Gym equipment survey", "Last year's survey", false, now() - 90 * DAY, now() - 60 * DAY, true);
        MainActivity main = logIn();
        Activity polls = openFeature(main, "polls_surveys");
        waitShows(polls, "Pool opening hours", "Archived polls");
        assertFalse(windowShows(polls, "Gym equipment survey"));

        tapRow(polls, R.id.recyclerView_main_list, "Pool opening hours");
        Activity intro = Host.opened(polls, SurveyIntroActivity.class);
        waitShows(intro, "Pool opening hours", "Should the pool open at 6?", "Poll - Closing on");

        // The upper tab of the polls screen leads to the archived list.
        polls.findViewById(R.id.layout_upper_tab).performClick();
        Activity archived = Host.opened(polls, ArchivedSurveysActivity.class);
        waitShows(archived, "Gym equipment survey", "Survey - Closed on");
    }

    @Test
    public void anAnsweredPollSaysSoWithoutADate() throws Exception {
        // The poll is answered for the user after login, so its row must show the answered label
        // and no closing date.
        Map<String, Object> poll = server().addSurvey(DOMAIN, "Lobby colour vote", "", true, now() - DAY, now() + DAY, false);
        MainActivity main = logIn();
        server().answer(poll, user, true);
        Activity polls = openFeature(main, "polls_surveys");
        waitShows(polls, "Lobby colour vote", "Poll - Answered");
        assertFalse(windowShows(polls, "Poll - Closing on"));
    }

    @Test
    public void restaurantsShowTheCountOfOrdersAndOpenMyOrders() throws Exception {
        Map<String, Object> saffron = server().addRestaurant(DOMAIN, "Saffron Kitchen", "Indian");
        server().addRestaurant(DOMAIN, "Noodle Bar", "");
        MainActivity main = logIn();
        server().addOrder(saffron, user);
        server().addOrder(saffron, user);
        Activity restaurants = openFeature(main, "food_delivery_2");
        // The two orders of one restaurant, added after logIn() for user, show as the count (2)
        // beside My orders.
        waitShows(restaurants, "Saffron Kitchen", "Noodle Bar", "My orders", "(2)");

        restaurants.findViewById(R.id.layout_upper_tab).performClick();
        Activity orders = Host.opened(restaurants, OrderStatusActivity.class);
        waitShows(orders, "My orders");
    }

    /** Opens the profile of the contact (a neighbour in the community) and its email form. */
    private Dialog emailForm(String neighbourFirstName) throws Exception {
        // The phone number ends with a random five-digit suffix from 10000 to 99999, so repeated
        // calls are unlikely to reuse one; the neighbour joins the domain before logIn() and
        // before the contact lookup.
        Store.User neighbour = backend.account.addUser("+4477009" + (int) (Math.random() * 90000 + 10000),
                neighbourFirstName, "Park");
        backend.domains.join(neighbour, DOMAIN);
        MainActivity main = logIn();
        // The contact is looked up by the neighbour's id as a string; null here fails the test
        // with the message below.
        User contact = ContactsStore.getInstance().getContactByUID(String.valueOf(neighbour.id));
        assertNotNull("the neighbour is a contact", contact);
        RayProfileActivity.openUserProfile(main, contact);
        Activity profile = Host.opened(main, RayProfileActivity.class);
        waitShows(profile, neighbourFirstName + " Park");
        profile.findViewById(R.id.textView_send_email).performClick();
        // Host.run(300) gives the dialog fragment time to be added before it is looked up by the
        // tag send_email.
        Host.run(300);
        DialogFragment form = (DialogFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag("send_email");
        assertNotNull("the email form opened", form);
        // requireDialog throws IllegalStateException when the fragment has no dialog, so a caller
        // always gets a dialog back.
        return form.requireDialog();
    }

    @Test
    public void anEmailToAProfileReachesTheServer() throws Exception {
        Dialog form = emailForm("Nora");
        ((EditText) form.findViewById(R.id.editText_subject)).setText("Parcel");
        ((EditText) form.findViewById(R.id.editText_body)).setText("Your parcel is at the front desk.");
        form.findViewById(R.id.textView_send).performClick();
        // The email must reach the server with the typed subject and body and the logged-in user
        // as sender; Store.same compares the stored sender id with user.id.
        assertTrue("sent", Host.waitFor(() -> server().emails().stream().anyMatch(e -> "Parcel".equals(e.get("subject"))
                && "Your parcel is at the front desk.".equals(e.get("body"))
                && Store.same(e.get("from_user_id"), user.id)), 10000));
        assertTrue(Host.waitFor(() -> "Email sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
    }

    @Test
    public void anEmailWithoutABodyIsNotSent() throws Exception {
        Dialog form = emailForm("Omar");
        // The count taken before sending lets the test prove afterwards that no email was added.
        int before = server().emails().size();
        ((EditText) form.findViewById(R.id.editText_subject)).setText("Noise");
        form.findViewById(R.id.textView_send).performClick();
        Host.run(300);
        // With the body left empty, the form must show this toast, add no email and stay open.
        assertEquals("Please fill all the required fields", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server().emails().size());
        assertTrue("the form stays open", form.isShowing());
    }
}
