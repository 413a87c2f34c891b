package mobi.ixtevan.raylibrary.features.subscription.subscription_payment;

import android.os.Bundle;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionModel;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionPrice;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Where a chosen subscription model (ARG_MODEL of ARG_BUNDLE_ID) goes to be paid. The screen shows
 * the model and its price; the card payment itself (PaymentMethodPresenter) reports a verified 3DS
 * check through ThreeDSCallback.
 */
public class SubscriptionPaymentMethodActivity extends RayBaseActivity {

    public static final String ARG_MODEL = "arg_model";
    public static final String ARG_BUNDLE_ID = "arg_bundle_id";
    public static final String ARG_AUTO_RENEW = "arg_auto_renew";

    /**
     * Told when the card's 3DS check for an order has passed.
     */
    public interface ThreeDSCallback {
        void on3DSVerified(String orderId, String threedsId);
    }

    private SubscriptionModel model;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        model = (SubscriptionModel) getIntent().getSerializableExtra(ARG_MODEL);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        if (model == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvModel)).setText(model.getTitle());
        SubscriptionPrice price = model.getPrice();
        ((TextView) findViewById(R.id.tvPrice)).setText(price.getValue() < 0.001
                ? getString(R.string.free).toUpperCase()
                : getString(R.string.price_v1_v2, price.getCurrency().toUpperCase(), String.valueOf(price.getValue())));
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.payment_method), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_subscription_payment_method;
    }

    @Override
    public String getGAName() {
        return "Subscription Payment Method View";
    }
}
