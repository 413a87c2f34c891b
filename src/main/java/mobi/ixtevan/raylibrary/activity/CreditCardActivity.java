package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The credit cards screen, opened from the trip details and the settings with extra "isPayment"
 * (false: managing cards, not paying).
 */
public class CreditCardActivity extends RayBaseActivity {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.layout_toolbar_screen;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.credit_card, RayToolbar.Type.SUB, true);
    }
}
