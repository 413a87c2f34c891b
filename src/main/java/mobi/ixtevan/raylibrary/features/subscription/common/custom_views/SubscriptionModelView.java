package mobi.ixtevan.raylibrary.features.subscription.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionBenefit;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionModel;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionPrice;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionRecurrence;

/**
 * A card for one subscription model: title, price, discount tag, group icon and a capped list of
 * benefits. Each constructor binds the child views, and one of the setup overloads must then be
 * called to fill them.
 */
public class SubscriptionModelView extends LinearLayout {
    public interface OnCallbackListener {
        /**
         * triggered when a subscription model is selected by user
         * @param model subscription model
         */
        void onSubscriptionModelSelected(SubscriptionModel model);
    }

    private OnCallbackListener listener;
    private LinearLayout llModel;
    private TextView tvTitle;
    private View llModelInfo;
    private TextView tvPrice;
    private ImageView ivGroup;
    private TextView tvDiscount;

    // data
    private SubscriptionModel model;
    private int maxBenefits;
    private boolean isDescriptiveBenefit; // shows the rest of exceeded benefits in one extra creative item

    public SubscriptionModelView(Context context) {
        super(context);
        inflate();
    }

    public SubscriptionModelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate();
    }

    public SubscriptionModelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate();
    }

    /**
     * The layout is inflated into this view itself. llModelInfo is kept in a field because
     * fillBenefits removes every child of llModel and puts it back first.
     */
    private void inflate() {
        inflate(getContext(), R.layout.layout_subscription_model_view, this);

        llModel = (LinearLayout) findViewById(R.id.llModel);
        tvTitle = (TextView) findViewById(R.id.tvModelTitle);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        ivGroup = (ImageView) findViewById(R.id.ivGroup);
        tvDiscount = (TextView) findViewById(R.id.tvDiscount);
        llModelInfo = findViewById(R.id.llModelInfo);
    }

    /**
     * setup model using a subscription model
     * @param model subscription model
     * @param maxBenefits max number of benefits that will be displayed
     * @param isDescriptiveBenefit shows the rest of exceeded benefits in one extra creative item
     * @param listener on select callback
     */
    public void setup(SubscriptionModel model, int maxBenefits, boolean isDescriptiveBenefit, OnCallbackListener listener){
        // bind params
        this.model = model;
        this.maxBenefits = maxBenefits;
        this.listener = listener;
        this.isDescriptiveBenefit = isDescriptiveBenefit;

        setElements();
    }

    /**
     * setup a model using params, without price and discount
     * @param modelTitle model title
     * @param modelType model type
     * @param benefits list of benefits
     * @param maxBenefits max number of benefits that will be displayed
     * @param isDescriptiveBenefit shows the rest of exceeded benefits in one extra creative item
     * @param listener on select callback
     */
    public void setup(String modelTitle, SubscriptionModel.ModelType modelType, ArrayList<SubscriptionBenefit> benefits,
                      int maxBenefits, boolean isDescriptiveBenefit, OnCallbackListener listener){
        // bind params
        this.maxBenefits = maxBenefits;
        this.listener = listener;
        this.isDescriptiveBenefit = isDescriptiveBenefit;
        setElements(modelTitle,modelType,benefits);
    }

    /**
     * Price and discount are always hidden on this path, and no click handler is attached. Only
     * the model-based overload sets that handler.
     */
    private void setElements(String modelTitle, SubscriptionModel.ModelType modelType, ArrayList<SubscriptionBenefit> benefits){
        tvPrice.setVisibility(GONE); // hide price
        tvDiscount.setVisibility(GONE); // hide discount

        // set model title
        setTitle(modelTitle);

        // color model box
        colorModelBox(modelType);

        // fill benefits
        fillBenefits(benefits);
    }

    /**
     * Relies on this.model being non-null, which setup(SubscriptionModel, ...) assigns just before
     * calling this.
     */
    private void setElements(){
        tvPrice.setVisibility(VISIBLE); // show price
        // set model title
        setTitle(model.getTitle());

        // set model price
        SubscriptionModel.ModelType modelType = model.getModelType();
        setPrice(modelType);

        // color model box
        colorModelBox(modelType);

        // set discount tag if exist
        String modelDiscount = model.getUpsellingTag();
        // A null or empty tag hides the label. The else branch matters because a reused view may
        // still show the previous model's tag.
        if(modelDiscount != null && !modelDiscount.isEmpty()) {
            tvDiscount.setVisibility(VISIBLE);
            tvDiscount.setText(modelDiscount);
        }
        else
            tvDiscount.setVisibility(GONE);

        // fill benefits
        fillBenefits(model.getBenefits());

        // listeners
        llModel.setOnClickListener(v -> {
            // The listener is read when the click happens, so a later setup call replaces the
            // target without re-registering.
            if(listener != null)
                listener.onSubscriptionModelSelected(model);
        });
    }

    /**
     * The currency is upper-cased before the free check, so getCurrency() must be non-null even
     * for free prices. A zero value shows only the upper-cased "free" string, with no currency or
     * suffixes. Otherwise, "usd" at 5 for SLOT_BASED becomes "USD 5 /<user>", plus " /<cycle>"
     * when a recurrence applies.
     */
    private void setPrice(SubscriptionModel.ModelType modelType){
        SubscriptionPrice modelPrice = model.getPrice();

        // set model price
        String currency = modelPrice.getCurrency().toUpperCase();

        String value;

        // -->> for free
        if(modelPrice.getValue() == 0) {
            value = getContext().getString(R.string.free);
            value = value.toUpperCase();
            tvPrice.setText(value);
            return;
        }

        // -->> for other cases
        value = currency + " " + modelPrice.getValue();

        if(modelType.equals(SubscriptionModel.ModelType.SLOT_BASED))
            value += " /" + getContext().getString(R.string.user);

        // append recurrence if exist
        SubscriptionModel.ModelTrackingType modelTrackingType = model.getTrackingType();
        SubscriptionRecurrence modelRecurrence = model.getRecurrence();

        boolean hasRecurrence = modelRecurrence != null;

        // The cycle suffix is added only with a recurrence, a tracking type other than COUNT, and
        // a cycle type other than NONE. getTrackingType() must be non-null whenever a recurrence
        // exists.
        if(hasRecurrence && !modelTrackingType.equals(SubscriptionModel.ModelTrackingType.COUNT)
                && !modelRecurrence.getCycleType().equals(SubscriptionRecurrence.BillingCycleType.NONE)){
            String recurrent = modelRecurrence.getRecurrenceCycleType();
            value += " /" + recurrent;
        }

        tvPrice.setText(value);
    }

    /**
     * A null list returns before the reset, so rows from an earlier setup stay. An empty list
     * leaves only the info header. With maxBenefits 3 and 5 benefits, the card shows 3 check rows
     * plus one plus-icon row. That row reads "D, E" when descriptive and "2 More Benefits"
     * otherwise.
     */
    private void fillBenefits(ArrayList<SubscriptionBenefit> benefits){
        if(benefits == null)
            return;

        SubscriptionModelBenefitView modelBenefitView;

        // reset view
        llModel.removeAllViews();
        llModel.addView(llModelInfo);

        int len = benefits.size();
        String exceedBenefits = "";
        for (int i = 0; i < len; i++) {
            SubscriptionBenefit benefit = benefits.get(i);
            // -->> for the allowed benefits value to be populated
            if (i < maxBenefits) {
                modelBenefitView = new SubscriptionModelBenefitView(getContext(), benefit.getTitle(), ContextCompat.getDrawable(App.get(), R.drawable.icon_check_black));
                llModel.addView(modelBenefitView);
            }
            // -->> for others but with the value of isDescriptiveBenefit
            else if (isDescriptiveBenefit) {
                // The last benefit gets no trailing separator, so the joined text ends "D, E"
                // rather than "D, E, ".
                if (i == len - 1)
                    exceedBenefits += benefit.getTitle();
                else
                    exceedBenefits += benefit.getTitle() + ", "; // do not add "," to the last item
            } else
                break;
        }

        if (len > maxBenefits) {
            // -->> for isDescriptiveBenefit value to display the exceeded benefits in one item
            if(isDescriptiveBenefit)
                modelBenefitView = new SubscriptionModelBenefitView(getContext(), exceedBenefits, ContextCompat.getDrawable(App.get(), R.drawable.plus));
            // -->> for not isDescriptiveBenefit and without specifying what are these exceeded benefits
            else
                modelBenefitView = new SubscriptionModelBenefitView(getContext(), len - maxBenefits + " More Benefits", ContextCompat.getDrawable(App.get(), R.drawable.plus));
            llModel.addView(modelBenefitView);
        }
    }

    /**
     * Every type except INDIVIDUAL gets the group background and icon. modelType must be non-null.
     */
    private void colorModelBox(SubscriptionModel.ModelType modelType){
        // change color view for Group subscription & show/hide icon group model
        if(!modelType.equals(SubscriptionModel.ModelType.INDIVIDUAL)) {
            llModel.setBackgroundColor(getResources().getColor(R.color.subscription_group_model_background));
            ivGroup.setVisibility(VISIBLE);
        }
        else {
            llModel.setBackgroundColor(getResources().getColor(R.color.white));
            ivGroup.setVisibility(GONE);
        }
    }

    /**
     * Only null hides the title; an empty string still leaves the view visible.
     */
    private void setTitle(String model){
        if(model != null){
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(model);
        }else
            tvTitle.setVisibility(GONE);
    }

}
