/*
 * Shows a submitted subscription taken from the launching intent: preGUI reads the
 * SubscriptionDetails extra into a field, and GUI either fills the bundle, model and status texts
 * from it or closes the screen when it is missing. Each text that is null or empty is hidden
 * rather than shown blank.
 */
package mobi.ixtevan.raylibrary.features.subscription.submitted_subscriptions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionDetails;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * A subscription the user submitted, opened from its bot message: the bundle, the chosen model and
 * the status that ARG_SUBSCRIPTION_MODEL carries.
 */
public class SubmittedSubscriptionActivity extends RayBaseActivity {

    public static final String ARG_SUBSCRIPTION_ID = "arg_subscription_id";
    public static final String ARG_SUBSCRIPTION_MODEL = "arg_subscription_model";

    private SubscriptionDetails subscriptionDetails;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Null when the extra is absent or was put under another key; GUI checks for that.
        subscriptionDetails = (SubscriptionDetails) getIntent().getSerializableExtra(ARG_SUBSCRIPTION_MODEL);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // Without details there is nothing to show, so the activity finishes before any view is
        // touched.
        if (subscriptionDetails == null) {
            finish();
            return;
        }
        showText(findViewById(R.id.tvBundle), subscriptionDetails.getBundleTitle());
        // A missing model gives null, which showText hides just like an empty title.
        showText(findViewById(R.id.tvModel),
                subscriptionDetails.getModel() != null ? subscriptionDetails.getModel().getTitle() : null);
        showText(findViewById(R.id.tvStatus), subscriptionDetails.getStatus());
    }

    private void showText(TextView textView, String text) {
        // Null or empty text hides the view with GONE, which also frees its space in the layout.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.subscription_details), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_submitted_subscription;
    }

    @Override
    public String getGAName() {
        return "Submitted Subscription View";
    }
}
