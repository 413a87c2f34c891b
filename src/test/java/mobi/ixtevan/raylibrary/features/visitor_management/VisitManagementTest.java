/*
 * Drives the visit management feature through its screens against the in-memory backend. Each test
 * logs in, seeds visits straight into the backend's store through VisitorRoutes, and opens the
 * feature from the main activity. It then taps rows, fills form fields, answers the date and time
 * pickers and dialogs, and uses Host.waitFor until either the screen or the stored rows reach the
 * expected state. The helpers build visitor and vehicle maps in the shape the routes take, and
 * serverVisits reads back the user's stored visits so a test can compare them with what the form
 * sent. All times are in seconds, as now() and the stored start_time are.
 */
package mobi.ixtevan.raylibrary.features.visitor_management;

import static mobi.ixtevan.raylibrary.host.Host.now;
import static mobi.ixtevan.raylibrary.host.Host.texts;
import static mobi.ixtevan.raylibrary.host.Host.top;
import static mobi.ixtevan.raylibrary.host.Host.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import java.util.Calendar;
import mobi.ixtevan.raylibrary.features.visitor_management.add_visit.AddVisitFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request.VisitQrCodeFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.Domain.DomainManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Store;
import standin.backend.VisitorRoutes;

/** Visitor management, opened from the home screen's feature as a logged-in user of the default community. */
public class VisitManagementTest extends ProgramTest {
    /**
     * One hour in seconds. pickDateTime multiplies its seconds by 1000 to get milliseconds, so
     * every time passed around here is in seconds.
     */
    private static final long HOUR = 3600;

    /**
     * Set only by logIn, so serverVisit and every test that seeds visits must run after logIn.
     * Until then it is null.
     */
    private String domainId;

    /** Logs in as the program's user would and keeps the active community's id. */
    @Override
    protected MainActivity logIn() throws Exception {
        MainActivity main = super.logIn();
        // Read after super.logIn because the login is what sets the active community. Visits
        // seeded with this id are the ones the feature lists.
        domainId = DomainManager.getActiveDomainId();
        return main;
    }

    /** Opens the feature as the home screen's card does. */
    private VisitManagementActivity openFrom(MainActivity main) throws Exception {
        // The cast fails with ClassCastException if the feature name opens any other activity.
        return (VisitManagementActivity) Host.openFeature(main, "visit_management");
    }

    private static Fragment shownFragment(Activity a) {
        // Returns null while no fragment is in R.id.container. The cast assumes the activity is a
        // FragmentActivity.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Map<String, Object> visitor(String first, String last) {
        // Only the names carry test data. The other fields are empty strings, so that the map has
        // every key the route stores for a visitor.
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("first_name", first);
        v.put("last_name", last);
        v.put("id_num", "");
        v.put("email", "");
        v.put("nationality", "");
        return v;
    }

