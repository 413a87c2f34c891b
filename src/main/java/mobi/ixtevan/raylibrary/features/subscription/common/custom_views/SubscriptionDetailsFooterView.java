/*
 * Renders the footer of a subscription details screen: renewal text or an auto-renew switch,
 * payment and subscribed warnings, and a proceed button. The two setup overloads choose between
 * two modes: a details mode through render, and an add-slots mode through renderAddSlotsUI. Clicks
 * go to OnCallbackListener. The proceed click fires only when the model is individual or at least
 * one user is set, and this is checked against the fields at click time, so later enableButton
 * calls change the outcome. After setup, enableButton and disableButton adjust the button.
 */
package mobi.ixtevan.raylibrary.features.subscription.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;

public class SubscriptionDetailsFooterView extends LinearLayout {

    private TextView tvSubscriptionPaymentWarning;
    private TextView tvRenew;
    private LinearLayout llSwitch;
    private Switch switchRenew;
    private Button btnProceed;
    private TextView tvSubscribedWarning;
    private boolean isTimeBased;
    private boolean isIndividual;
    private int userListSize;
    private SubscriptionDetailsFooterView.OnCallbackListener listener;

    public SubscriptionDetailsFooterView(Context context) {
        super(context);
        inflate();
    }

    public SubscriptionDetailsFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    public SubscriptionDetailsFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate();
    }

    private void inflate() {
        inflate(getContext(), R.layout.layout_subscription_details_footer_view, this);
        tvSubscriptionPaymentWarning = findViewById(R.id.tvSubscriptionPaymentWarning);
        tvRenew = findViewById(R.id.tvRenew);
        llSwitch = findViewById(R.id.llSwitch);
        switchRenew = findViewById(R.id.switchRenew);
        btnProceed = findViewById(R.id.btnProceed);
        tvSubscribedWarning = findViewById(R.id.tvSubscribedWarning);
    }

    public void setup(boolean isTimeBased, boolean isIndividual, int userListSize, boolean isPriceFree, OnCallbackListener listener) {
        this.isTimeBased = isTimeBased;
        this.listener = listener;
        this.isIndividual = isIndividual;
        this.userListSize = userListSize;
        render(isPriceFree);
    }

    /**
     * Add-slots mode does not set isIndividual or isTimeBased, so they keep their earlier values,
     * which are false on a fresh view. The proceed click then depends on userListSize alone.
     */
    public void setup(boolean isRenewable, int userListSize, OnCallbackListener listener) {
        this.listener = listener;
        this.userListSize = userListSize;
        renderAddSlotsUI(isRenewable);
    }

    private void renderAddSlotsUI(boolean isRenewable) {
        tvSubscribedWarning.setVisibility(GONE);
        btnProceed.setClickable(true);
        String btnText = getContext().getString(R.string.add_slots);
        btnProceed.setText(btnText);
        // In this mode the button always gets the app color and the payment warning is shown,
        // unlike in details mode.
        btnProceed.setBackgroundColor(getResources().getColor(R.color.color_app));
        if (isRenewable) {
            llSwitch.setVisibility(GONE);
            tvRenew.setVisibility(VISIBLE);
            String autoRenewal = getContext().getString(R.string.automatic_renewal);
            tvRenew.setText(autoRenewal);
        } else {
            llSwitch.setVisibility(GONE);
            tvRenew.setVisibility(GONE);
        }

        tvSubscriptionPaymentWarning.setVisibility(VISIBLE);

        btnProceed.setOnClickListener(view -> {
            // The fields are read when the button is clicked, so a userListSize updated by
            // enableButton is seen.
            if (isIndividual || userListSize > 0) {
                if (listener != null) {
                    listener.onButtonClicked();
                }
            }
        });
    }

    private void render(boolean isPriceFree) {
        tvSubscribedWarning.setVisibility(GONE);
        tvSubscriptionPaymentWarning.setVisibility(GONE);

        // Only individual models get the app color here. For others the background is left as it
        // is until enableButton applies the user count, and the click guard below still blocks the
        // callback while no users are set.
        if (!isIndividual) {
            btnProceed.setClickable(false);
        } else {
            btnProceed.setClickable(true);
            btnProceed.setBackgroundColor(getResources().getColor(R.color.color_app));
        }

        // Time-based models show fixed auto-renewal text. Others show a switch whose changes are
        // forwarded to the listener.
        if (isTimeBased) {
            llSwitch.setVisibility(GONE);
            tvRenew.setVisibility(VISIBLE);
            String autoRenewal = getContext().getString(R.string.automatic_renewal);
            tvRenew.setText(autoRenewal);
        } else {
            tvRenew.setVisibility(GONE);
            llSwitch.setVisibility(VISIBLE);
            switchRenew.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (listener != null) {
                    listener.onSwitchClicked(isChecked);
                }
            });
        }

        // Only free prices change the label; otherwise the button keeps its current text.
        if (isPriceFree) {
            String subscribe = getContext().getString(R.string.subscribe);
            btnProceed.setText(subscribe);
        }

        btnProceed.setOnClickListener(view -> {
            if (isIndividual || userListSize > 0) {
                if (listener != null) {
                    listener.onButtonClicked();
                }
            }
        });
    }

    public void enableButton(int userListSize) {
        this.userListSize = userListSize;
        // Example: 0 users gives the disabled color and no clicks, while 3 users gives the app
        // color and makes the button clickable.
        btnProceed.setBackgroundColor(userListSize > 0 ? getResources().getColor(R.color.color_app) : getResources().getColor(R.color.subscription_disabled_background));
        btnProceed.setClickable(userListSize > 0);
    }

    public void disableButton() {
        btnProceed.setBackgroundColor(getResources().getColor(R.color.subscription_disabled_background));
        btnProceed.setClickable(false);
        // Also shows the already-subscribed warning, which only render and renderAddSlotsUI hide
        // again.
        tvSubscribedWarning.setVisibility(VISIBLE);
    }

    public interface OnCallbackListener {
        void onSwitchClicked(boolean isChecked);
        void onButtonClicked();
    }
}
