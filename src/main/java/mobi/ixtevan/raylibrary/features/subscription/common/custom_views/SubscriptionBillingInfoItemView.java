/*
 * Renders one billing box of a subscription summary: a title, a recurrence line, a main price and
 * an optional per-user price. setup stores all inputs in fields and renders at once. The tracking
 * type picks the layout: time-based boxes are split into a first starting-now box and later
 * recurring boxes, while count-based boxes always bill now from today's date. Price text comes
 * from showDefaultPricing, which gets the per-unit price when present and the plain price
 * otherwise, and formats it by model type. The title gets an enabled background for individual
 * models or when at least one user is set.
 */
package mobi.ixtevan.raylibrary.features.subscription.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionModel;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionPrice;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionRecurrence;
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter;

public class SubscriptionBillingInfoItemView extends LinearLayout{

    private TextView tvBillTitle;
    private TextView tvBillPerUser;
    private TextView tvBillRecurrence;
    private TextView tvBillPrice;
    private SubscriptionPrice totalPrice;
    private boolean isProrated;
    private SubscriptionRecurrence recurrence;
    private SubscriptionPrice price;
    private SubscriptionModel.ModelTrackingType trackingType;
    private SubscriptionModel.ModelType modelType;
    /**
     * Boxed so it can be null. When it is null, the recurring title falls back to a generic
     * next-billing text.
     */
    private Long nextBillingDateTimestamp;
    private int users;
    private SubscriptionPrice pricePerUnit;
    private boolean isFirstBox;
    private boolean isFixed;

    public SubscriptionBillingInfoItemView(Context context) {
        super(context);
        inflate();
    }

