/*
 * Tests the user's recent activity on a bottom tab switched to "feed_with_highlights". One test
 * seeds five visit activities on the server and reads the highlights the feed shows. It then opens
 * the full list grouped by month and checks that tapping a row opens the visit it points to.
 * Helper row() finds an item by its exact title anywhere under a view.
 */
package mobi.ixtevan.raylibrary.features.recents;

import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.openFeedTab;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.pullToRefresh;
import static mobi.ixtevan.raylibrary.host.Host.windowShows;
import static mobi.ixtevan.raylibrary.features.recents.FeedScreens.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.TabConfiguration;
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsitem.RecentItemView;
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsFragment;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;

import standin.backend.FeedRoutes;

/** The user's recent activity, on the "feed with highlights" tab of an app configured with one. */
public class RecentsTest extends ProgramTest {

    /**
     * Returns the first RecentItemView under the view whose title equals the text exactly, or null
     * when none matches. The waits rely on that null.
     */
    private static RecentItemView row(View v, String title) {
        return Host.find(v, RecentItemView.class,
                r -> ((TextView) r.findViewById(R.id.title)).getText().toString().equals(title));
    }

    @Test
    public void latestRecentsFromTheServerAllByMonthAndOneOpensItsItem() throws Exception {
        // Replaces the bottom tab at index 1 with the highlights feed before login, so the main
        // screen is built with it.
        AppConfig.bottomTabsConfig.set(1, new Gson().fromJson("{\"index\":1,\"feature\":\"feed_with_highlights\"}",
                TabConfiguration.class));
        MainActivity main = logIn();
        FeedRoutes feed = FeedRoutes.of(backend);
        // The visit feature's id from the active domain links each activity to the visit screen.
        int visits = Integer.parseInt(DomainManager.getActiveDomain().getFeatureByName("visit_management").getId());
        // Five visits with ids 7001 to 7005, each older than the one before. Max's visit is the
        // oldest.
        feed.addActivity(user, 30, 7001, "Visit of Omar", visits, "2026-12-01 10:00:00");
        feed.addActivity(user, 30, 7002, "Visit of Lina", visits, "2026-11-20 09:00:00");
        feed.addActivity(user, 30, 7003, "Visit of Kai", visits, "2026-11-10 09:00:00");
        feed.addActivity(user, 30, 7004, "Visit of Zoe", visits, "2026-11-05 09:00:00");
        feed.addActivity(user, 30, 7005, "Visit of Max", visits, "2026-10-01 09:00:00");

        RecentsFragment tab = openFeedTab(main, "Feed");
        pullToRefresh(tab);
        assertShown(main, "Visit of Zoe");
        assertTrue(windowShows(main, "01 Dec 2026"));
        // The highlights hold four items, so the oldest of the five is left out.
        assertFalse("only the latest four", windowShows(main, "Visit of Max"));

        // "See all" brings up MyRecentsFragment. The wait lasts until its view exists and holds
        // the newest row.
        tab.requireView().findViewById(R.id.see_all).performClick();
        Fragment[] all = new Fragment[1];
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyRecentsFragment) all[0] = f;
            return all[0] != null && all[0].getView() != null && row(all[0].getView(), "Visit of Omar") != null;
        }, 10000));
        // The full list groups rows under month headings.
        assertTrue(windowShows(main, "December 2026"));
        assertTrue(windowShows(main, "November 2026"));
        RecyclerView list = Host.find(all[0].requireView(), RecyclerView.class, r -> true);
        // The cached latest show first; the full list from the server follows.
        assertTrue(Host.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Host.run(100);
            return row(all[0].requireView(), "Visit of Max") != null && windowShows(main, "October 2026");
        }, 10000));
        // Back to the top, so Lina's row is bound again before it is looked up.
        list.scrollToPosition(0);
        Host.run(200);

        RecentItemView lina = row(all[0].requireView(), "Visit of Lina");
        assertNotNull(lina);
        lina.performClick();
        Intent opened = Host.nextStarted(main);
        assertEquals(VisitManagementActivity.class.getName(), opened.getComponent().getClassName());
        // The opened visit screen gets the activity's own item id, 7002 for Lina's visit.
        assertEquals(7002, opened.getIntExtra(VisitManagementActivity.ARG_VISIT_ID, -1));
    }
}
