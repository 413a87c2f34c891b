package mobi.ixtevan.raylibrary.features.subscription.subscription_perks;

import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The "my perks" screen, opened from the available subscriptions screen when the user has perks.
 * Nothing in the app describes its content, so it shows its title only.
 */
public class MyPerksSubscriptionActivity extends RayBaseActivity {

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.my_perks), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_subscription_screen;
    }

    @Override
    public String getGAName() {
        return "My Perks View";
    }
}
