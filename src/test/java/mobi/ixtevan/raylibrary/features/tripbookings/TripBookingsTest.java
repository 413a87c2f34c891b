package mobi.ixtevan.raylibrary.features.tripbookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import java.util.Map;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.balance.TripBookingBalanceActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.trip_booking_details.TripBookingDetailsActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;

import org.junit.Test;

/** "My trips", opened from the home screen's feature as a logged-in user; bookings come from the trip server. */
public class TripBookingsTest extends ProgramTest {
    /** Opens "My trips" as the home screen's card does. */
    private Activity openTrips() throws Exception {
        MainActivity main = logIn();
        Feature feature = DomainManager.getActiveDomain().getFeatureByName("trips");
        assertNotNull("the community has trips", feature);
        FeatureActionHelper.openFeature(main, feature);
        Intent opened = Host.nextStarted(main);
        assertNotNull(opened);
        return Host.start(opened);
    }

    private Map<String, Object> serverBooking(String category) {
        synchronized (backend.trips) {
            for (Map<String, Object> b : backend.trips.bookings) if (category.equals(b.get("category"))) return b;
        }
        throw new AssertionError("no " + category + " booking on the server");
    }

    private static RecyclerView shownList(Activity trips) {
        for (Fragment f : ((FragmentActivity) trips).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                View v = page.getView();
                if (v != null && v.isShown()) {
                    RecyclerView rv = v.findViewById(R.id.rvTrips);
                    if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) return rv;
                }
            }
        }
        return null;
    }

    @Test
    public void myTripsListsTheServersBookings() throws Exception {
        serverBooking("current").put("room-type-name", "Harbour Suite On Server");
        Activity trips = openTrips();
        assertTrue(String.valueOf(Host.visibleTexts(trips)), Host.waitFor(
                () -> Host.visibleTexts(trips).stream().anyMatch(t -> t.contains("Harbour Suite On Server")), 10000));
    }

    @Test
    public void detailsOpenFromTheListAndTheBalanceComesFromTheServer() throws Exception {
        Map<String, Object> booking = serverBooking("current");
        booking.put("room-type-name", "Lagoon Room On Server");
        Object requestId = booking.get("room-booking-request-id");
        Map<String, Object> balance = (Map<String, Object>) backend.trips.balances.get(String.valueOf(requestId));
        assertNotNull("seeded balance", balance);
        ((Map<String, Object>) balance.get("balance-detailed")).put("grand-total", 987.0);
        Activity trips = openTrips();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("list shown", Host.waitFor(() -> (list[0] = shownList(trips)) != null, 10000));
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = Host.nextStarted(trips);
        assertNotNull("details opened", opened);
        assertEquals(TripBookingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = Host.start(opened);
        assertTrue(String.valueOf(Host.visibleTexts(details)), Host.waitFor(
                () -> Host.visibleTexts(details).stream().anyMatch(t -> t.contains("Lagoon Room On Server")), 10000));

        details.findViewById(R.id.btnBalance).performClick();
        Intent balanceIntent = Host.nextStarted(details);
        assertNotNull("balance opened", balanceIntent);
        assertEquals(TripBookingBalanceActivity.class.getName(), balanceIntent.getComponent().getClassName());
        Activity balanceScreen = Host.start(balanceIntent);
        assertTrue(String.valueOf(Host.visibleTexts(balanceScreen)), Host.waitFor(
                () -> Host.visibleTexts(balanceScreen).stream().anyMatch(t -> t.contains("987.0")), 10000));
    }
}