    private static Map<String, Object> vehicle(String plate) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("plate_num", plate);
        return v;
    }

    private Map<String, Object> serverVisit(long start, String purpose, String first, String last, String plate) {
        // A null plate gives an empty vehicle list, for a visit with no car.
        List<Map<String, Object>> cars = plate == null ? new ArrayList<>() : Collections.singletonList(vehicle(plate));
        // Every seeded visit lasts two hours. Tests later poll this returned map's status and
        // times, so they rely on it being the same row the routes update when the app cancels or
        // resubmits the visit.
        return VisitorRoutes.addVisit(backend.store, user, domainId, start, start + 2 * HOUR, purpose,
                Collections.singletonList(visitor(first, last)), cars);
    }

    /** Whether the screen on top shows the text (screens below stay in the window). */
    private static boolean shows(Activity a, String text) {
        // Matches substrings across all texts of the activity. So "Ann Guest" is also found inside
        // a longer line, and an absence check fails if any screen still holds the text.
        return texts(a).stream().anyMatch(t -> t.contains(text));
    }

    private static String topTexts(Activity a) {
        // Used only as an assertion message, so that a failed wait shows which fragment was on top
        // and what it displayed.
        return top(a) + " " + texts(a);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity a, String text) {
        // Clicks the whole row that holds the text, not the text view itself, because the row is
        // where the list's click handler sits.
        row(a, text).performClick();
    }

    /**
     * The layout id must name a TextInputLayout that has an EditText, or this throws.
     */
    private static void type(View screen, int layoutId, String text) {
        ((TextInputLayout) screen.findViewById(layoutId)).getEditText().setText(text);
    }

    /** Picks a date and time in the pickers the view opens. */
    private static void pickDateTime(View field, long seconds) {
        // The Calendar uses the default time zone, as the pickers do, so the date and time chosen
        // match the given seconds on this device.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        // The date dialog opens first. Its positive button then opens the time dialog. Each
        // Host.run lets the next dialog show, so getLatestDialog picks the right one.
        field.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is what updateDate expects, so the month is passed
        // through without any shift.
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only hour and minute can be picked, so seconds must be whole minutes for the sent time
        // to equal them exactly.
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
    }

    private static View row(Activity a, String text) {
        View v = withText(a, text);
        // Fails with the text in the message, rather than with a NullPointerException inside
        // rowOf.
        assertNotNull(text + " shown", v);
        return Host.rowOf(v);
    }

    private static void tapDone(Activity a) {
        // Finds the button by its localized label. If no view shows that text, this throws
        // NullPointerException.
        withText(a, a.getString(R.string.done)).performClick();
    }

    /** Picks the visit's times two hours apart a day from now, and sends the form. */
    private static long fillDatesAndSend(View form) {
        // Truncates now() to the minute and adds a day, because the pickers cannot set seconds.
        // With now() = 1000: 1000/60 = 16 minutes, 16 + 1440 = 1456 minutes, times 60 gives 87360,
        // which is 960 plus 86400.
        long start = (now() / 60 + 24 * 60) * 60;
        pickDateTime(form.findViewById(R.id.tvFromDate), start);
        pickDateTime(form.findViewById(R.id.tvToDate), start + 2 * HOUR);
        form.findViewById(R.id.btnSubmit).performClick();
        return start;
    }

    private List<Map<String, Object>> serverVisits() {
        // Rows come back in table order, so get(1) is the second visit stored for this user.
        return backend.store.select("visits", v -> Store.same(v.get("user_id"), user.id));
    }

    @Test
    public void listShowsTheServersActiveVisits() throws Exception {
        MainActivity main = logIn();
        serverVisit(now() + HOUR, "Dinner", "Ann", "Guest", "XYZ123");
        // Started ten hours ago and ended eight hours ago, so it belongs in history, not in the
        // active list.
        serverVisit(now() - 10 * HOUR, "Old", "Past", "Caller", null);
        VisitManagementActivity visits = openFrom(main);

        assertTrue(topTexts(visits), Host.waitFor(() -> shows(visits, "Ann Guest"), 10000));
        // An unreviewed visit shows as pending.
        assertTrue(shows(visits, "Pending"));
        assertTrue("past visits are history", !shows(visits, "Past Caller"));
    }

    @Test
    public void detailsOfAnApprovedVisitShowItsCodeAndQr() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> v = serverVisit(now() + HOUR, "Birthday party", "Ann", "Guest", "XYZ123");
        // Approves the visit on the server. The code is read from the map after this step, which
        // assumes that approval is what gives the visit its code.
        VisitorRoutes.review(backend.store, (Integer) v.get("id"), true);
        String code = (String) v.get("code");
        // The settings map is changed in place before the feature opens, so the details screen
        // loads the new terms.
        VisitorRoutes.settings(backend.store, domainId).put("terms_and_conditions", "Guests sign in at the north gate.");
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> shows(visits, "Ann Guest"), 10000));

        tapRow(visits, "Ann Guest");
        assertTrue(topTexts(visits), Host.waitFor(() -> shows(visits, code), 10000));
        assertTrue(shows(visits, "Approved"));
        assertTrue(shows(visits, "XYZ123"));
        assertTrue(shows(visits, "Birthday party"));
        assertTrue("the community's terms", Host.waitFor(() -> shows(visits, "Guests sign in at the north gate."), 5000));
        View details = top(visits).requireView();
        details.findViewById(R.id.shareQrCode).performClick();
        // Sharing starts an intent; the test checks only that one was started.
        Intent share = Host.nextStarted(visits);
        assertNotNull("the QR image is shared", share);
        details.findViewById(R.id.qrCodeContainer).performClick();
        assertTrue(Host.waitFor(() -> top(visits) instanceof VisitQrCodeFragment, 5000));
    }

    @Test
    public void cancellingAVisitAsksThenTheServerCancelsItAndTheListDropsIt() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> v = serverVisit(now() + HOUR, "Tea", "Ann", "Guest", null);
        // A second visit keeps the list from becoming empty. Seeing Bob's visit stay while Ann's
        // goes shows the list was reloaded, not simply cleared.
        serverVisit(now() + 5 * HOUR, "Lunch", "Bob", "Friend", null);
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> shows(visits, "Ann Guest") && shows(visits, "Bob Friend"), 10000));

        tapRow(visits, "Ann Guest");
        assertTrue(Host.waitFor(() -> top(visits).getView().findViewById(R.id.btnCancel) != null
                && top(visits).getView().findViewById(R.id.btnCancel).isShown(), 10000));
        top(visits).getView().findViewById(R.id.btnCancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Still pending while the dialog is open, so nothing is sent to the server before the user
        // confirms.
        assertEquals("pending", v.get("status"));
        ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(Host.waitFor(() -> "canceled".equals(v.get("status")), 10000));
        assertTrue(topTexts(visits),
                Host.waitFor(() -> shows(visits, "Bob Friend") && !shows(visits, "Ann Guest"), 10000));
    }

    @Test
    public void addingAVisitSendsTheFilledFormAndTheListShowsIt() throws Exception {
        MainActivity main = logIn();
        // The seeded visit makes the user's stored count start at 1. Each later size check counts
        // against that.
        serverVisit(now() + 30 * HOUR, "Lunch", "Bob", "Friend", null);
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> shows(visits, "Bob Friend"), 10000));

        visits.findViewById(R.id.fabAddVisit).performClick();
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment
                && top(visits).getView().findViewById(R.id.btnSubmit).isShown(), 10000));
        View form = top(visits).requireView();
        // The same start as fillDatesAndSend computes. It is done inline here because the form is
        // reused after the first submit.
        long start = (now() / 60 + 24 * 60) * 60;
        pickDateTime(form.findViewById(R.id.tvFromDate), start);
        pickDateTime(form.findViewById(R.id.tvToDate), start + 2 * HOUR);
        form.findViewById(R.id.btnSubmit).performClick();
        Host.run(300);
        // Submitting with dates but no visitor leaves the count at 1.
        assertTrue("no visitor: nothing sent", serverVisits().size() == 1);

        form.findViewById(R.id.vVisitors).findViewById(R.id.btnAddNew).performClick();
        assertTrue(Host.waitFor(() -> top(visits) != null && top(visits).getView().findViewById(R.id.firstNameInputLayout) != null, 5000));
        View visitorForm = top(visits).requireView();
        type(visitorForm, R.id.firstNameInputLayout, "Nia");
        tapDone(visits);
        Host.run(200);
        // The same View object still on top means the visitor form stayed open after Done.
        assertTrue("the settings require a last name", top(visits).getView() == visitorForm);
        type(visitorForm, R.id.lastNameInputLayout, "Newman");
        tapDone(visits);
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment, 5000));

        form.findViewById(R.id.vVehicles).findViewById(R.id.btnAddNew).performClick();
        assertTrue(Host.waitFor(() -> top(visits) != null && top(visits).getView().findViewById(R.id.plateNumberInputLayout) != null, 5000));
        type(top(visits).requireView(), R.id.plateNumberInputLayout, "NEW 42");
        tapDone(visits);
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment, 5000));

        ((EditText) form.findViewById(R.id.etPurpose)).setText("Study group");
        form.findViewById(R.id.btnSubmit).performClick();

        assertTrue(Host.waitFor(() -> serverVisits().size() == 2, 10000));
        // Index 1 is the visit the form created, stored after the seeded one.
        Map<String, Object> sent = serverVisits().get(1);
        // Compared exactly. This works only because start was truncated to the minute the pickers
        // can set.
        assertEquals(start, ((Number) sent.get("start_time")).longValue());
        assertEquals(start + 2 * HOUR, ((Number) sent.get("end_time")).longValue());
        assertEquals("Study group", sent.get("visit_purpose"));
        assertTrue(sent.get("vehicles").toString(), sent.get("vehicles").toString().contains("NEW 42"));
        assertTrue(topTexts(visits),
                Host.waitFor(() -> shows(visits, "Nia Newman") && shows(visits, "Bob Friend"), 10000));
    }

    @Test
    public void historyShowsPastVisitsAndATagAsksTheServerAgain() throws Exception {
        MainActivity main = logIn();
        // The three visits are placed so that the first two fall in history and the third stays
        // active, and the history tab must show only the first two.
        serverVisit(now() - 30 * HOUR, "Tea", "Ann", "Guest", null);
        serverVisit(now() - 20 * HOUR, "Lunch", "Bob", "Friend", null);
        serverVisit(now() + 20 * HOUR, "Dinner", "Cat", "Current", null);
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> shows(visits, "Cat Current"), 10000));

        withText(visits, visits.getString(R.string.history)).performClick();
        assertTrue(topTexts(visits),
                Host.waitFor(() -> shows(visits, "Ann Guest") && shows(visits, "Bob Friend") && !shows(visits, "Cat Current"), 10000));
        EditText filter = visits.findViewById(R.id.etFilter);
        // The lower-case tag still matches "Bob Friend".
        filter.setText("bob");
        // The search runs on the keyboard's search action, not on each text change.
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(topTexts(visits),
                Host.waitFor(() -> shows(visits, "Bob Friend") && !shows(visits, "Ann Guest"), 10000));
    }

    @Test
    public void aHistoryTagWithAnAmpersandMatchesWholeAndATagMatchingNothingEmptiesTheList() throws Exception {
        MainActivity main = logIn();
        // Both visits contain "Tea". So Bob's visit drops out only if the whole tag, ampersand
        // included, is what gets matched.
        serverVisit(now() - 30 * HOUR, "Tea & cake", "Ann", "Guest", null);
        serverVisit(now() - 20 * HOUR, "Tea", "Bob", "Friend", null);
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> top(visits) != null, 10000));
        withText(visits, visits.getString(R.string.history)).performClick();
        assertTrue(topTexts(visits), Host.waitFor(() -> shows(visits, "Ann Guest") && shows(visits, "Bob Friend"), 10000));
        EditText filter = visits.findViewById(R.id.etFilter);

        filter.setText("Tea & cake");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(topTexts(visits), Host.waitFor(() -> shows(visits, "Ann Guest") && !shows(visits, "Bob Friend"), 10000));

        filter.setText("nobody");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // When a tag matches no visit, the empty-list message replaces the rows.
        assertTrue(topTexts(visits), Host.waitFor(() -> shows(visits, visits.getString(R.string.no_visits))
                && !shows(visits, "Ann Guest") && !shows(visits, "Bob Friend"), 10000));
    }

    @Test
    public void aRejectedVisitIsResubmittedFromItsFilledForm() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> v = serverVisit(now() + 3 * HOUR, "Tea", "Ann", "Guest", "XYZ123");
        // Rejects the visit. The history tab then lists it even though its start is still ahead.
        VisitorRoutes.review(backend.store, (Integer) v.get("id"), false);
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> top(visits) != null, 10000));
        // The server lists a rejected visit among the past ones.
        withText(visits, visits.getString(R.string.history)).performClick();
        assertTrue(Host.waitFor(() -> shows(visits, "Ann Guest"), 10000));

        tapRow(visits, "Ann Guest");
        assertTrue(Host.waitFor(() -> shows(visits, visits.getString(R.string.edit_and_resubmit)), 10000));
        withText(visits, visits.getString(R.string.edit_and_resubmit)).performClick();
        // The form opens filled from the rejected visit, which the plate shows.
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment && shows(visits, "XYZ123"), 10000));
        View form = top(visits).requireView();
        assertTrue("filled with its visitors", shows(visits, "Ann Guest"));
        ((EditText) form.findViewById(R.id.etPurpose)).setText("Tea again");
        long start = fillDatesAndSend(form);

        assertTrue(Host.waitFor(() -> "pending".equals(v.get("status")), 10000));
        // Resubmitting updates the same row back to pending rather than adding a visit, so the
        // count stays 1.
        assertEquals(1, serverVisits().size());
        assertEquals(start, ((Number) v.get("start_time")).longValue());
        assertEquals("Tea again", v.get("visit_purpose"));
    }

    @Test
    public void earlierVisitorsAndVehiclesArePickedFromThePagedLists() throws Exception {
        MainActivity main = logIn();
        // One past visit stores two visitors and one vehicle, which the pick-existing lists then
        // offer.
        VisitorRoutes.addVisit(backend.store, user, domainId, now() - 30 * HOUR, now() - 28 * HOUR, "Old",
                java.util.Arrays.asList(visitor("Ann", "Guest"), visitor("Bob", "Friend")),
                Collections.singletonList(vehicle("OLD 1")));
        int knownVisitors = backend.store.table("visitors").size();
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> top(visits) != null, 10000));
        // Gives the screen's first loads time to finish before the add button is tapped.
        Host.run(500);

        visits.findViewById(R.id.fabAddVisit).performClick();
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment
                && top(visits).getView().findViewById(R.id.btnSubmit).isShown(), 10000));
        View form = top(visits).requireView();
        form.findViewById(R.id.vVisitors).findViewById(R.id.btnAddExisting).performClick();
        assertTrue(topTexts(visits),
                Host.waitFor(() -> shows(visits, "Ann Guest") && shows(visits, "Bob Friend"), 10000));
        // Ticks the row's checkbox; Done then adds the ticked visitors to the form.
        row(visits, "Ann Guest").findViewById(R.id.cbSelect).performClick();
        tapDone(visits);
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment && shows(visits, "Ann Guest"), 5000));

        form.findViewById(R.id.vVisitors).findViewById(R.id.btnAddExisting).performClick();
        assertTrue(Host.waitFor(() -> shows(visits, "Bob Friend"), 10000));
        // A visitor already on the form is left out of the pick list when it is opened again.
        assertTrue("the picked one is left out", !shows(visits, "Ann Guest"));
        // Leaves the list without choosing anyone, so the form keeps only Ann.
        visits.onBackPressed();
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment, 5000));

        form.findViewById(R.id.vVehicles).findViewById(R.id.btnAddExisting).performClick();
        assertTrue(Host.waitFor(() -> shows(visits, "OLD 1"), 10000));
        row(visits, "OLD 1").findViewById(R.id.cbSelect).performClick();
        tapDone(visits);
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment && shows(visits, "OLD 1"), 5000));

        fillDatesAndSend(form);
        assertTrue(Host.waitFor(() -> serverVisits().size() == 2, 10000));
        Map<String, Object> sent = serverVisits().get(1);
        // Only the ticked visitor is sent, not every earlier one.
        assertTrue(sent.toString(), sent.get("visitors").toString().contains("Ann") && !sent.get("visitors").toString().contains("Bob"));
        assertTrue(sent.get("vehicles").toString().contains("OLD 1"));
        assertEquals("known visitors are not stored again", knownVisitors, backend.store.table("visitors").size());
    }

    @Test
    public void cancellingTheOnlyVisitShowsNoVisits() throws Exception {
        MainActivity main = logIn();
        // The only visit, so cancelling it must leave the empty-list message.
        Map<String, Object> v = serverVisit(now() + HOUR, "Tea", "Ann", "Guest", null);
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> shows(visits, "Ann Guest"), 10000));

        tapRow(visits, "Ann Guest");
        assertTrue(Host.waitFor(() -> top(visits).getView().findViewById(R.id.btnCancel) != null
                && top(visits).getView().findViewById(R.id.btnCancel).isShown(), 10000));
        top(visits).getView().findViewById(R.id.btnCancel).performClick();
        Host.confirm();

        assertTrue(Host.waitFor(() -> "canceled".equals(v.get("status")), 10000));
        assertTrue(topTexts(visits), Host.waitFor(() -> shows(visits, visits.getString(R.string.no_visits)), 10000));
    }

    @Test
    public void anEarlierVisitorsDetailsAreEditedOnTheServer() throws Exception {
        MainActivity main = logIn();
        VisitorRoutes.addVisit(backend.store, user, domainId, now() - 30 * HOUR, now() - 28 * HOUR, "Old",
                Collections.singletonList(visitor("Ann", "Guest")), new ArrayList<>());
        VisitManagementActivity visits = openFrom(main);
        assertTrue(Host.waitFor(() -> top(visits) != null, 10000));
        Host.run(500);

        visits.findViewById(R.id.fabAddVisit).performClick();
        assertTrue(Host.waitFor(() -> top(visits) instanceof AddVisitFragment
                && top(visits).getView().findViewById(R.id.btnSubmit).isShown(), 10000));
        top(visits).requireView().findViewById(R.id.vVisitors).findViewById(R.id.btnAddExisting).performClick();
        assertTrue(Host.waitFor(() -> shows(visits, "Ann Guest"), 10000));
        // Tapping the row's info area, rather than its checkbox, opens that visitor's edit form.
        row(visits, "Ann Guest").findViewById(R.id.infoContainer).performClick();
        assertTrue(Host.waitFor(() -> top(visits) != null && top(visits).getView().findViewById(R.id.lastNameInputLayout) != null, 5000));
        View visitorForm = top(visits).requireView();
        // The edit form opens filled with the stored last name.
        assertEquals("Guest", ((TextInputLayout) visitorForm.findViewById(R.id.lastNameInputLayout)).getEditText().getText().toString());
        type(visitorForm, R.id.lastNameInputLayout, "Host");
        tapDone(visits);

        // Takes the table's last row, which is the one addVisit just stored for Ann.
        Map<String, Object> stored = backend.store.table("visitors").get(backend.store.table("visitors").size() - 1);
        assertTrue(Host.waitFor(() -> "Host".equals(stored.get("last_name")), 10000));
        // Only the edited field changes; the first name stays as stored.
        assertEquals("Ann", stored.get("first_name"));
    }
}
