/*
 * Checks the home tab, the header's buttons and the settings screen. Each test seeds communities,
 * home categories, cards and users in the backend, signs in, then taps views and checks the texts
 * shown and the intents started. Most features are checked only by the class of the next started
 * intent. The highlights, community switcher and landlord screens are started as well, so the test
 * can keep going inside them.
 */
package mobi.ixtevan.raylibrary.home;

import static mobi.ixtevan.raylibrary.host.Host.texts;
import static mobi.ixtevan.raylibrary.host.Host.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.CommunitySwitcherActivity;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.SettingsActivity;
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity;
import mobi.ixtevan.raylibrary.features.highlights.HighLightsActivity;
import mobi.ixtevan.raylibrary.features.launcher.SignedIn;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;

import standin.backend.Store;

/** The home tab: the community's header, the user's welcome and the home categories that open features. */
public class HomeScreenTest extends ProgramTest {

    /**
     * Layout codes passed to addCategory. Each test picks how the home tab draws a category
     * through these.
     */
    static final int VERTICAL = 3;
    static final int HORIZONTAL = 4;
    static final int TWO_FEATURES = 5;
    static final int CARDS = 6;
    static final int COLLECTION_SQUARES = 7;

    @Test
    public void homeShowsCommunityWelcomeAndCategoriesByLayoutAndOpensAFeature() throws Exception {
        // The community's features, by key. Only these can appear in its categories.
        backend.domains.addDomain(30, "Olive Gardens", new String[] {"home", "feed", "notifications", "more",
                "visit_management", "trips", "id_card", "deals", "dues", "polls_surveys", "discussions", "forms",
                "subscriptions", "all_requests"});
        // Clearing the default categories means only the ones added below are shown.
        backend.domains.homeCategories(30).clear();
        backend.domains.addCategory(30, "Services", VERTICAL,
                "visit_management", "trips", "id_card", "deals", "dues", "polls_surveys");
        backend.domains.addCategory(30, "Talk", HORIZONTAL, "discussions");
        backend.domains.addCategory(30, "Paperwork", TWO_FEATURES, "forms", "subscriptions");
        // A cards category is created with no features; its cards are added one by one.
        Map<String, Object> news = backend.domains.addCategory(30, "News", CARDS);
        // This card is linked to the visit management feature.
        backend.domains.addCard(30, news, "Pool reopens", "From Monday", "visit_management");
        backend.domains.addCategory(30, "Requests", COLLECTION_SQUARES, "all_requests");
        Store.User me = backend.account.addUser("+96170100401", "Layla", "Nassar");
        backend.domains.join(me, 30);

        MainActivity main = MainScreenTest.openMain(backend, "+96170100401");
        View home = MainScreenTest.shownTab(main).getView();
        List<String> texts = texts(home);

        // Feature keys show as sentence-case labels with spaces, so id_card becomes "Id card" and
        // polls_surveys becomes "Polls surveys".
        for (String shown : new String[] {"Olive Gardens", "Welcome, Layla", "Services", "Visit management", "Trips",
                "Id card", "Deals", "Show all", "Talk", "Discussions", "Paperwork", "Forms", "Subscriptions", "News",
                "Pool reopens", "Requests", "All requests"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The vertical list shows four features until "Show all".
        assertFalse(texts.contains("Dues"));
        Host.tap(withText(home, "Show all"));
        texts = texts(home);
        // After the tap, the hidden features show and the button's label turns to "Show less".
        assertTrue(texts.contains("Dues") && texts.contains("Polls surveys") && texts.contains("Show less"));

        Host.tap(withText(home, "Visit management"));
        // The feature is checked only by the started intent's class, without running its activity.
        Intent opened = Host.nextStarted(main);
        assertNotNull("the feature's screen opens", opened);
        assertEquals(VisitManagementActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void highlightWithoutFeatureOpensHighlightsWhoseViewButtonOpensTheCardsFeature() throws Exception {
        backend.domains.addDomain(50, "Fig Terrace", new String[] {"home", "feed", "notifications", "more",
                "visit_management"});
        backend.domains.homeCategories(50).clear();
        Map<String, Object> news = backend.domains.addCategory(50, "News", CARDS);
        // A card with no feature. Tapping it opens the highlights screen instead of a feature.
        backend.domains.addCard(50, news, "Garden party", "Saturday at six", null);
        backend.domains.addCard(50, news, "New visitor rules", "Register guests ahead", "visit_management");
        Store.User me = backend.account.addUser("+96170100501", "Maya", "Tannous");
        backend.domains.join(me, 50);
        MainActivity main = MainScreenTest.openMain(backend, "+96170100501");

        Host.tap(withText(MainScreenTest.shownTab(main).getView(), "Garden party"));
        // Highlights are opened for a result, which carries the chosen card's feature back to the
        // main screen.
        Intent highlightsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HighLightsActivity.class.getName(), highlightsIntent.getComponent().getClassName());
        Activity highlights = Host.start(highlightsIntent);
        Host.run(200);
        ViewPager2 pager = highlights.findViewById(R.id.view_pager);
        // Page 1 is the second card, the one linked to visit management.
        pager.setCurrentItem(1, false);
        Host.run(300);
        // ViewPager2's first child is its RecyclerView, and the page's view is read from the
        // holder at position 1.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(page).contains("New visitor rules"));
        page.findViewById(R.id.view_button).performClick();
        // The view button finishes highlights with RESULT_OK.
        assertTrue(highlights.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(highlights).getResultCode());

        // The result is handed to the main activity by hand, and the main activity then opens the
        // card's feature.
        shadowOf(main).receiveResult(highlightsIntent, Activity.RESULT_OK, shadowOf(highlights).getResultIntent());
        Intent opened = Host.nextStarted(main);
        assertNotNull("the card's feature opens", opened);
        assertEquals(VisitManagementActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void headerOpensSettingsAndSwitchesCommunity() throws Exception {
        backend.domains.addDomain(60, "Juniper Hill", new String[] {"home", "feed", "more", "trips"});
        Store.User me = backend.account.addUser("+96170100601", "Tarek", "Rizk");
        // The user joins two communities, 1 and 60, so the switcher has another one to offer.
        backend.domains.join(me, 1);
        backend.domains.join(me, 60);
        MainActivity main = MainScreenTest.openMain(backend, "+96170100601");
        View home = MainScreenTest.shownTab(main).getView();
        String current = DomainManager.getActiveDomain().getName();
        // Either community may be active after login. The test therefore switches to whichever one
        // is not active, taking community 1's name as "Palm Residence".
        String other = current.equals("Juniper Hill") ? "Palm Residence" : "Juniper Hill";

        home.findViewById(R.id.imageView_profile).performClick();
        assertEquals(SettingsActivity.class.getName(), Host.nextStarted(main).getComponent().getClassName());

        home.findViewById(R.id.imageView_domain).performClick();
        Intent switcherIntent = Host.nextStarted(main);
        assertEquals(CommunitySwitcherActivity.class.getName(), switcherIntent.getComponent().getClassName());
        Activity switcher = Host.start(switcherIntent);
        Host.run(200);
        Host.tap(withText(switcher.getWindow().getDecorView(), other));
        // Picking a community restarts the main activity.
        Intent next = Host.waitStarted(switcher, 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, DomainManager.getActiveDomain().getName());
        // Each community is checked for a feature only it has, to show that the new community's
        // features were loaded.
        assertNotNull("the new community's features are loaded", DomainManager.getActiveDomain()
                .getFeatureByName(other.equals("Juniper Hill") ? "trips" : "visit_management"));
    }

    /** Settings show only the entries whose screens the app has: Landlord only for a landlord, opening the dashboard. */
    @Test
    public void settingsShowOnlyWorkingEntries() throws Exception {
        backend.account.addUser("+96170100801", "Nour", "Hajj");
        // Only the second user's profile has is_landlord set to 1.
        backend.account.addUser("+96170100802", "Karim", "Aoun").profile.put("is_landlord", 1);
        List<String> working = Arrays.asList("Account data", "Terms and conditions", "Logout");
        // Entries that must not show for any user.
        List<String> dead = Arrays.asList("Change password", "Wallet", "Payment security", "Notifications",
                "Language", "Select language", "Join an existing community");

        Activity settings = openSettings("+96170100801");
        List<String> shown = Host.visibleTexts(settings);
        assertTrue(shown.toString(), shown.containsAll(working));
        // A user who is not a landlord sees no Landlord entry.
        assertFalse(shown.toString(), shown.stream().anyMatch(t -> dead.contains(t) || t.equals("Landlord")));

        settings = openSettings("+96170100802");
        shown = Host.visibleTexts(settings);
        assertTrue(shown.toString(), shown.containsAll(working) && shown.contains("Landlord"));
        assertFalse(shown.toString(), shown.stream().anyMatch(dead::contains));
        Host.tap(withText(settings.getWindow().getDecorView(), "Landlord"));
        // The Landlord entry opens a fragment container whose top fragment is the landlord
        // dashboard.
        Activity dashboard = Host.opened(settings, FragmentContainerActivity.class);
        Host.run(300);
        assertTrue(Host.top(dashboard) instanceof LandlordFragment);
    }

    private Activity openSettings(String phone) throws Exception {
        // Logs in before relaunching, so the main screen opens for this user.
        SignedIn.logIn(backend, phone);
        MainActivity main = Host.relaunch();
        MainScreenTest.shownTab(main).getView().findViewById(R.id.imageView_profile).performClick();
        return Host.opened(main, SettingsActivity.class);
    }
}
