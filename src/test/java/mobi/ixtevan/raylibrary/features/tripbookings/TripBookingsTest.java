/*
 * Drives the "My trips" feature against the backend's trip server: the tabbed list, a booking's
 * details and balance, the arrival-time picker, check-in and check-out, companions, ID document
 * submission, cards and the IoT controls. Most tests clone a seeded booking with newServerBooking,
 * so each owns a uniquely named record. openDetails then selects the category's tab, finds the
 * card by that name and starts the details activity. The tests read the same booking maps the
 * server changes, so a field changing in a map shows that a request arrived. Results between
 * screens are handed back by hand with receiveResult, using the intent kept in detailsIntent or
 * captured in the test.
 */
package mobi.ixtevan.raylibrary.features.tripbookings;

import static mobi.ixtevan.raylibrary.host.Host.confirm;
import static mobi.ixtevan.raylibrary.host.Host.windowShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.CreditCardActivity;
import mobi.ixtevan.raylibrary.activity.RayMediaPickerActivity;
import mobi.ixtevan.raylibrary.features.iot.IoTControlsActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.companions.TripBookingCompanionsActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.balance.TripBookingBalanceActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.trip_booking_details.TripBookingDetailsActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.user_document.TripBookingSubmitDocumentActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "My trips", opened from the home screen's feature as a logged-in user; bookings come from the trip server. */
public class TripBookingsTest extends ProgramTest {
    /** Opens "My trips" as the home screen's card does. */
    private Activity openTrips() throws Exception {
        // Logs in again on each call, then opens the feature named "trips".
        return Host.openFeature(logIn(), "trips");
    }

    /**
     * Returns the first seeded booking of the category as the server's own map, not a copy, so
     * changes made to it show up on the server; it holds the same lock as newServerBooking and
     * throws AssertionError when no booking matches.
     */
    private Map<String, Object> serverBooking(String category) {
        synchronized (backend.trips) {
            for (Map<String, Object> b : backend.trips.bookings) if (category.equals(b.get("category"))) return b;
        }
        throw new AssertionError("no " + category + " booking on the server");
    }

