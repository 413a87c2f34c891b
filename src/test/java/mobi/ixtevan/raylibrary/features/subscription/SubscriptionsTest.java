/*
 * Exercises the subscriptions feature through its screens: the category list and its refresh, a
 * category's full bundle list, a bundle's models and prices, and a model's details and proceed
 * button. It also covers a card payment that passes a security-code prompt and a 3DS page before
 * the billing service refuses it, and the empty and error views. Each test logs in and opens the
 * feature through FeatureActionHelper, as the home screen does. It then waits on the UI while the
 * backend serves data the test may have added first. Tests that change shared backend state put it
 * back in a finally block, so later tests see the seeded data.
 */
package mobi.ixtevan.raylibrary.features.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity;
import mobi.ixtevan.raylibrary.features.payment.Payment3DSWebViewActivity;
import mobi.ixtevan.raylibrary.features.subscription.subscription_category_bundles.SubscriptionCategoryBundlesActivity;
import mobi.ixtevan.raylibrary.features.subscription.subscription_details.SubscriptionDetailsActivity;
import mobi.ixtevan.raylibrary.features.subscription.subscription_models.SubscriptionModelsActivity;
import mobi.ixtevan.raylibrary.features.subscription.subscription_payment.SubscriptionPaymentMethodActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.backend.PaymentRoutes;

/** Subscriptions, opened from the home screen's feature; the bundles come from the subscription manager stand-in. */
public class SubscriptionsTest extends ProgramTest {

    /**
     * The feature is looked up by name on the active domain, and the screen it opens is expected
     * to be a FragmentContainerActivity.
     */
    private static Activity openSubscriptions(MainActivity main) throws Exception {
        FeatureActionHelper.openFeature(main, DomainManager.getActiveDomain().getFeatureByName("subscriptions"));
        return Host.opened(main, FragmentContainerActivity.class);
    }

    /** The "Gym access" bundle's screen, opened from its category row. */
    private Activity openGymAccess() throws Exception {
        // Logs in itself, so callers of openGymAccess do not call logIn beforehand.
        Activity screen = openSubscriptions(logIn());
        RecyclerView list = screen.findViewById(R.id.rvContent);
        // The category rows arrive only after the fetch, so the tap waits until "Gym access" is
        // among them.
        assertTrue(Host.waitFor(() -> Host.rows(list).contains("Gym access"), 10000));
        Host.tap(list, "Gym access");
        return Host.opened(screen, SubscriptionModelsActivity.class);
    }

