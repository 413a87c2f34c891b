/*
 * Tests a tenant's lease management screens, opened from the community's lease_management feature.
 * Leases, documents, invoices, payments and members are seeded in the backend store through
 * LeaseRoutes and direct inserts. Each test logs in, opens the feature, acts on the screen, then
 * checks the shown texts, view state and the server's records. Tests that change the store after
 * opening reopen the feature to see the change. The date, await, tap and pick helpers are also
 * used by LandlordTest.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement;

import static mobi.ixtevan.raylibrary.host.Host.openFeature;
import static mobi.ixtevan.raylibrary.host.Host.texts;
import static mobi.ixtevan.raylibrary.host.Host.top;
import static mobi.ixtevan.raylibrary.host.Host.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.RayMediaPickerActivity;
import mobi.ixtevan.raylibrary.common.ui.SuccessFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.LeaseRoutes;
import standin.backend.Store;

/** Lease management for a tenant, opened from the community's "lease_management" feature. */
public class LeaseManagementTest extends ProgramTest {
    /**
     * One day in milliseconds, kept long so multiples such as 40 * DAY (3,456,000,000) do not
     * overflow an int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** A unit of a landlord in the active community. */
    private Map<String, Object> unit(String name) {
        // Each unit gets a fresh landlord user and is placed in whichever community is active when
        // this is called.
        return LeaseRoutes.addUnit(backend.store, backend.store.newUser(), DomainManager.getActiveDomainId(), name, "Tower A");
    }

    private Map<String, Object> lease(String title, int status) {
        // Every lease made this way is on a new unit named Loft 12, with the user inherited from
        // ProgramTest as lessee.
        return LeaseRoutes.addLease(backend.store, user, unit("Loft 12"), title, status);
    }

    static String date(long millis) {
        // Locale.US keeps the digits and pattern fixed whatever the device locale is. The time is
        // formatted in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(millis);
    }

    /** Waits until the screen on top shows the text. */
    static void await(Activity a, String text) {
        // Polls for 10 seconds. On failure the message lists the top screen and every text it
        // showed, which tells a wrong screen from a missing text.
        assertTrue(text + " in " + top(a) + " " + texts(a), Host.waitFor(() -> texts(a).contains(text), 10000));
    }

    /** Taps the last view on the top screen showing this text (or its nearest clickable parent), as a finger would. */
    static void tap(Activity a, String text) {
        // Waits first so the view exists. If several views show the text, the last one in layout
        // order is tapped.
        await(a, text);
        Host.tap(lastWithText(top(a).getView(), text));
    }

