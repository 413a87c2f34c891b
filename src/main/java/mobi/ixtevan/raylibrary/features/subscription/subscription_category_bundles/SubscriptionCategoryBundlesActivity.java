/*
 * Lists the bundles of the category passed in the intent and opens SubscriptionModelsActivity for
 * the tapped bundle, handing on the bundle and the category name. The category is read in preGUI
 * and then used by GUI, the click handler and toolbarConfig; when it is missing the screen
 * finishes.
 */
package mobi.ixtevan.raylibrary.features.subscription.subscription_category_bundles;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionCategory;
import mobi.ixtevan.raylibrary.features.subscription.common.listing.SubscriptionCategoryBundlesAdapter;
import mobi.ixtevan.raylibrary.features.subscription.subscription_models.SubscriptionModelsActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Every bundle of one category (ARG_CATEGORY) as large cards; a bundle opens its models.
 */
public class SubscriptionCategoryBundlesActivity extends RayBaseActivity {

    public static final String ARG_CATEGORY = "arg_category";

    private SubscriptionCategory category;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Null when the extra is missing; GUI then finishes the activity.
        category = (SubscriptionCategory) getIntent().getSerializableExtra(ARG_CATEGORY);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        if (category == null) {
            finish();
            return;
        }

        RecyclerView rvBundles = findViewById(R.id.rvBundles);
        rvBundles.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // getBundles goes straight to the adapter; the click handler builds a new intent on each
        // tap, so tapping two bundles opens two screens, each with its own bundle extra.
        rvBundles.setAdapter(new SubscriptionCategoryBundlesAdapter(this, category.getBundles(), bundle -> {
            Intent intent = new Intent(this, SubscriptionModelsActivity.class);
            intent.putExtra(SubscriptionModelsActivity.ARG_BUNDLE, bundle);
            intent.putExtra(SubscriptionModelsActivity.ARG_CATEGORY_NAME, category.getName());
            startActivity(intent);
        }));
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // toolbarConfig guards against a null category itself, so a missing extra or a category
        // without a name falls back to the packages string.
        String title = category != null && category.getName() != null ? category.getName() : getString(R.string.packages);
        return new ToolbarConfig(title, RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_subscription_category_bundles;
    }

    @Override
    public String getGAName() {
        return "Subscription Category Bundles View";
    }
}