    /** The user pulls the list down: the layout tells its refresh listener. */
    private static void pullToRefresh(Activity screen) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = screen.findViewById(R.id.swipeRefreshLayout);
        // The layout is put in the refreshing state before the pull, so the final check in the
        // refresh test shows that the screen itself turned refreshing off.
        layout.setRefreshing(true);
        Host.pull(layout);
    }

    @Test
    public void categoriesComeFromTheServerAndPullToRefreshFetchesThemAgain() throws Exception {
        MainActivity main = logIn();
        Activity screen = openSubscriptions(main);
        RecyclerView list = screen.findViewById(R.id.rvContent);
        assertTrue(Host.waitFor(() -> Host.rows(list).containsAll(List.of("Fitness", "Gym access")), 10000));
        // No perks have been given yet, so the my-perks section is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.my_perks).getVisibility());

        // Suffixing the user's id keeps this category's name apart from those added by other tests
        // on the same backend.
        String wellness = "Wellness " + user.id;
        // The category, its bundle and the perks are added after the screen has loaded, so they
        // can only appear through the refresh.
        backend.subscriptions.addBundle(backend.subscriptions.addCategory(1, wellness), "Sauna", "Steam and sauna");
        backend.subscriptions.givePerks(user, 1);
        pullToRefresh(screen);
        assertTrue(Host.waitFor(() -> Host.rows(list).contains(wellness), 10000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.my_perks).getVisibility());
        // Refreshing must be over once the new data is shown.
        assertTrue(!((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void moreOpensAllTheBundlesOfTheCategory() throws Exception {
        MainActivity main = logIn();
        String sports = "Sports " + user.id;
        Map<String, Object> category = backend.subscriptions.addCategory(1, sports);
        // Seven bundles, more than the five the category row holds, so the row needs its More
        // link.
        for (int i = 1; i <= 7; i++) backend.subscriptions.addBundle(category, "Court " + i, "");
        Activity screen = openSubscriptions(main);
        RecyclerView list = screen.findViewById(R.id.rvContent);
        assertTrue(Host.waitFor(() -> Host.rows(list).contains(sports), 10000));
        // Keeps the child whose category title matches; if none matches, row stays null and the
        // next assertion fails with a NullPointerException.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (sports.equals(((TextView) r.findViewById(R.id.tvCategory)).getText().toString())) row = r;
        }
        // The row's inner list is capped at 5 of the 7 bundles.
        assertEquals(5, ((RecyclerView) row.findViewById(R.id.rvBundles)).getAdapter().getItemCount());
        row.findViewById(R.id.tvMore).performClick();
        Activity all = Host.opened(screen, SubscriptionCategoryBundlesActivity.class);
        List<String> bundles = Host.rows(all.findViewById(R.id.rvBundles));
        // The full screen must list all seven; on failure the message shows the rows actually
        // present.
        for (int i = 1; i <= 7; i++) assertTrue(bundles.toString(), bundles.contains("Court " + i));
    }

    @Test
    public void aBundleShowsItsModelsWithTheirPricesAndRecurrence() throws Exception {
        Activity models = openGymAccess();
        List<String> texts = Host.texts(models.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Gym access", "The gym floor and classes")));
        List<String> rows = Host.rows(models.findViewById(R.id.rvModels));
        // Each model shows its price as currency, amount and recurrence, e.g. "USD 30.0 /month"
        // for the Monthly pass.
        assertTrue(rows.toString(), rows.containsAll(List.of("Monthly pass", "USD 30.0 /month", "Family pass", "USD 80.0 /month")));
    }

    @Test
    public void aModelShowsItsBenefitsAndBillingAndProceedsOnlyAsItAllows() throws Exception {
        Activity models = openGymAccess();
        RecyclerView list = models.findViewById(R.id.rvModels);
        Host.rows(list);
        Host.tap(list, "Monthly pass");
        Activity monthly = Host.opened(models, SubscriptionDetailsActivity.class);
        List<String> texts = Host.texts(monthly.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Gym floor", "Lockers")));
        monthly.findViewById(R.id.btnProceed).performClick();
        // Proceed on the single-user model goes straight to the payment-method screen.
        Host.next(monthly, SubscriptionPaymentMethodActivity.class);

        // A shared model needs its users chosen first: its button does nothing yet.
        Host.rows(list);
        Host.tap(list, "Family pass");
        Activity family = Host.opened(models, SubscriptionDetailsActivity.class);
        family.findViewById(R.id.btnProceed).performClick();
        // Gives queued work 200 ms to start anything before asserting that no activity was
        // started.
        Host.run(200);
        assertNull(Host.nextStarted(family));
    }

    @Test
    public void proceedOpensThePaymentWhereAPickedCardIsRefusedByTheBillingService() throws Exception {
        Activity models = openGymAccess();
        // The card is added before the payment screen opens, so it is listed there as "Card " plus
        // its id.
        Object card = backend.payments.addCard(user, 1, true, true).get("id");
        RecyclerView list = models.findViewById(R.id.rvModels);
        Host.rows(list);
        Host.tap(list, "Monthly pass");
        Activity monthly = Host.opened(models, SubscriptionDetailsActivity.class);
        monthly.findViewById(R.id.btnProceed).performClick();
        Activity payment = Host.opened(monthly, SubscriptionPaymentMethodActivity.class);
        assertTrue(Host.waitFor(() -> Host.windowShows(payment, "Card " + card), 10000));
        Host.withText(payment.getWindow().getDecorView(), "Card " + card).performClick();
        Host.tap(payment.findViewById(R.id.btnPay));

        // The card needs its security code: the server asks for it, and the payment goes again with it.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // The dialog's first EditText takes the code "123", and Host.confirm answers the dialog so
        // the payment is sent again.
        Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, e -> true).setText("123");
        Host.confirm();

        // It needs a 3DS check too: the issuer's page opens and goes on to the completion address (its script, which
        // Robolectric does not run, sends the browser there); the screen closes and the payment goes again with the
        // check's order and threeds_id, which the server takes before refusing it.
        Activity check = Host.opened(payment, Payment3DSWebViewActivity.class);
        WebView web = check.findViewById(R.id.webView);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        // The regex pulls the address out of the page's location.href='...' assignment; (?s) lets
        // .* cross line breaks, and a page without that assignment is left whole, failing the next
        // check.
        String href = page.data.replaceAll("(?s).*location.href='([^']*)'.*", "$1");
        // substring(1) drops the first character of the completion path, so the relative href
        // taken from the page can be matched against it.
        assertTrue(href.startsWith(Payment3DSWebViewActivity.THREE_DS_COMPLETE_PATH.substring(1)));
        // Hands the full completion address to the WebView's client directly, as the browser would
        // on following the page's script.
        shadowOf(web).getWebViewClient().onPageStarted(web, page.baseUrl + href, null);
        // The client finishes the 3DS screen as soon as the completion address starts loading.
        assertTrue(check.isFinishing());
        // The refusal reaches the user as a toast carrying the server's text.
        assertTrue(Host.waitFor(() -> PaymentRoutes.REFUSAL.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
    }

    @Test
    public void withNoBundlesTheScreenSaysSo() throws Exception {
        MainActivity main = logIn();
        // The table is the backend's live list, so clearing it empties the categories the server
        // returns.
        List<Map<String, Object>> table = backend.store.table("subscription_categories");
        // A copy is taken first, since after clear the live list holds nothing to restore from.
        List<Map<String, Object>> kept = new ArrayList<>(table);
        table.clear();
        try {
            Activity screen = openSubscriptions(main);
            assertTrue(Host.waitFor(() -> Host.shows(screen.findViewById(R.id.vError),
                    "There are no subscriptions available right now."), 10000));
        } finally {
            // Restores the seeded categories even when the assertion fails, so other tests still
            // find them.
            table.addAll(kept);
        }
    }

    @Test
    public void anUnreachableSubscriptionManagerShowsAnError() throws Exception {
        MainActivity main = logIn();
        // Makes the backend's subscription routes fail until the finally block turns the outage
        // off.
        backend.subscriptions.outage = true;
        try {
            Activity screen = openSubscriptions(main);
            assertTrue(Host.waitFor(() -> Host.shows(screen.findViewById(R.id.vError),
                    "Something went wrong. Please try again."), 10000));
        } finally {
            backend.subscriptions.outage = false;
        }
    }
}
