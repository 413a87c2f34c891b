/*
 * Pays for the subscription model passed in the intent with one of the user's saved cards. GUI
 * shows the model's title and price, builds a PaymentMethodPresenter and asks it for the cards.
 * onCardsLoaded turns the cards into radio buttons; checking one enables the pay button, and
 * paying sends the checked card to payCreditCardTest without a code. When the presenter calls
 * showCSCDialog, the code entered there is sent with the same card. showLoader and hideLoader
 * toggle the loader view at the presenter's request.
 */
package mobi.ixtevan.raylibrary.features.subscription.subscription_payment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionModel;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionPrice;
import mobi.ixtevan.raylibrary.features.payment.PaymentMethodContract;
import mobi.ixtevan.raylibrary.features.payment.PaymentMethodPresenter;
import mobi.ixtevan.raylibrary.object.CreditCard;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Where a chosen subscription model (ARG_MODEL of ARG_BUNDLE_ID) goes to be paid. The screen shows
 * the model and its price and the user's saved cards; the user picks one and pays with it through
 * PaymentMethodPresenter, giving the card's security code when the payment server asks for it. The
 * card payment reports a verified 3DS check through ThreeDSCallback.
 */
public class SubscriptionPaymentMethodActivity extends RayBaseActivity implements PaymentMethodContract.View {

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
    private PaymentMethodPresenter presenter;
    private RadioGroup cardsGroup;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        model = (SubscriptionModel) getIntent().getSerializableExtra(ARG_MODEL);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // Without a model there is no title or price to show, so the activity finishes.
        if (model == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvModel)).setText(model.getTitle());
        // Values below 0.001 count as free: 0.0 shows the free string upper-cased, while 9.99 in
        // "usd" is formatted by price_v1_v2 with "USD" and "9.99".
        SubscriptionPrice price = model.getPrice();
        ((TextView) findViewById(R.id.tvPrice)).setText(price.getValue() < 0.001
                ? getString(R.string.free).toUpperCase()
                : getString(R.string.price_v1_v2, price.getCurrency().toUpperCase(), String.valueOf(price.getValue())));
        View pay = findViewById(R.id.btnPay);
        cardsGroup = findViewById(R.id.rgCards);
        // NO_ID means nothing is checked; any checked card enables pay.
        cardsGroup.setOnCheckedChangeListener((group, checkedId) -> pay.setEnabled(checkedId != View.NO_ID));
        // Created after the check listener is set but before any click can run; the pay lambda
        // reads the presenter field at click time.
        presenter = new PaymentMethodPresenter(this);
        // The checked radio button's tag is the CreditCard set in onCardsLoaded, and this first
        // attempt sends no security code.
        pay.setOnClickListener(v -> presenter.payCreditCardTest(
                (CreditCard) findViewById(cardsGroup.getCheckedRadioButtonId()).getTag(), null));
        presenter.getCardsV2(false);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoader() {
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        findViewById(R.id.loader).setVisibility(View.GONE);
    }

    /**
     * One choice a card; nothing is chosen until the user picks one.
     */
    @Override
    public void onCardsLoaded(@NonNull List<? extends CreditCard> cards, boolean shouldChangeCard) {
        // Old choices are removed first, so a repeated load does not duplicate cards.
        cardsGroup.removeAllViews();
        for (CreditCard card : cards) {
            RadioButton choice = new RadioButton(this);
            // Each button needs its own id, because RadioGroup tracks the checked button by id and
            // the pay click looks the button up by that id.
            choice.setId(View.generateViewId());
            // Labels a card by its id: id 42 fills card_v1 with "42".
            choice.setText(getString(R.string.card_v1, String.valueOf(card.getId())));
            choice.setTag(card);
            cardsGroup.addView(choice);
        }
        findViewById(R.id.tvNoCards).setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCSCDialog(@NonNull CreditCard card) {
        EditText code = new EditText(this);
        // Digits only, masked as they are typed.
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Pay retries with the same card and the entered code; Cancel only closes the dialog.
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.security_code)
                .setView(code)
                .setPositiveButton(R.string.pay, (dialog, which) -> presenter.payCreditCardTest(card, code.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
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