    /** The last visible view under v whose text is exactly this, or null. */
    private static View lastWithText(View v, String text) {
        // A leaf is handed to withText. Visibility is checked only on ViewGroups here, and a
        // hidden group hides its whole subtree from the search.
        if (!(v instanceof ViewGroup)) return withText(v, text);
        if (v.getVisibility() != View.VISIBLE) return null;
        // Children are visited from last to first and the first hit is returned, which makes the
        // result the last match in layout order.
        for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
            View found = lastWithText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Answers the file picker the screen opened with the file the user picks. */
    static File pick(Activity a, String name, String content) throws Exception {
        ShadowActivity.IntentForResult request;
        // Other requests started for a result are skipped until the picker's is found; running out
        // of requests fails the test.
        do {
            request = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("the picker opens", request);
        } while (!RayMediaPickerActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        File dir = new File(a.getFilesDir(), "picked");
        // mkdirs only creates the directory when it is missing; an earlier pick in the same test
        // may already have made it.
        dir.mkdirs();
        File picked = new File(dir, name);
        Files.write(picked.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Answers the picker's request with RESULT_OK and the file's location in the "path" extra.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", picked.getPath()));
        return picked;
    }

    @Test
    public void leasesComeFromTheServerAndStayCached() throws Exception {
        MainActivity main = logIn();
        // The first opening, with nothing on the server, must show the empty state.
        await(openFeature(main, "lease_management"), "You have no leases.");

        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.ACTIVE);
        LeaseRoutes.addLease(backend.store, user, unit("Studio 4"), "Studio 4 lease", LeaseRoutes.PENDING);
        Activity a = openFeature(main, "lease_management");
        await(a, "Loft 12 lease");
        TabLayout tabs = a.findViewById(R.id.leasesTabLayout);
        // There is one tab per lease: tab 0 holds the active lease and tab 1 the pending one.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        await(a, "Pending");
        assertEquals("Studio 4 lease", ((TextView) a.findViewById(R.id.leaseTitle)).getText().toString());

        // The server no longer lists it: the device's copy still shows.
        backend.store.table("leases").remove(lease);
        // The removed lease still shows on reopening, under the Active label, from the device's
        // own copy.
        Activity again = openFeature(main, "lease_management");
        await(again, "Active");
        assertEquals("Loft 12 lease", ((TextView) again.findViewById(R.id.leaseTitle)).getText().toString());
    }

    @Test
    public void leaseShowsItsSectionsAndSignsOnlyOnceDocumentsAndPaymentsAreDone() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.PENDING);
        Map<String, Object> passport = LeaseRoutes.addDocument(backend.store, lease, "Passport", true);
        // Both the required Passport document and this 1000 invoice due tomorrow are outstanding,
        // and that must keep Sign disabled.
        Map<String, Object> down = LeaseRoutes.addInvoice(backend.store, lease, 2, 1000, date(System.currentTimeMillis() + DAY));

        Activity a = openFeature(main, "lease_management");
        await(a, "Loft 12 lease");
        List<String> texts = texts(a);
        for (String shown : new String[] {"Pending", "Contract info", "Start date", "2027-01-01", "Terms and conditions",
                "Unit info", "Loft 12", "Billing info", "Down payment", "Required for signature", "AED 1000.0",
                "Lessee info", "Documents", "1 remaining"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertFalse(a.findViewById(R.id.btnSign).isEnabled());

        // The document's status is changed and the invoice is paid in full on the server, so the
        // reopened screen must enable Sign.
        passport.put("status", 2);
        LeaseRoutes.addPayment(backend.store, down, 1000, 1, 2);
        Activity refreshed = openFeature(main, "lease_management");
        await(refreshed, "Paid");
        assertTrue(Host.waitFor(() -> refreshed.findViewById(R.id.btnSign).isEnabled(), 5000));
    }

    @Test
    public void unitScreenShowsUnitBuildingAttachmentsAndMapArea() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.ACTIVE);
        // The unit row behind the lease, found through the lease's unit_id. The images and
        // attachments set on it are served with the unit.
        Map<String, Object> unit = backend.store.find("units", u -> Store.same(u.get("id"), lease.get("unit_id")));
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", backend.url() + "/images/loft12.jpg");
        unit.put("images", Collections.singletonList(image));
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", 5);
        plan.put("name", "Floor plan.pdf");
        plan.put("file_type", "pdf");
        plan.put("url", backend.url() + "/files/plan.pdf");
        unit.put("attachments", Collections.singletonList(plan));

        Activity a = openFeature(main, "lease_management");
        tap(a, "Loft 12");
        assertTrue(top(a) instanceof UnitBuildingFragment);
        await(a, "Building info");
        List<String> texts = texts(a);
        for (String shown : new String[] {"Unit info", "Size", "85 sqm", "Floor", "3", "Tower A", "Number of floors", "12"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        View screen = top(a).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imagesSliderView).getVisibility());
        // The building has a location: the map area is shown (Play services' map can't draw here).
        assertEquals(View.VISIBLE, screen.findViewById(R.id.locationContainer).getVisibility());
        // The unit's actions area is expected to be hidden on the tenant's screen.
        assertEquals(View.GONE, screen.findViewById(R.id.actionsContainer).getVisibility());

        tap(a, "Attachments");
        await(a, "Floor plan.pdf");
        // Without the storage permissions the file is not fetched: the screen says so and the list comes back.
        tap(a, "Floor plan.pdf");
        // A toast asks for the storage permission. The content is visible and the loader hidden,
        // so the screen has left its loading state.
        assertEquals(a.getString(R.string.permission__to_save_files), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, top(a).getView().findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, top(a).getView().findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void documentIsUploadedOpenedAndRemovedWhileTheLeaseIsPending() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.PENDING);
        Map<String, Object> passport = LeaseRoutes.addDocument(backend.store, lease, "Passport", true);

        Activity a = openFeature(main, "lease_management");
        tap(a, "Documents");
        tap(a, a.getString(R.string.upload_file));
        // The picked file goes to the server, whose document record then carries the file's name,
        // and the status reads In review.
        pick(a, "passport.pdf", "my passport");
        await(a, "passport.pdf");
        await(a, "In review");
        assertEquals("passport.pdf", passport.get("file_name"));

        // Opening downloads the file from the server, then hands it to a viewer.
        tap(a, "passport.pdf");
        Intent[] view = new Intent[1];
        assertTrue("a viewer opens", Host.waitFor(() -> {
            // Drains every activity started on the application until one is ACTION_VIEW; other
            // starts are discarded on each poll.
            while ((view[0] = shadowOf(App.get()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(view[0].getAction())) return true;
            }
            return false;
        }, 10000));
        // The cached copy must hold exactly the bytes the picker supplied, so the file made the
        // round trip through the server.
        assertEquals("my passport", new String(Files.readAllBytes(FileUtils.getFileFromCache("passport.pdf").toPath()),
                StandardCharsets.UTF_8));

        top(a).getView().findViewById(R.id.ivAttachmentRemove).performClick();
        await(a, a.getString(R.string.upload_file));
        // Removing the file clears the document's url on the server to an empty string, and the
        // screen offers upload again.
        assertEquals("", passport.get("url"));
    }

    @Test
    public void documentsOfASignedLeaseCannotBeChanged() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.ACTIVE);
        LeaseRoutes.addDocument(backend.store, lease, "Passport", false);

