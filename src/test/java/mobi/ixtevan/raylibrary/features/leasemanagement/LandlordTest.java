/*
 * Tests a landlord's side of lease management through the real screens: the dashboard on the
 * Activity tab, the dues, units and payments lists it opens, and the marketplace. Each test calls
 * landlord() to create community 70 with those features and a landlord plus one tenant on the
 * backend. It seeds units, leases, invoices and payments through LeaseRoutes, opens the main
 * screen with MainScreenTest.openMain, then drives views by id, tab position and shown text. Paged
 * lists are checked by what the first page shows and hides, then by scrolling until the rest
 * arrives.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement;

import static mobi.ixtevan.raylibrary.features.leasemanagement.LeaseManagementTest.await;
import static mobi.ixtevan.raylibrary.features.leasemanagement.LeaseManagementTest.date;
import static mobi.ixtevan.raylibrary.features.leasemanagement.LeaseManagementTest.tap;
import static mobi.ixtevan.raylibrary.host.Host.openFeature;
import static mobi.ixtevan.raylibrary.host.Host.texts;
import static mobi.ixtevan.raylibrary.host.Host.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.SubmitFormDynamicActivity;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementActivity;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplaceFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment;
import mobi.ixtevan.raylibrary.home.MainScreenTest;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.backend.LeaseRoutes;
import standin.backend.Store;

/** A landlord's dashboard (the "activity" tab) and its lists, and the marketplace, in a community that has both. */
public class LandlordTest extends ProgramTest {
    /**
     * One day in milliseconds. The long literal makes every multiple long arithmetic; 36 * DAY is
     * 3,110,400,000, which would overflow an int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * The community id as a string, matching the 70 given to addDomain in landlord(), for the
     * LeaseRoutes calls that take the id in this form.
     */
    private static final String DOMAIN = "70";

    /**
     * The landlord. It is set only by landlord(), so each test must call that before using me or
     * tenant.
     */
    private Store.User me;
    private Store.User tenant;

    /** A landlord of a community with the activity tab and the marketplace (the server's side). */
    private void landlord(String phone) {
        // The feature names listed here are what the community offers; the tests open the activity
        // tab and the marketplace among them.
        backend.domains.addDomain(70, "Harbour View", new String[] {"home", "feed", "more", "activity", "marketplace",
                "booking_requests", "viewing_requests"});
        me = backend.account.addUser(phone, "Hadi", "Mansour");
        me.profile.put("is_landlord", 1);
        backend.domains.join(me, 70);
        // A second user with only a first name, used as the lessee of every leased unit.
        tenant = backend.store.newUser();
        tenant.profile.put("fname", "Sam");
    }

    private Map<String, Object> leasedUnit(String name) {
        // Creates a unit in Marina Tower plus an active lease on it for the tenant, so the unit
        // counts as leased on the dashboard.
        Map<String, Object> unit = LeaseRoutes.addUnit(backend.store, me, DOMAIN, name, "Marina Tower");
        return LeaseRoutes.addLease(backend.store, tenant, unit, name + " lease", LeaseRoutes.ACTIVE);
    }

    /** The dashboard, as the user opens it from its bottom tab. */
    private Activity dashboard(MainActivity main) {
        // Host.selectTab picks the bottom tab by its label. The assertion stops the test early if
        // the landlord fragment did not appear.
        Host.selectTab(main, "Activity");
        assertTrue(MainScreenTest.shownTab(main) instanceof LandlordFragment);
        return main;
    }

    private static RecyclerView list(Activity a) {
        // The predicate accepts any RecyclerView, so whichever one Host.find meets first under the
        // top fragment's view is used.
        return Host.find(top(a).getView(), RecyclerView.class, r -> true);
    }

