package mobi.ixtevan.raylibrary.features.subscription.user_subscriptions;

import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The "my subscriptions" screen opened from the available subscriptions screen. Nothing in the
 * app describes its content, so it shows its title only.
 */
public class UserSubscriptionsActivity extends RayBaseActivity {

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.my_subscriptions), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_subscription_screen;
    }

    @Override
    public String getGAName() {
        return "User Subscriptions View";
    }
}
