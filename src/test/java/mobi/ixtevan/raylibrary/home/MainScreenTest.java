/*
 * Checks the main screen's bottom tab bar from login to a selected tab. Each test adds a community
 * and a member to the backend, then reaches MainActivity through openMain: log in, start the
 * launcher, and wait up to 15 seconds for it to open the main screen. The tests then read the
 * TabLayout's labels and ask shownTab which fragment the view pager has resumed. shownTab relies
 * on MainActivity.viewPager, so call it only after the main screen is built and the looper has
 * run.
 */
package mobi.ixtevan.raylibrary.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.TabConfiguration;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.features.launcher.SignedIn;
import mobi.ixtevan.raylibrary.features.more.ui.more.MoreFragment;
import mobi.ixtevan.raylibrary.fragment.HomeFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.backend.BackendServer;
import standin.backend.Store;

/** The main screen's bottom tabs, from the app config and the community's features. */
public class MainScreenTest extends ProgramTest {

    /** Logs the user in, runs the launcher's sync and starts the main screen it opens. */
    public static MainActivity openMain(BackendServer backend, String phone) throws Exception {
        SignedIn.logIn(backend, phone);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs the main looper while the launcher works; waitStarted fails the test if no screen
        // is requested within 15 seconds.
        Intent next = Host.waitStarted(launcher, 15000);
        // Fails early if the launcher opened any screen other than MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) Host.start(next);
        // Lets the main screen's posted work run for 300 ms before the caller reads its views.
        Host.run(300);
        return main;
    }

    @Test
    public void tabsFollowConfigAndCommunityFeatures() throws Exception {
        // The config's notifications tab is hidden where the community lacks that feature.
        backend.domains.addDomain(20, "Cedar Court", new String[] {"home", "feed", "more", "visit_management"});
        Store.User me = backend.account.addUser("+96170100301", "Rania", "Khoury");
        // The member joins community 20, so that community's feature list decides which configured
        // tabs appear.
        backend.domains.join(me, 20);
        MainActivity main = openMain(backend, "+96170100301");

        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        // The labels are compared in order, so a dropped, added or reordered tab all fail here.
        assertEquals(Arrays.asList("Home", "Feed", "More"), names);
        // Before any selection, the first tab's fragment is the one shown.
        assertTrue(shownTab(main) instanceof HomeFragment);

        // Index 2 is More, as the label check above proves.
        tabs.getTabAt(2).select();
        // Selecting a tab only posts the page change; the looper must run before the pager resumes
        // the new fragment.
        Host.run(300);
        assertTrue(shownTab(main) instanceof MoreFragment);
    }

    @Test
    public void aConfiguredTabWithoutAScreenIsLeftOut() throws Exception {
        // "deals" has no tab screen in this build; the tabs after it move up.
        AppConfig.bottomTabsConfig = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson("[{\"index\":0,\"feature\":\"home\"},{\"index\":1,\"feature\":\"deals\"},"
                        + "{\"index\":2,\"feature\":\"more\"}]", new TypeToken<List<TabConfiguration>>() { }.getType());
        // The community does list deals, so that tab is left out because it has no screen, not
        // because the feature is missing.
        backend.domains.addDomain(21, "Olive Court", new String[] {"home", "deals", "more"});
        Store.User me = backend.account.addUser("+96170109001", "Nadim", "Haddad");
        backend.domains.join(me, 21);
        MainActivity main = openMain(backend, "+96170109001");

        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        // Three configured tabs yield two.
        assertEquals(2, tabs.getTabCount());
        // More moves from config index 2 to tab position 1.
        assertEquals("More", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        Host.run(300);
        assertTrue(shownTab(main) instanceof MoreFragment);
    }

    /**
     * Returns the resumed fragment whose view sits directly in the main pager, or null if there is
     * none. Fragments the pager keeps but has not resumed are skipped.
     */
    public static Fragment shownTab(FragmentActivity main) {
        // The pager resumes only the tab it shows.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Comparing the parent with MainActivity.viewPager keeps out fragments hosted in other
            // containers.
            if (f.isResumed() && f.getView() != null && f.getView().getParent() == MainActivity.viewPager) return f;
        }
        return null;
    }
}
