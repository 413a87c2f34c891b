package mobi.ixtevan.raylibrary.features.leasemanagement.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease.LeaseFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplaceFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

/**
 * Hosts the lease management screens as fragments, each with its own toolbar. It opens on the
 * user's leases, on one lease (openLease), on one invoice's payment details (openInvoice), or on
 * the marketplace (openMarketplace).
 */
public class LeaseManagementActivity extends RayBaseActivity {

    public static final String ARG_LEASE_ID = "ARG_LEASE_ID";
    public static final String ARG_INVOICE_ID = "ARG_INVOICE_ID";
    public static final String ARG_MARKETPLACE = "ARG_MARKETPLACE";

    /**
     * Opens the user's leases. A null context does nothing.
     */
    public static void open(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, LeaseManagementActivity.class));
    }

    /**
     * Opens the leases screen on the lease with this id.
     */
    public static void openLease(Context context, int leaseId) {
        if (context == null) return;
        Intent intent = new Intent(context, LeaseManagementActivity.class);
        intent.putExtra(ARG_LEASE_ID, leaseId);
        context.startActivity(intent);
    }

    /**
     * Opens the payment details of the invoice with this id.
     */
    public static void openInvoice(Context context, int invoiceId) {
        if (context == null) return;
        Intent intent = new Intent(context, LeaseManagementActivity.class);
        intent.putExtra(ARG_INVOICE_ID, invoiceId);
        context.startActivity(intent);
    }

    public static void openMarketplace(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LeaseManagementActivity.class);
        intent.putExtra(ARG_MARKETPLACE, true);
        context.startActivity(intent);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_lease_management;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // On recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            addFragment(getFirstScreen(), false, false);
        }
    }

    private Fragment getFirstScreen() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(ARG_INVOICE_ID)) {
            return PaymentDetailsFragment.newInstance(extras.getInt(ARG_INVOICE_ID));
        }
        if (extras != null && extras.getBoolean(ARG_MARKETPLACE)) {
            return new MarketplaceFragment();
        }
        if (extras != null && extras.containsKey(ARG_LEASE_ID)) {
            return LeaseFragment.newInstance(extras.getInt(ARG_LEASE_ID));
        }
        return new LeaseFragment();
    }
}
