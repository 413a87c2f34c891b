/*
 * These tests cover the all-requests screen, which the home screen opens through
 * FeatureActionHelper. They seed form submissions and a comment through backend.forms, open the
 * screen and read its list rows. They check the first page, the loading row and the next page, and
 * that tapping a row opens its details. One test checks the message shown when there are no
 * requests.
 */
package mobi.ixtevan.raylibrary.features.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;

import org.junit.Test;

import standin.backend.Store;

/** All requests, opened from the home screen's feature: the user's submissions across features, from the server. */
public class AllRequestsTest extends ProgramTest {

    /**
     * The feature is looked up by the name all_requests in the active domain. Host.opened returns
     * the FragmentContainerActivity it starts.
     */
    private static Activity openAllRequests(MainActivity main) throws Exception {
        FeatureActionHelper.openFeature(main, DomainManager.getActiveDomain().getFeatureByName("all_requests"));
        return Host.opened(main, FragmentContainerActivity.class);
    }

    @Test
    public void listsMySubmissionsPageByPageAndARowOpensItsDetails() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> permit = backend.forms.form(1, "forms", "Parking permit");
        // store.nextId makes the phone number unique for the added user.
        Store.User nora = backend.account.addUser("+4477009" + backend.store.nextId(), "Nora", "Hale");
        // The neighbour submits on behalf of the logged-in user, and the row's by-line names both.
        Map<String, Object> onMyBehalf = backend.forms.submit(permit, nora, user, "KX 123");
        backend.forms.comment(onMyBehalf, nora, "Which car is it for?");
        // Twenty own submissions are created after the on-behalf one, so they are newer and fill
        // the first page.
        for (int i = 0; i < 20; i++) backend.forms.submit(permit, user, null, "PL " + i);

        Activity screen = openAllRequests(main);
        RecyclerView list = screen.findViewById(R.id.rvSubmissions);
        // The 20 newest fill the first page, with a loading row under them; the oldest comes with the next page.
        assertTrue("first page", Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21, 10000));
        String onBehalf = "By Nora Hale on behalf of Sam Lee";
        assertTrue("next page", Host.waitFor(() -> Host.rows(list).contains(onBehalf), 10000));
        List<String> rows = Host.rows(list);
        // Worked count: the 20 newest plus a loading row make 21 at first. After the next page, 21
        // submissions and no loading row still make 21.
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(rows.toString(), rows.contains("1 new comment") && rows.contains("By Sam Lee") && rows.contains("Pending"));

        Host.tap(list, onBehalf);
        Intent details = Host.next(screen, FormDetailsActivity.class);
        // The details intent carries the tapped submission's id.
        assertEquals(onMyBehalf.get("id"), details.getIntExtra(FormDetailsActivity.ARG_FORM_ID, 0));
    }

    @Test
    public void aUserWithoutRequestsIsToldSo() throws Exception {
        Activity screen = openAllRequests(logIn());
        assertTrue(Host.waitFor(() -> Host.shows(screen.findViewById(R.id.vMessage), "You have no requests yet."), 10000));
    }
}