    public SubscriptionBillingInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    public SubscriptionBillingInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate();
    }

    private void inflate() {
        inflate(getContext(), R.layout.layout_subscription_billing_info_item_view, this);
        tvBillTitle = findViewById(R.id.tvBillTitle);
        tvBillPerUser = findViewById(R.id.tvBillPerUser);
        tvBillRecurrence = findViewById(R.id.tvBillRecurrence);
        tvBillPrice = findViewById(R.id.tvBillPrice);
    }

    public void setup(SubscriptionPrice totalPrice,
                      boolean isProrated,
                      SubscriptionRecurrence recurrence,
                      SubscriptionPrice price,
                      SubscriptionPrice pricePerUnit,
                      SubscriptionModel.ModelTrackingType trackingType,
                      SubscriptionModel.ModelType modelType,
                      Long nextBillingDateTimestamp,
                      int users,
                      boolean isFirstBox,
                      boolean isFixed) {
        this.totalPrice = totalPrice;
        this.isProrated = isProrated;
        this.recurrence = recurrence;
        this.price = price;
        this.modelType = modelType;
        this.nextBillingDateTimestamp = nextBillingDateTimestamp;
        this.trackingType = trackingType;
        this.pricePerUnit = pricePerUnit;
        this.users = users;
        this.isFirstBox = isFirstBox;
        this.isFixed = isFixed;
        // Each call re-renders from the new fields. Views that the chosen branch does not touch
        // keep what an earlier render set.
        render();
    }

    private void render() {
        // trackingType must be non-null, since a switch on a null enum throws
        // NullPointerException. Any value other than TIME or COUNT leaves the views unchanged.
        switch (trackingType) {
            case TIME:
                setBillingInfo();
                break;
            case COUNT:
                setCountBasedDetails();
                break;
        }
    }

    private void setCountBasedDetails() {
        // Count-based boxes always start today and bill now, and no recurrence cycle is shown.
        String title = getContext().getString(R.string.starting_v1, StringDateConverter.getToday());
        tvBillTitle.setText(title);
        String recurrence = getContext().getString(R.string.billed_now);
        tvBillRecurrence.setText(recurrence);
        setPrice();
        // modelType must be non-null here. With a non-individual model and zero users, the title
        // keeps its current background.
        if (modelType.equals(SubscriptionModel.ModelType.INDIVIDUAL) || users > 0) {
            tvBillTitle.setBackgroundColor(getResources().getColor(R.color.subscription_billing_view_enabled));
        }
    }

    private void setPrice() {
        if (pricePerUnit != null) {
            // The per-unit price wins when present. For example, with pricePerUnit 3.0 and price
            // 9.0, the base price shown is 3.0.
            showDefaultPricing(pricePerUnit);
        } else {
            showDefaultPricing(price);
        }
    }

    private void setBillingInfo() {
        if (isFirstBox) {
            String description;
            String proratedTitle = "";
            // The prorated prefix is added only when both flags hold. The result is the prorated
            // text, then " - ", then the starting-now text.
            if (isProrated && isFixed) {
                proratedTitle = getProratedTitle();
            }
            description = getContext().getString(R.string.starting_now);
            String title = proratedTitle + description;
            tvBillTitle.setText(title);
            setPrice();

            String recurrence = getContext().getString(R.string.billed_now);
            tvBillRecurrence.setText(recurrence);

            if (modelType.equals(SubscriptionModel.ModelType.INDIVIDUAL) || users > 0) {
                tvBillTitle.setBackgroundColor(getResources().getColor(R.color.subscription_billing_view_enabled));
            }
        } else if (recurrence != null) {
            // A count of 0 or less drops the cycle name, which leaves empty text in both the title
            // and the billed-every line.
            String periodTitle = recurrence.getCount() > 0 ? recurrence.getRecurrenceCycleType() : "";
            String title;
            if (nextBillingDateTimestamp != null) {
                String date = StringDateConverter.getDateFromMillis(nextBillingDateTimestamp);
                title = getContext().getString(R.string.every_v1_starting_v2, periodTitle, date);
            } else {
                title = getContext().getString(R.string.next_billing);
            }
            tvBillTitle.setText(title);
            setPrice();

            String recurrence = getContext().getString(R.string.billed_every_v1, periodTitle);
            tvBillRecurrence.setText(recurrence);


            if (modelType.equals(SubscriptionModel.ModelType.INDIVIDUAL) || users > 0) {
                tvBillTitle.setBackgroundColor(getResources().getColor(R.color.subscription_billing_view_enabled));
            }
        }
    }

    private void showDefaultPricing(SubscriptionPrice pricePerUnit) {
        String currency = pricePerUnit.getCurrency().toUpperCase();
        double value = pricePerUnit.getValue();
        // String.valueOf on a double keeps Java's default form with no rounding to two decimals.
        // For example, 10.0 becomes "10.0" and 12.5 becomes "12.5".
        String price = String.valueOf(value);

        // Anything below 0.001 counts as free, so 0.0 and 0.0009 show the free label, while 0.001
        // shows a price.
        boolean isFree = value < 0.001;
        if (isFree) {
            String free = getContext().getString(R.string.free).toUpperCase();
            tvBillPrice.setText(free);
            // Slot-based boxes keep the per-user line and show free there too. Other model types
            // hide it.
            if (modelType.equals(SubscriptionModel.ModelType.SLOT_BASED)) {
                tvBillPerUser.setText(free);
            } else {
                tvBillPerUser.setVisibility(View.GONE);
            }
        } else {
            switch (modelType) {
                case INDIVIDUAL:
                    tvBillPrice.setText(getContext().getString(R.string.price_v1_v2, currency, price));
                    tvBillPerUser.setVisibility(View.GONE);
                    break;
                case SHARED:
                    tvBillPrice.setText(getContext().getString(R.string.price_v1_v2, currency, price));
                    tvBillPerUser.setVisibility(View.GONE);
                    break;
                case SLOT_BASED:
                    // Slot-based boxes show the unit price per user in the per-user line and the
                    // separate totalPrice in the main price. A null totalPrice is shown as "0.00".
                    tvBillPerUser.setText(getPrice(currency, price, users));
                    String totalPrice = this.totalPrice != null ? String.valueOf(this.totalPrice.getValue()) : "0.00";
                    tvBillPrice.setText(getContext().getString(R.string.price_v1_v2, currency, totalPrice));
                    break;
            }
        }
    }

    private String getProratedTitle() {
        String prorated = getContext().getString(R.string.prorated);
        return prorated + " - ";
    }

    private String getPrice(String currency, String price, int users) {
        // Only exactly one user uses the singular resource. Both 0 users and 2 or more use the
        // plural one.
        if(users == 1){
            return getContext().getString(R.string.price_per_user, currency, price, users);
        } else {
            return getContext().getString(R.string.price_per_users, currency, price, users);
        }
    }
}
