/*
 * Listens on the app-local broadcast manager for the two sync actions and routes each one to a
 * hook that does nothing unless a subclass overrides it. Subclasses call registerBroadcastReceiver
 * and unregisterBroadcastReceiver themselves. The receiverRegistered flag makes repeated or
 * unmatched calls harmless. The stored context makes unregistering talk to the same manager that
 * the receiver was registered with.
 */
package mobi.ixtevan.raylibrary.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A main (bottom tab) screen that follows the background sync of the active domain's data: between
 * registerBroadcastReceiver and unregisterBroadcastReceiver it is told when that sync ends.
 */
public abstract class MainFragment extends RayBaseFragment {

    public static final String ACTION_DOMAIN_DATA_SYNC_COMPLETED = "mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_COMPLETED";
    public static final String ACTION_DOMAIN_DATA_SYNC_ERROR = "mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_ERROR";

    private boolean receiverRegistered = false;
    /**
     * Kept as the application context, so unregistering still works after the fragment detaches
     * and getContext() returns null.
     */
    private Context receiverContext;

    private final BroadcastReceiver domainSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared ignoring case. Any other action would be ignored, though the
            // filter admits only these two.
            if (ACTION_DOMAIN_DATA_SYNC_COMPLETED.equalsIgnoreCase(intent.getAction())) {
                onActiveDomainDataSyncCompleted();
            } else if (ACTION_DOMAIN_DATA_SYNC_ERROR.equalsIgnoreCase(intent.getAction())) {
                onActiveDomainDataSyncError();
            }
        }
    };

    /**
     * A second call while registered does nothing.
     */
    protected void registerBroadcastReceiver() {
        Context context = getContext();
        // When the fragment is not attached, nothing is registered, so a later unregister is a
        // no-op.
        if (receiverRegistered || context == null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOMAIN_DATA_SYNC_COMPLETED);
        filter.addAction(ACTION_DOMAIN_DATA_SYNC_ERROR);
        receiverContext = context.getApplicationContext();
        LocalBroadcastManager.getInstance(receiverContext).registerReceiver(domainSyncReceiver, filter);
        receiverRegistered = true;
    }

    protected void unregisterBroadcastReceiver() {
        // Calling this without an earlier register, or twice, does nothing.
        if (!receiverRegistered) return;
        LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(domainSyncReceiver);
        receiverRegistered = false;
    }

    protected void onActiveDomainDataSyncCompleted() {
    }

    protected void onActiveDomainDataSyncError() {
    }
}
