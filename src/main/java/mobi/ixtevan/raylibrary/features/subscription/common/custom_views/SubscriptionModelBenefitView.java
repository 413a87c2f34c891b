/*
 * Builds one benefit row from the title and icon given to the constructor; nothing in the class
 * changes the row afterwards.
 */
package mobi.ixtevan.raylibrary.features.subscription.common.custom_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;

/**
 * One benefit row of a subscription model card: an icon and the benefit's text.
 */
public class SubscriptionModelBenefitView extends LinearLayout {

    public SubscriptionModelBenefitView(Context context, String title, Drawable icon) {
        super(context);
        // Inflating with this as root adds the layout's children to this view, so the lookups
        // below find them.
        inflate(getContext(), R.layout.layout_subscription_model_benefit_view, this);
        ImageView ivBenefit = findViewById(R.id.ivBenefit);
        TextView tvBenefit = findViewById(R.id.tvBenefit);
        ivBenefit.setImageDrawable(icon);
        tvBenefit.setText(title);
    }
}