    /**
     * Searches the pages nested in each top-level fragment for an rvTrips list that is shown and
     * has at least one item; returns null when none qualifies, so callers poll until one appears.
     */
    private static RecyclerView shownList(Activity trips) {
        for (Fragment f : ((FragmentActivity) trips).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                View v = page.getView();
                // Pages not on screen are skipped, so the list found belongs to the selected tab.
                if (v != null && v.isShown()) {
                    RecyclerView rv = v.findViewById(R.id.rvTrips);
                    if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) return rv;
                }
            }
        }
        return null;
    }

    /** A booking of this test's own on the trip server, copied from a seeded one of the list and named uniquely. */
    private Map<String, Object> newServerBooking(String category, String status) {
        synchronized (backend.trips) {
            // The copy is shallow: nested values are shared with the seeded booking unless
            // replaced below, as the tenants list is.
            Map<String, Object> b = new LinkedHashMap<>(serverBooking(category));
            // A random UUID makes both booking ids unique, and its first eight characters name the
            // room type that openDetails searches for.
            String id = UUID.randomUUID().toString();
            b.put("room-booking-request-id", id);
            b.put("room-booking-id", "rb-" + id);
            b.put("room-type-name", "Room " + id.substring(0, 8));
            b.put("status", status);
            // A fresh tenants list keeps companions added by a test out of the seeded booking's
            // list.
            b.put("tenants", new ArrayList<>());
            // Added while the lock is held, after every field is set.
            backend.trips.bookings.add(b);
            return b;
        }
    }

    /** Picks the category's tab, taps the booking's card and starts the details screen it asks for. */
    private Activity openDetails(Activity trips, int tab, Map<String, Object> booking) throws Exception {
        String name = (String) booking.get("room-type-name");
        ((TabLayout) trips.findViewById(R.id.tlTrips)).getTabAt(tab).select();
        // The activity's first fragment is taken as the one holding the tab pages.
        Fragment tabs = ((FragmentActivity) trips).getSupportFragmentManager().getFragments().get(0);
        View[] row = new View[1];
        assertTrue("card of " + name, Host.waitFor(() -> {
            // Each page is looked up by the tag "f" plus its tab index, e.g. "f1" for the upcoming
            // tab.
            Fragment page = tabs.getChildFragmentManager().findFragmentByTag("f" + tab);
            if (page == null || page.getView() == null) return false;
            RecyclerView rv = page.getView().findViewById(R.id.rvTrips);
            // The list is measured and laid out at 1080 by 20000 on every poll, so its adapter
            // binds enough rows for the card to be found even far down the list.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 20000);
            return (row[0] = Host.textContaining(rv, name)) != null;
        }, 10000));
        // The click goes to the row holding the text, not to the text view itself.
        Host.rowOf(row[0]).performClick();
        Intent opened = Host.next(trips, TripBookingDetailsActivity.class);
        // Kept in the field so a test can hand the details result back to the list with
        // receiveResult.
        detailsIntent = opened;
        Activity details = Host.start(opened);
        // On failure the message lists the screen's visible texts.
        assertTrue(String.valueOf(Host.visibleTexts(details)), Host.waitFor(() -> windowShows(details, name), 10000));
        return details;
    }

    /**
     * Set by each openDetails call, so it holds the intent of the last details screen opened.
     */
    private Intent detailsIntent;

    @Test
    public void myTripsListsTheServersBookings() throws Exception {
        // Renames the seeded current booking, so the name can only reach the list from the server.
        serverBooking("current").put("room-type-name", "Harbour Suite On Server");
        Activity trips = openTrips();
        assertTrue(String.valueOf(Host.visibleTexts(trips)), Host.waitFor(
                () -> windowShows(trips, "Harbour Suite On Server"), 10000));
        RecyclerView current = shownList(trips);
        Host.rows(current);
        // The current list also holds bookings from the IoT server, such as "Demo Room 1".
        assertTrue("the IoT server's bookings too", Host.shows(current, "Demo Room 1"));
        for (int i = 0; i < current.getChildCount(); i++) {
            String card = String.join(" ", Host.texts(current.getChildAt(i)));
            // Every card must show the checked-in status and a time as " @ 14:00", with no
            // "[null]" left by a missing field.
            assertTrue("status and times: " + card, card.contains(trips.getString(R.string.checked_in))
                    && card.contains(" @ 14:00") && !card.contains("[null]"));
        }
    }

    @Test
    public void detailsOpenFromTheListAndTheBalanceComesFromTheServer() throws Exception {
        Map<String, Object> booking = serverBooking("current");
        booking.put("room-type-name", "Lagoon Room On Server");
        Object requestId = booking.get("room-booking-request-id");
        // Balances are keyed by the booking's request id in string form.
        Map<String, Object> balance = (Map<String, Object>) backend.trips.balances.get(String.valueOf(requestId));
        assertNotNull("seeded balance", balance);
        ((Map<String, Object>) balance.get("balance-detailed")).put("grand-total", 987.0);
        Activity trips = openTrips();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("list shown", Host.waitFor(() -> (list[0] = shownList(trips)) != null, 10000));
        // Lays out the list so position 0 has a view holder to click.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        // Clicks the first card; the name check on the details screen below shows it was the
        // renamed booking.
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = Host.nextStarted(trips);
        assertNotNull("details opened", opened);
        assertEquals(TripBookingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = Host.start(opened);
        assertTrue(String.valueOf(Host.visibleTexts(details)), Host.waitFor(
                () -> windowShows(details, "Lagoon Room On Server"), 10000));

        details.findViewById(R.id.btnBalance).performClick();
        Intent balanceIntent = Host.nextStarted(details);
        assertNotNull("balance opened", balanceIntent);
        assertEquals(TripBookingBalanceActivity.class.getName(), balanceIntent.getComponent().getClassName());
        Activity balanceScreen = Host.start(balanceIntent);
        assertTrue(String.valueOf(Host.visibleTexts(balanceScreen)), Host.waitFor(
                () -> windowShows(balanceScreen, "987.0"), 10000));
    }

    @Test
    public void aBalanceWithoutTheBookedRoomStillShowsTheTotal() throws Exception {
        Map<String, Object> booking = newServerBooking("current", "checked-in");
        // Copies another booking's balance two levels deep, the outer map and balance-detailed, so
        // setting the total leaves the seeded balance untouched.
        Map<String, Object> balance = new LinkedHashMap<>((Map<String, Object>) backend.trips.balances.get(
                String.valueOf(serverBooking("current").get("room-booking-request-id"))));
        balance.put("balance-detailed", new LinkedHashMap<>((Map<String, Object>) balance.get("balance-detailed")));
        ((Map<String, Object>) balance.get("balance-detailed")).put("grand-total", 654.0);
        // An empty daily-rates list leaves the balance with no rate for an assigned room.
        balance.put("daily-rates-for-assigned-rooms", new ArrayList<>());
        // Registers the new balance under the new booking's request id.
        backend.trips.balances.put((String) booking.get("room-booking-request-id"), balance);
        Activity details = openDetails(openTrips(), 0, booking);

        details.findViewById(R.id.btnBalance).performClick();
        Activity balanceScreen = Host.opened(details, TripBookingBalanceActivity.class);
        assertTrue(String.valueOf(Host.visibleTexts(balanceScreen)), Host.waitFor(
                () -> windowShows(balanceScreen, "654.0"), 10000));
    }

    @Test
    public void changingTheArrivalTimeSendsItToTheServerAndShowsIt() throws Exception {
        Map<String, Object> booking = newServerBooking("upcoming", "confirmed");
        // The starting time 13:30 is checked on screen before it is changed.
        booking.put("estimated-arrival-time", "13:30");
        Activity details = openDetails(openTrips(), 1, booking);
        assertTrue(windowShows(details, "13:30"));

        pickArrivalTime(details, booking);
        // After the picker, the latest toast must be the success text from the string resource.
        assertEquals(details.getString(R.string.time_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Picks 16:45 in the arrival-time picker and waits until the server and the screen have it. */
    private static void pickArrivalTime(Activity details, Map<String, Object> booking) {
        // Tapping vTime opens the picker, which is then the latest dialog shown.
        details.findViewById(R.id.vTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 16:45 as a user would, and the positive button sends it.
        picker.updateTime(16, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The booking is the server's map, so its arrival time reading "16:45" shows the request
        // arrived; the screen must show it too.
        assertTrue(Host.waitFor(() -> "16:45".equals(booking.get("estimated-arrival-time")) && windowShows(details, "16:45"), 10000));
    }

    @Test
    public void aBookingWithoutARoomOpensByItsRequestAndStaysRoomlessAfterAnArrivalTimeChange() throws Exception {
        Map<String, Object> booking = newServerBooking("upcoming", "confirmed");
        // Nulls every room field, so the booking has only its request id to open by.
        booking.put("room-booking-id", null);
        booking.put("room-id", null);
        booking.put("room-name", null);
        Activity details = openDetails(openTrips(), 1, booking);
        View companions = details.findViewById(R.id.vgCompanions);
        // Without a room the companions group is hidden; the check after the time change shows
        // that the reload keeps it hidden.
        assertFalse("no room, no companions", companions.isShown());

        pickArrivalTime(details, booking);
        assertFalse("still no room, no companions", companions.isShown());
    }

    @Test
    public void aCompanionTheServerRefusesIsNotListed() throws Exception {
        Map<String, Object> booking = newServerBooking("current", "checked-in");
        // A max occupancy of 0 with one tenant already present makes the server refuse any new
        // companion.
        booking.put("room-max-occupancy", 0);
        ((List<Map<String, Object>>) booking.get("tenants")).add(new LinkedHashMap<>(Map.of("tenant-username", "jo@mail.example")));
        Activity details = openDetails(openTrips(), 0, booking);
        details.findViewById(R.id.btnManage).performClick();
        // Manage leads to the companions screen, which the test starts from the recorded intent.
        Activity companions = Host.start(Host.nextStarted(details));

        Host.textContaining(companions.getWindow().getDecorView(), companions.getString(R.string.add)).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etEmail)).setText("kim@mail.example");
        sheet.findViewById(R.id.btnSave).performClick();
        // The refusal comes back as the server's "The room is full" toast.
        assertTrue(Host.waitFor(() -> "The room is full".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The server's tenant list still holds only the original tenant.
        assertEquals(1, ((List<?>) booking.get("tenants")).size());
        assertEquals("only the one already there", 1, ((RecyclerView) companions.findViewById(R.id.rvContent)).getAdapter().getItemCount());
        assertTrue("the sheet stays open to correct the email", sheet.isShowing());
    }

    @Test
    public void checkInThenCheckOutChangeTheStateOnTheServerAndTheListReloads() throws Exception {
        Map<String, Object> booking = newServerBooking("upcoming", "confirmed");
        booking.put("enable-check-in?", true);
        Activity trips = openTrips();
        Activity details = openDetails(trips, 1, booking);
        TextView button = details.findViewById(R.id.btnChangeStatus);
        assertEquals(details.getString(R.string.check_in), button.getText().toString());

        // Each status change must be confirmed in a dialog before it is sent.
        button.performClick();
        confirm();
        // Waits for three things together: the server status, the button text changing to
        // check-out, and the button being shown.
        assertTrue(Host.waitFor(() -> "checked-in".equals(booking.get("status"))
                && details.getString(R.string.check_out).contentEquals(button.getText()) && button.isShown(), 10000));
        // The server moves the booking into the current category on check-in.
        assertEquals("a checked-in booking is listed as current", "current", booking.get("category"));

        button.performClick();
        confirm();
        // After check-out the details screen finishes itself.
        assertTrue("checked out", Host.waitFor(() -> "checked-out".equals(booking.get("status")) && details.isFinishing(), 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // Hands the RESULT_OK back to the list with the intent kept by openDetails, so the list
        // reloads.
        shadowOf(trips).receiveResult(detailsIntent, Activity.RESULT_OK, null);
        Fragment tabs = ((FragmentActivity) trips).getSupportFragmentManager().getFragments().get(0);
        // The upcoming tab's page, tagged "f1".
        View upcoming = tabs.getChildFragmentManager().findFragmentByTag("f1").getView();
        assertTrue("the upcoming list reloads without it", Host.waitFor(() -> {
            RecyclerView rv = upcoming.findViewById(R.id.rvTrips);
            rv.measure(0, 0);
            // Laid out again on every poll, so the adapter binds the rows that textContaining
            // searches.
            rv.layout(0, 0, 1080, 5000);
            // The list must have items, so an empty or unloaded list does not pass, and none of
            // them may carry the checked-out booking's name.
            return rv.isShown() && rv.getAdapter().getItemCount() > 0
                    && Host.textContaining(rv, (String) booking.get("room-type-name")) == null;
        }, 10000));
    }

    @Test
    public void aCheckOutTheServerRefusesKeepsTheDetailsOpen() throws Exception {
        Map<String, Object> booking = newServerBooking("current", "checked-in");
        Activity details = openDetails(openTrips(), 0, booking);
        TextView button = details.findViewById(R.id.btnChangeStatus);
        assertEquals(details.getString(R.string.check_out), button.getText().toString());
        // The server's status is changed after the screen loaded, so the screen still offers
        // check-out while the server refuses it.
        booking.put("status", "confirmed");

        button.performClick();
        confirm();
        assertTrue(Host.waitFor(() -> "Only a checked-in booking can check out".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse("the details stay open", details.isFinishing());
        // No result was set, so the default RESULT_CANCELED remains.
        assertEquals("no check-out reported", Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
    }

    @Test
    public void companionsAreRemovedAfterConfirmingAndAddedByEmail() throws Exception {
        Map<String, Object> booking = newServerBooking("current", "checked-in");
        Map<String, Object> jo = new LinkedHashMap<>();
        jo.put("tenant-id", "t-jo");
        jo.put("tenant-username", "jo@mail.example");
        ((List<Map<String, Object>>) booking.get("tenants")).add(jo);
        Activity details = openDetails(openTrips(), 0, booking);
        assertTrue(windowShows(details, "jo@mail.example"));

        details.findViewById(R.id.btnManage).performClick();
        Intent companionsIntent = Host.nextStarted(details);
        assertEquals(TripBookingCompanionsActivity.class.getName(), companionsIntent.getComponent().getClassName());
        Activity companions = Host.start(companionsIntent);
        RecyclerView rv = companions.findViewById(R.id.rvContent);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Taps remove on the first row; the removal is sent only after the confirmation.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vRemove).performClick();
        confirm();
        // The server's list, the adapter and the empty-list message must all agree before the wait
        // ends.
        assertTrue("removed", Host.waitFor(() -> ((List<?>) booking.get("tenants")).isEmpty()
                && rv.getAdapter().getItemCount() == 0
                && windowShows(companions, companions.getString(R.string.trip__booking_companions_list_empty)), 10000));

        Host.textContaining(companions.getWindow().getDecorView(), companions.getString(R.string.add)).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etEmail)).setText("kim@mail.example");
        sheet.findViewById(R.id.btnSave).performClick();
        assertTrue("added", Host.waitFor(() -> ((List<?>) booking.get("tenants")).size() == 1
                && rv.getAdapter().getItemCount() == 1 && windowShows(companions, "kim@mail.example"), 10000));

        // The changes made on the companions screen set RESULT_OK, which the test hands back to
        // the details screen.
        assertEquals(Activity.RESULT_OK, shadowOf(companions).getResultCode());
        shadowOf(details).receiveResult(companionsIntent, Activity.RESULT_OK, null);
        // The reloaded details show the added companion and no longer show the removed one.
        assertTrue("details reload", Host.waitFor(() -> windowShows(details, "kim@mail.example") && !windowShows(details, "jo@mail.example"), 10000));
    }

    @Test
    public void anIdDocumentIsSentToTheServerAndTheDetailsShowItPending() throws Exception {
        Map<String, Object> booking = newServerBooking("upcoming", "confirmed");
        // The booking starts with check-in disabled, no valid document and no document status.
        booking.put("enable-check-in?", false);
        booking.put("valid-document", false);
        booking.put("user-document-status", null);
        Activity details = openDetails(openTrips(), 1, booking);

        details.findViewById(R.id.btnDocument).performClick();
        Intent documentIntent = Host.nextStarted(details);
        assertEquals(TripBookingSubmitDocumentActivity.class.getName(), documentIntent.getComponent().getClassName());
        Activity document = Host.start(documentIntent);

        document.findViewById(R.id.ibImage).performClick();
        Intent picker = Host.nextStarted(document);
        assertEquals(RayMediaPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(document.getCacheDir(), "id-photo.jpg");
        // Writes a real 64 by 48 JPEG into the cache, so the path handed back points to a readable
        // image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Returns the photo as the picker's result, with its path in the "path" extra.
        shadowOf(document).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));

        document.findViewById(R.id.ibDocumentType).performClick();
        // Picks item 3 of the document types; the type sent to the server is checked below as
        // "passport".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        ((EditText) document.findViewById(R.id.etNumber)).setText("P1234567");
        ((EditText) document.findViewById(R.id.etName)).setText("Sam Lee");
        // Dates are relative to the current year, so the issue date stays in the past and the
        // expiry date in the future.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        document.findViewById(R.id.ibIssueDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year - 2, 2, 14);
        confirm();
        document.findViewById(R.id.ibExpiryDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year + 8, 2, 13);
        confirm();
        document.findViewById(R.id.ibIssuingCountry).performClick();
        // Picks item 1 of the countries, sent to the server as the code "gr".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        View submit = document.findViewById(R.id.btnSubmit);
        // Submit is enabled only once every input is set; on failure the message lists the visible
        // texts.
        assertTrue("every input set " + Host.visibleTexts(document), Host.waitFor(submit::isEnabled, 5000));
        submit.performClick();

        assertTrue("sent and finished", Host.waitFor(() -> document.isFinishing(), 10000));
        // The last document the server received is the one just sent.
        Map<String, Object> sent = backend.trips.documents.get(backend.trips.documents.size() - 1);
        assertEquals("passport", sent.get("document-type"));
        assertEquals("P1234567", sent.get("document-number"));
        assertEquals("Sam Lee", sent.get("full-name"));
        assertEquals("gr", sent.get("country-code"));
        assertEquals((year - 2) + "-03-14", sent.get("issue-date"));
        assertEquals(Activity.RESULT_OK, shadowOf(document).getResultCode());
        shadowOf(details).receiveResult(documentIntent, Activity.RESULT_OK, null);
        // Once the result is handed back, the reloaded details show the document-pending state.
        assertTrue("details reload", Host.waitFor(() -> windowShows(details,
                details.getString(R.string.trip__booking_state_info_document_pending_card_required)), 10000));
    }

    @Test
    public void aBookingsInvalidCardOpensTheUsersCardsAndOneIsDeletedOnTheServer() throws Exception {
        Map<String, Object> booking = newServerBooking("upcoming", "confirmed");
        booking.put("enable-check-in?", false);
        booking.put("valid-document", true);
        booking.put("credit-card-valid?", false);
        Activity details = openDetails(openTrips(), 1, booking);
        // The cards are added after the details opened, so the card screen must fetch them when it
        // opens.
        Object first = backend.payments.addCard(user, 1, false, false).get("id");
        Object second = backend.payments.addCard(user, 1, false, false).get("id");

        details.findViewById(R.id.btnCreditCard).performClick();
        Activity cards = Host.opened(details, CreditCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // The rows must list exactly the two cards, in the order they were added.
        assertTrue(Host.waitFor(() -> Host.rows(list).equals(List.of("Card " + first, "Card " + second)), 10000));
        // Deletes the first card from its row's delete button; the deletion waits for the
        // confirmation.
        Host.rowOf(Host.withText(list, "Card " + first)).findViewById(R.id.btnDelete).performClick();
        confirm();
        assertTrue(Host.waitFor(() -> Host.rows(list).equals(List.of("Card " + second)), 10000));
        // The server keeps only the second card for the user.
        assertEquals(List.of(second), backend.payments.cards(user, 1).stream().map(c -> c.get("id")).toList());
    }

    @Test
    public void theIoTButtonOpensTheControlsOfTheBookedRoom() throws Exception {
        Map<String, Object> booking = newServerBooking("current", "checked-in");
        // The room id is built from the booking's request id, so it is unique to this test.
        String room = "room-" + booking.get("room-booking-request-id");
        booking.put("room-id", room);
        booking.put("room-name", "Garden 9");
        Map<String, Object> lamp = new LinkedHashMap<>();
        lamp.put("uuid", "lamp-" + room);
        lamp.put("device-type", "plug");
        lamp.put("name", "Garden lamp");
        lamp.put("index", 0);
        lamp.put("last-state", new LinkedHashMap<>(Map.of("online", true, "power", "off")));
        // Registers a single plug device for the room on the server.
        backend.trips.devices.put(room, new ArrayList<>(List.of(lamp)));
        Activity details = openDetails(openTrips(), 0, booking);

        details.findViewById(R.id.btnIoT).performClick();
        Intent opened = Host.nextStarted(details);
        assertEquals(IoTControlsActivity.class.getName(), opened.getComponent().getClassName());
        // The room id reaches the controls screen as an extra.
        assertEquals(room, opened.getStringExtra(IoTControlsActivity.ARG_ROOM_ID));
        Activity iot = Host.start(opened);
        // The controls screen shows both the room name and the device name from the server.
        assertTrue(String.valueOf(Host.visibleTexts(iot)), Host.waitFor(() -> windowShows(iot, "Garden 9") && windowShows(iot, "Garden lamp"), 10000));
    }
}
