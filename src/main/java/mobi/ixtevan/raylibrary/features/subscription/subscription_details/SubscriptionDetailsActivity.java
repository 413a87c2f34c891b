package mobi.ixtevan.raylibrary.features.subscription.subscription_details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.Calendar;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionModel;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionRecurrence;
import mobi.ixtevan.raylibrary.features.subscription.common.custom_views.SubscriptionBillingInfoItemView;
import mobi.ixtevan.raylibrary.features.subscription.common.custom_views.SubscriptionDetailsFooterView;
import mobi.ixtevan.raylibrary.features.subscription.common.custom_views.SubscriptionModelView;
import mobi.ixtevan.raylibrary.features.subscription.subscription_payment.SubscriptionPaymentMethodActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * One model of a bundle (ARG_MODEL): its card with every benefit, what is billed now and, for a
 * recurring model, what is billed each period from the next billing date, and the footer whose
 * button proceeds to payment. An individual model can proceed at once; a shared or slot-based one
 * only once users are chosen, so its button starts disabled.
 */
public class SubscriptionDetailsActivity extends RayBaseActivity {

    public static final String ARG_MODEL = "arg_model";
    public static final String ARG_BUNDLE_ID = "arg_bundle_id";
    public static final String ARG_MAX_BENEFITS = "arg_max_benefits";
    public static final String ARG_CATEGORY_NAME = "arg_category_name";

    private SubscriptionModel model;
    private String bundleId;
    private int maxBenefits;
    private String categoryName;
    private boolean autoRenew = false;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        model = (SubscriptionModel) getIntent().getSerializableExtra(ARG_MODEL);
        bundleId = getIntent().getStringExtra(ARG_BUNDLE_ID);
        maxBenefits = getIntent().getIntExtra(ARG_MAX_BENEFITS, 0);
        categoryName = getIntent().getStringExtra(ARG_CATEGORY_NAME);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // Without a model there is nothing to show.
        if (model == null) {
            finish();
            return;
        }

        SubscriptionModelView vModel = findViewById(R.id.vModel);
        // The benefits beyond the card's limit are listed together in one extra row.
        vModel.setup(model, maxBenefits, true, null);

        displayBillingInfo(findViewById(R.id.llBillingInfo));

        SubscriptionDetailsFooterView vFooter = findViewById(R.id.vFooter);
        vFooter.setup(model.getTrackingType() == SubscriptionModel.ModelTrackingType.TIME,
                model.getModelType() == SubscriptionModel.ModelType.INDIVIDUAL,
                0,
                model.getPrice().getValue() < 0.001,
                new SubscriptionDetailsFooterView.OnCallbackListener() {
                    @Override
                    public void onSwitchClicked(boolean isChecked) {
                        autoRenew = isChecked;
                    }

                    @Override
                    public void onButtonClicked() {
                        openPaymentMethod();
                    }
                });
    }

    /**
     * The first box is what is billed now; a time-based model with a billing period gets a second
     * box for the recurring charge.
     */
    private void displayBillingInfo(LinearLayout llBillingInfo) {
        SubscriptionRecurrence recurrence = model.getRecurrence();
        boolean isFixed = recurrence != null && recurrence.isFixedPeriod();

        SubscriptionBillingInfoItemView vBilledNow = new SubscriptionBillingInfoItemView(this);
        vBilledNow.setup(model.getPrice(), model.isProrated(), recurrence, model.getPrice(), model.getPricePerUnit(),
                model.getTrackingType(), model.getModelType(), null, 0, true, isFixed);
        llBillingInfo.addView(vBilledNow);

        if (model.getTrackingType() == SubscriptionModel.ModelTrackingType.TIME
                && recurrence != null
                && recurrence.getCycleType() != SubscriptionRecurrence.BillingCycleType.NONE) {
            SubscriptionBillingInfoItemView vRecurring = new SubscriptionBillingInfoItemView(this);
            vRecurring.setup(model.getPrice(), model.isProrated(), recurrence, model.getPrice(), model.getPricePerUnit(),
                    model.getTrackingType(), model.getModelType(), getNextBillingDate(recurrence), 0, false, isFixed);
            llBillingInfo.addView(vRecurring);
        }
    }

    /**
     * Today plus one billing period, in milliseconds: e.g. 3 MONTHS from 10 Jan is 10 Apr. A count
     * below 1 counts as 1.
     */
    private long getNextBillingDate(SubscriptionRecurrence recurrence) {
        Calendar calendar = Calendar.getInstance();
        int count = Math.max(1, recurrence.getCount());
        switch (recurrence.getCycleType()) {
            case DAYS:
                calendar.add(Calendar.DAY_OF_YEAR, count);
                break;
            case WEEKS:
                calendar.add(Calendar.WEEK_OF_YEAR, count);
                break;
            case MONTHS:
                calendar.add(Calendar.MONTH, count);
                break;
            case YEARS:
                calendar.add(Calendar.YEAR, count);
                break;
            default:
                break;
        }
        return calendar.getTimeInMillis();
    }

    private void openPaymentMethod() {
        Intent intent = new Intent(this, SubscriptionPaymentMethodActivity.class);
        intent.putExtra(SubscriptionPaymentMethodActivity.ARG_MODEL, model);
        intent.putExtra(SubscriptionPaymentMethodActivity.ARG_BUNDLE_ID, bundleId);
        intent.putExtra(SubscriptionPaymentMethodActivity.ARG_AUTO_RENEW, autoRenew);
        startActivity(intent);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        String title = categoryName != null ? categoryName : getString(R.string.subscription_details);
        return new ToolbarConfig(title, RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_subscription_details;
    }

    @Override
    public String getGAName() {
        return "Subscription Details View";
    }
}