    /** Scrolls the list to its end, as the user does to load the next page, until the text shows. */
    private static void scrollUntil(Activity a, String text) {
        RecyclerView list = list(a);
        // Each poll scrolls to the current last item, which asks for the next page. As pages
        // arrive the count grows and the next poll scrolls further, until the text shows or 10
        // seconds pass.
        assertTrue(text + " after scrolling " + texts(a), Host.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(a).contains(text);
        }, 10000));
    }

    private static void selectTab(Activity a, int position) {
        ((TabLayout) top(a).getView().findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Gives the tab's reload 200 ms to start before the caller awaits.
        Host.run(200);
    }

    private static String year(int offset) {
        // Built from the current year, so the invoices in the dashboard test fall one year ahead
        // or one year behind whenever it runs.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + offset);
    }

    @Test
    public void dashboardShowsDuesCountsAndRevenueOfTheChosenRange() throws Exception {
        landlord("+96170100701");
        long now = System.currentTimeMillis();
        Map<String, Object> lease = leasedUnit("Loft 12");
        LeaseRoutes.addUnit(backend.store, me, DOMAIN, "Studio 3", "Marina Tower");
        // Seeds the following: a 900 invoice three days overdue with a 100 payment; a 1200 invoice
        // due in 10 days; a vacant Studio 3; a 2000 invoice next year with 500 paid; and an 800
        // invoice last year paid in full.
        Map<String, Object> overdue = LeaseRoutes.addInvoice(backend.store, lease, 1, 900, date(now - 3 * DAY));
        LeaseRoutes.addPayment(backend.store, overdue, 100, 1, 1);
        LeaseRoutes.addInvoice(backend.store, lease, 1, 1200, date(now + 10 * DAY));
        Map<String, Object> nextYear = LeaseRoutes.addInvoice(backend.store, lease, 1, 2000, year(1) + "-03-15 00:00:00");
        LeaseRoutes.addPayment(backend.store, nextYear, 500, 1, 2);
        Map<String, Object> lastYear = LeaseRoutes.addInvoice(backend.store, lease, 1, 800, year(-1) + "-06-10 00:00:00");
        LeaseRoutes.addPayment(backend.store, lastYear, 800, 1, 2);

        MainActivity main = MainScreenTest.openMain(backend, "+96170100701");
        Activity a = dashboard(main);
        await(a, "AED 900.0");
        List<String> texts = texts(a);
        for (String shown : new String[] {"1 invoice", "AED 1200.0", "2 units, 1 leased, 1 vacant", "1 payments to confirm"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        TabLayout ranges = a.findViewById(R.id.revenueRangeTabs);
        // The revenue range at position 4 is expected to cover next year's invoice: 2000 billed,
        // 500 paid and 1500 left (2000 - 500).
        ranges.getTabAt(4).select();
        await(a, "AED 2000.0");
        assertTrue(texts(a).contains("AED 500.0") && texts(a).contains("AED 1500.0"));
        // The range at position 1 covers last year's invoice: 800 billed and all of it paid, so
        // 0.0 is left.
        ranges.getTabAt(1).select();
        await(a, "AED 800.0");
        assertTrue(texts(a).contains("AED 0.0"));
    }

    @Test
    public void duesArePagedByMonthAndOpenTheirInvoice() throws Exception {
        landlord("+96170100702");
        long now = System.currentTimeMillis();
        Map<String, Object> lease = leasedUnit("Loft 12");
        // Twelve unpaid invoices, 1001 to 1012, fall due 3, 6, up to 36 days ahead; the
        // dashboard's count is expected to be 10 of them.
        for (int i = 1; i <= 12; i++) LeaseRoutes.addInvoice(backend.store, lease, 1, 1000 + i, date(now + i * 3 * DAY));
        Map<String, Object> paid = LeaseRoutes.addInvoice(backend.store, lease, 1, 700, date(now - 20 * DAY));
        LeaseRoutes.addPayment(backend.store, paid, 700, 1, 2);

        MainActivity main = MainScreenTest.openMain(backend, "+96170100702");
        Activity a = dashboard(main);
        await(a, "10 invoices");
        a.findViewById(R.id.btnDuesAndPayments).performClick();
        Host.run(300);
        // The list opens on the latest due, 1012, without the earliest, 1001, which only arrives
        // by paging.
        await(a, "Rent - Loft 12 - AED 1012.0");
        assertFalse(texts(a).contains("Rent - Loft 12 - AED 1001.0"));
        // The heading expected for the month holding the latest due, 36 days from now, in the
        // device's locale.
        String month = new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.getDefault()).format(now + 36 * DAY);
        assertTrue(texts(a).contains(month));
        scrollUntil(a, "Rent - Loft 12 - AED 1001.0");

        // The second tab lists settled dues: the 700 invoice, which is paid in full, and none of
        // the unpaid ones.
        selectTab(a, 1);
        await(a, "Rent - Loft 12 - AED 700.0");
        assertFalse(texts(a).contains("Rent - Loft 12 - AED 1012.0"));
        tap(a, "Rent - Loft 12 - AED 700.0");
        // Tapping a due asks the main activity to start the lease management activity; the test
        // then starts that activity itself to follow.
        Intent opened = Host.nextStarted(main);
        assertNotNull("the invoice opens", opened);
        assertEquals(LeaseManagementActivity.class.getName(), opened.getComponent().getClassName());
        Activity invoice = Host.start(opened);
        await(invoice, "Due details");
        assertTrue(top(invoice) instanceof PaymentDetailsFragment);
        assertTrue(texts(invoice).contains("AED 700.0"));
        // Opened by id, the invoice still reaches its proof-of-payment screen.
        tap(invoice, "Proof of payment");
        await(invoice, invoice.getString(R.string.no_proof_of_payment_yet));
    }

    @Test
    public void aDueSettledWhilePagingKeepsTheLoadedDues() throws Exception {
        landlord("+96170100707");
        long now = System.currentTimeMillis();
        Map<String, Object> lease = leasedUnit("Loft 12");
        // Eleven dues fall 1 to 11 days ahead; the first page shows the latest, 1011.
        Map<String, Object> earliest = LeaseRoutes.addInvoice(backend.store, lease, 1, 1001, date(now + DAY));
        for (int i = 2; i <= 11; i++) LeaseRoutes.addInvoice(backend.store, lease, 1, 1000 + i, date(now + i * DAY));
        MainActivity main = MainScreenTest.openMain(backend, "+96170100707");
        Activity a = dashboard(main);
        a.findViewById(R.id.btnDuesAndPayments).performClick();
        await(a, "Rent - Loft 12 - AED 1011.0");

        // The earliest due is settled before the user reaches the end: the next page comes back empty.
        LeaseRoutes.addPayment(backend.store, earliest, 1001, 1, 2);
        RecyclerView list = list(a);
        // Scrolling to the end asks for the next page after the earliest due was paid. The list
        // must neither show the empty-list text nor drop what it had, so 1002 still shows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.run(1500);
        assertFalse(texts(a).contains(a.getString(R.string.no_items_found)));
        assertTrue(texts(a).toString(), texts(a).contains("Rent - Loft 12 - AED 1002.0"));
    }

    @Test
    public void overdueDuesOpenTheLandlordsInvoicesOfThatStatus() throws Exception {
        landlord("+96170100703");
        long now = System.currentTimeMillis();
        Map<String, Object> lease = leasedUnit("Loft 12");
        // The due is three days and one hour overdue, so the elapsed time is past the three-day
        // mark rather than on it, and the list reads "3 days overdue".
        LeaseRoutes.addInvoice(backend.store, lease, 1, 900, date(now - 3 * DAY - 3600_000));
        LeaseRoutes.addInvoice(backend.store, lease, 1, 1200, date(now + 10 * DAY));

        MainActivity main = MainScreenTest.openMain(backend, "+96170100703");
        Activity a = dashboard(main);
        await(a, "AED 900.0");
        // The overdue box opens the invoices of that status only: the 1200 due in 10 days is
        // absent and the status tabs are hidden.
        a.findViewById(R.id.overdueContainer).performClick();
        Host.run(300);
        await(a, "3 days overdue");
        assertTrue(texts(a).contains("AED 900.0"));
        assertFalse(texts(a).contains("AED 1200.0"));
        assertEquals(View.GONE, top(a).getView().findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void unitsWithAndWithoutActiveLeaseArePaged() throws Exception {
        landlord("+96170100704");
        leasedUnit("Loft 12");
        // Loft 12 is leased and 11 Studios are vacant, so the dashboard shows 12 units, 1 leased,
        // 11 vacant.
        for (int i = 1; i <= 11; i++) LeaseRoutes.addUnit(backend.store, me, DOMAIN, "Studio " + i, "Marina Tower");

        MainActivity main = MainScreenTest.openMain(backend, "+96170100704");
        Activity a = dashboard(main);
        await(a, "12 units, 1 leased, 11 vacant");
        // The units list opens on leased units only; the second tab lists the vacant ones, paged
        // so that Studio 11 arrives only after scrolling.
        a.findViewById(R.id.unitsContainer).performClick();
        Host.run(300);
        await(a, "Loft 12");
        assertFalse(texts(a).contains("Studio 1"));

        selectTab(a, 1);
        await(a, "Studio 1");
        assertFalse(texts(a).contains("Loft 12"));
        scrollUntil(a, "Studio 11");
        tap(a, "Studio 11");
        assertTrue(top(a) instanceof UnitBuildingFragment);
        await(a, "Unit info");
    }

    @Test
    public void paymentsAndCheckPaymentsByStatusArePaged() throws Exception {
        landlord("+96170100705");
        Map<String, Object> lease = leasedUnit("Loft 12");
        // One 100000 invoice carries every payment, so only the payments differ: eleven of 101 to
        // 111 made with the same trailing arguments, one of 450, and a 3000 payment with a check
        // record. The dashboard expects 2 of them to confirm.
        Map<String, Object> rent = LeaseRoutes.addInvoice(backend.store, lease, 1, 100000, date(System.currentTimeMillis()));
        for (int i = 1; i <= 11; i++) LeaseRoutes.addPayment(backend.store, rent, 100 + i, 3, 2);
        LeaseRoutes.addPayment(backend.store, rent, 450, 1, 1);
        Map<String, Object> check = new java.util.LinkedHashMap<>();
        check.put("status", 1);
        check.put("bank", "Harbour Bank");
        check.put("reference_number", "CHK-5521");
        LeaseRoutes.addPayment(backend.store, rent, 3000, 2, 1).put("check", check);

        MainActivity main = MainScreenTest.openMain(backend, "+96170100705");
        Activity a = dashboard(main);
        await(a, "2 payments to confirm");
        a.findViewById(R.id.paymentsContainer).performClick();
        Host.run(300);
        // The first tab opens at 101 without 111 or 450: it is paged and leaves the 450 out. Tab 1
        // holds the 450, tab 2 the check and its details, and tab 3 is empty.
        await(a, "AED 101.0");
        assertFalse(texts(a).contains("AED 111.0") || texts(a).contains("AED 450.0"));
        scrollUntil(a, "AED 111.0");

        selectTab(a, 1);
        await(a, "AED 450.0");
        selectTab(a, 2);
        await(a, "Harbour Bank");
        assertTrue(texts(a).contains("CHK-5521") && texts(a).contains("AED 3000.0"));
        selectTab(a, 3);
        await(a, a.getString(R.string.no_payments));
    }

    @Test
    public void marketplaceSearchesFiltersAndOpensTheUnitsRequestForms() throws Exception {
        landlord("+96170100706");
        for (String name : new String[] {"Sea view loft", "Garden room", "Sea side room"}) {
            Map<String, Object> unit = LeaseRoutes.addUnit(backend.store, me, DOMAIN, name, "Marina Tower");
            // Only units marked on_offer are listed, and Sea studio is added without the mark.
            // Names ending in "room" get unit_type 2, the loft gets 1.
            unit.put("on_offer", true);
            unit.put("monthly_price", 1500.0);
            unit.put("unit_type", name.endsWith("room") ? 2 : 1);
            unit.put("show_booking_request", true);
            unit.put("show_viewing_request", true);
        }
        LeaseRoutes.addUnit(backend.store, me, DOMAIN, "Sea studio", "Marina Tower");

        MainActivity main = MainScreenTest.openMain(backend, "+96170100706");
        Activity a = openFeature(main, "marketplace");
        await(a, "Sea view loft");
        assertTrue(texts(a).contains("Garden room") && texts(a).contains("1500.0 AED per month"));
        assertFalse("not on offer", texts(a).contains("Sea studio"));

        EditText search = top(a).getView().findViewById(R.id.searchEditText);
        // The search action is sent after the text is set, as the keyboard's search key does. The
        // results must keep both Sea units that are on offer and drop Garden room.
        search.setText("sea");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.waitFor(() -> !texts(a).contains("Garden room") && texts(a).contains("Sea side room"), 10000));

        top(a).getView().findViewById(R.id.filterContainer).performClick();
        Host.run(300);
        LinearLayout filters = top(a).getView().findViewById(R.id.filters_container);
        ((Spinner) filters.getChildAt(1)).setSelection(2);
        top(a).getView().findViewById(R.id.filter_apply).performClick();
        assertTrue(Host.waitFor(() -> !texts(a).contains("Sea view loft") && texts(a).contains("Sea side room"), 10000));

        tap(a, "Sea side room");
        assertTrue(top(a) instanceof UnitBuildingFragment);
        await(a, "1500.0 AED");
        // Reserve must start the dynamic form screen, with extras that name the unit followed by "
        // #".
        top(a).getView().findViewById(R.id.btnReserve).performClick();
        Intent form = Host.nextStarted(a);
        assertNotNull("the booking request form opens", form);
        assertEquals(SubmitFormDynamicActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(String.valueOf(form.getExtras()).contains("Sea side room #"));
    }

    @Test
    public void theMarketplaceFilterReopensWithTheAppliedChoice() throws Exception {
        landlord("+96170100781");
        MainActivity main = MainScreenTest.openMain(backend, "+96170100781");
        Activity a = openFeature(main, "marketplace");
        // Waits until the marketplace is on top and its filter button shows before opening the
        // filter.
        assertTrue(Host.waitFor(() -> top(a) != null && top(a).getView().findViewById(R.id.filterContainer).getVisibility() == View.VISIBLE, 10000));

        top(a).getView().findViewById(R.id.filterContainer).performClick();
        Host.run(300);
        ((Spinner) ((LinearLayout) top(a).getView().findViewById(R.id.filters_container)).getChildAt(1)).setSelection(2);
        top(a).getView().findViewById(R.id.filter_apply).performClick();
        Host.run(300);
        top(a).getView().findViewById(R.id.filterContainer).performClick();
        Host.run(300);
        LinearLayout filters = top(a).getView().findViewById(R.id.filters_container);
        // Reopening the filter must show the applied position 2 again.
        assertEquals(2, ((Spinner) filters.getChildAt(1)).getSelectedItemPosition());
    }

    @Test
    public void theMarketplaceFilterAppliedAfterTheScreenIsRecreatedFiltersTheList() throws Exception {
        landlord("+96170100782");
        for (String name : new String[] {"Sea view loft", "Garden room"}) {
            Map<String, Object> unit = LeaseRoutes.addUnit(backend.store, me, DOMAIN, name, "Marina Tower");
            unit.put("on_offer", true);
            unit.put("unit_type", name.endsWith("room") ? 2 : 1);
        }
        MainActivity main = MainScreenTest.openMain(backend, "+96170100782");
        // The feature is opened through FeatureActionHelper and the intent it starts is taken. The
        // marketplace is then built in its own ActivityController, which can recreate it.
        FeatureActionHelper.openFeature(main, DomainManager.getActiveDomain().getFeatureByName("marketplace"));
        Intent intent = Host.waitStarted(main, 5000);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        assertTrue(Host.waitFor(() -> top(controller.get()).getView().findViewById(R.id.filterContainer).getVisibility() == View.VISIBLE, 10000));
        top(controller.get()).getView().findViewById(R.id.filterContainer).performClick();
        Host.run(300);

        // The filter panel is open when the activity is recreated. The marketplace fragment
        // restored by the fragment manager is looked up, and applying the filter must filter that
        // same instance's list while it stays on top.
        controller.recreate(); // the device turns
        Activity a = controller.get();
        Fragment market = ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarketplaceFragment).findFirst().get();
        assertTrue(Host.waitFor(() -> market.getView().findViewById(R.id.filterContainer).getVisibility() == View.VISIBLE, 10000));
        ((Spinner) ((LinearLayout) top(a).getView().findViewById(R.id.filters_container)).getChildAt(1)).setSelection(2);
        top(a).getView().findViewById(R.id.filter_apply).performClick();
        assertTrue(Host.waitFor(() -> top(a) == market && texts(a).contains("Garden room") && !texts(a).contains("Sea view loft"), 10000));
    }
}