        Activity a = openFeature(main, "lease_management");
        tap(a, "Documents");
        await(a, "Not provided");
        assertFalse(texts(a).contains(a.getString(R.string.upload_file)));
        top(a).getView().findViewById(R.id.uploadFile).performClick();
        // Every request started for a result is checked, and none may be the file picker.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            assertFalse("no file picker", RayMediaPickerActivity.class.getName().equals(r.intent.getComponent().getClassName()));
        }
    }

    @Test
    public void signingWithTheFullNameAndTermsSignsOnTheServer() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.PENDING);

        Activity a = openFeature(main, "lease_management");
        await(a, "Loft 12 lease");
        assertTrue(Host.waitFor(() -> a.findViewById(R.id.btnSign).isEnabled(), 5000));
        a.findViewById(R.id.btnSign).performClick();
        Host.run(300);
        View sign = top(a).getView();
        View button = sign.findViewById(R.id.btnSign);
        ((TextInputLayout) sign.findViewById(R.id.fullNameInputLayout)).getEditText().setText(" Al ");
        ((CheckBox) sign.findViewById(R.id.acceptTermsCheckBox)).setChecked(true);
        // " Al " counts as two letters, so the spaces around it do not count; even with the terms
        // accepted, the button stays disabled.
        assertFalse("two letters do not sign", button.isEnabled());
        ((TextInputLayout) sign.findViewById(R.id.fullNameInputLayout)).getEditText().setText("Sam Lee");
        assertTrue(button.isEnabled());
        button.performClick();

        // After success the server's lease is active and holds the signature exactly as typed.
        assertTrue(Host.waitFor(() -> top(a) instanceof SuccessFragment, 10000));
        assertEquals(LeaseRoutes.ACTIVE, lease.get("status"));
        assertEquals("Sam Lee", lease.get("lessee_signature"));
    }

    @Test
    public void invoicesListUnpaidAndPaidWithDueTextAndBadge() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.ACTIVE);
        long now = System.currentTimeMillis();
        // The extra two hours keep each due clear of a whole-day boundary, so the texts read "Due
        // in 5 days" and "3 days overdue" with Soon and Late badges.
        LeaseRoutes.addInvoice(backend.store, lease, 1, 1200, date(now + 5 * DAY + 2 * 3600_000));
        LeaseRoutes.addInvoice(backend.store, lease, 1, 900, date(now - 3 * DAY - 2 * 3600_000));
        Map<String, Object> paid = LeaseRoutes.addInvoice(backend.store, lease, 1, 800, date(now - 40 * DAY));
        LeaseRoutes.addPayment(backend.store, paid, 800, 1, 2);

        Activity a = openFeature(main, "lease_management");
        tap(a, "Payment schedule");
        await(a, "AED 1200.0");
        List<String> texts = texts(a);
        for (String shown : new String[] {"AED 900.0", "Due in 5 days", "Soon", "3 days overdue", "Late"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The paid 800 invoice appears only on the second tab.
        assertFalse(texts.contains("AED 800.0"));

        TabLayout tabs = top(a).getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        await(a, "AED 800.0");
        assertFalse(texts(a).contains("AED 1200.0"));
        tap(a, "AED 800.0");
        assertTrue(top(a) instanceof PaymentDetailsFragment);
        await(a, "Due details");
    }

    @Test
    public void paymentDetailsShowRemainingPaymentsAndCheckAndOpenProofOfPayment() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.ACTIVE);
        Map<String, Object> rent = LeaseRoutes.addInvoice(backend.store, lease, 1, 1200,
                date(System.currentTimeMillis() + 20 * DAY));
        LeaseRoutes.addPayment(backend.store, rent, 500, 1, 2);
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("status", 2);
        check.put("bank", "Harbour Bank");
        check.put("reference_number", "CHK-7781");
        check.put("deposited_on", date(System.currentTimeMillis()));
        LeaseRoutes.addPayment(backend.store, rent, 300, 2, 1).put("check", check);

        Activity a = openFeature(main, "lease_management");
        tap(a, "Payment schedule");
        // The invoice is listed at 700, which is 1200 less the 500 payment; the 300 check payment
        // is not subtracted in what the test expects.
        tap(a, "AED 700.0");
        await(a, "Due details");
        List<String> texts = texts(a);
        for (String shown : new String[] {"Rent", "AED 1200.0", "REMAINING", "AED 700.0", "AED 500.0", "Cash",
                "AED 300.0", "Check", "Deposited", "Harbour Bank", "CHK-7781", "Proof of payment"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        tap(a, "Proof of payment");
        await(a, a.getString(R.string.no_proof_of_payment_yet));
    }

    /** Opens the AED 1200.0 invoice's proof of payment and taps its add button, as the user does. */
    private static Activity addProofOfPayment(MainActivity main) throws Exception {
        // Each call opens a fresh screen. The activity it returns has the picker's request
        // pending, for pick or a test to take.
        Activity a = openFeature(main, "lease_management");
        tap(a, "Payment schedule");
        tap(a, "AED 1200.0");
        tap(a, "Proof of payment");
        top(a).getView().findViewById(R.id.addProofOfPayment).performClick();
        return a;
    }

    @Test
    public void proofOfPaymentIsUploadedForTheInvoiceAndListed() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.ACTIVE);
        Map<String, Object> rent = LeaseRoutes.addInvoice(backend.store, lease, 1, 1200,
                date(System.currentTimeMillis() + 20 * DAY));

        Activity a = addProofOfPayment(main);
        pick(a, "receipt.jpg", "bank receipt");
        await(a, "receipt.jpg");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> attachments = (List<Map<String, Object>>) rent.get("attachments");
        // The server records one attachment on the invoice and keeps its bytes in lease_files,
        // found there by the attachment's id.
        assertEquals(1, attachments.size());
        assertEquals("receipt.jpg", attachments.get(0).get("name"));
        Map<String, Object> stored = backend.store.find("lease_files", f -> Store.same(f.get("id"), attachments.get(0).get("id")));
        assertArrayEquals("bank receipt".getBytes(StandardCharsets.UTF_8), (byte[]) stored.get("bytes"));
    }

    @Test
    public void thePickerTurnedBeforeASourceIsChosenOffersTheSourcesAgain() throws Exception {
        MainActivity main = logIn();
        LeaseRoutes.addInvoice(backend.store, lease("Loft 12 lease", LeaseRoutes.ACTIVE), 1, 1200,
                date(System.currentTimeMillis() + 20 * DAY));
        Activity a = addProofOfPayment(main);
        // The picker is built from the intent the proof screen started, so it receives that
        // intent's extras.
        ActivityController<RayMediaPickerActivity> picker = Robolectric.buildActivity(RayMediaPickerActivity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup();
        Dialog before = ShadowDialog.getLatestDialog();

        picker.recreate(); // the device turns while camera, gallery and file are offered
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // After recreation a new source dialog shows, not the one shown before.
        assertTrue(sources != before && sources.isShowing());
        // Position 2, the file source, must start a GET_CONTENT request.
        sources.getListView().performItemClick(null, 2, 2);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picker.get()).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void membersAreListedInvitedAndRemoved() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> lease = lease("Loft 12 lease", LeaseRoutes.ACTIVE);
        Map<String, Object> rami = new LinkedHashMap<>();
        rami.put("lease_id", lease.get("id"));
        rami.put("first_name", "Rami");
        rami.put("last_name", "Saab");
        rami.put("email", "rami@example.org");
        rami.put("member_type", 2);
        // A member inserted straight into the store with member_type 2, which the list is expected
        // to show as Regular member.
        backend.store.insert("lease_members", rami);

        Activity a = openFeature(main, "lease_management");
        tap(a, "Lease members");
        await(a, "Rami Saab");
        assertTrue(texts(a).contains("Regular member"));

        top(a).getView().findViewById(R.id.btnAddMember).performClick();
        Host.run(300);
        View form = top(a).getView();
        ((TextInputLayout) form.findViewById(R.id.firstNameInputLayout)).getEditText().setText("Nour");
        ((TextInputLayout) form.findViewById(R.id.lastNameInputLayout)).getEditText().setText("Haddad");
        ((TextInputLayout) form.findViewById(R.id.emailInputLayout)).getEditText().setText("nour@example.org");
        // The owner option is chosen, so the stored member_type is expected to be 1.
        form.findViewById(R.id.ownerContainer).performClick();
        form.findViewById(R.id.btnAddMember).performClick();
        await(a, "Nour Haddad");
        Map<String, Object> nour = backend.store.find("lease_members", m -> "nour@example.org".equals(m.get("email")));
        assertNotNull(nour);
        assertEquals(1, nour.get("member_type"));

        // rowOf gives the row that holds the name, so only that member's remove button is clicked;
        // Host.confirm then answers the confirmation.
        Host.rowOf(withText(a, "Rami Saab")).findViewById(R.id.btnRemove).performClick();
        Host.confirm();
        assertTrue(Host.waitFor(() -> texts(a).contains("Nour Haddad") && !texts(a).contains("Rami Saab"), 10000));
        // No row with the removed member's id may remain in the server's lease_members table.
        assertTrue(backend.store.select("lease_members", m -> Store.same(m.get("id"), rami.get("id"))).isEmpty());
    }
}
