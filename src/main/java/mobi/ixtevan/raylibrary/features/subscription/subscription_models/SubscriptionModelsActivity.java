/*
 * Shows one subscription bundle's title, description and image above a vertical list of its
 * models, and opens the details screen when a model is picked. The bundle and category name arrive
 * as intent extras read in preGUI; GUI then finishes the screen if no bundle was received, and
 * otherwise binds views, fills the bundle details and attaches the models adapter. The category
 * name serves as the toolbar title, falling back to a packages string, and is passed on to the
 * details screen with the bundle id, the chosen model and the benefit limit.
 */
package mobi.ixtevan.raylibrary.features.subscription.subscription_models;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionBundle;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionModel;
import mobi.ixtevan.raylibrary.features.subscription.subscription_details.SubscriptionDetailsActivity;
import mobi.ixtevan.raylibrary.features.subscription.subscription_models.listing.SubscriptionModelsAdapter;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class SubscriptionModelsActivity extends RayBaseActivity {

    /**
     * Callers must put a serializable SubscriptionBundle under this key; without it GUI finishes
     * the activity.
     */
    public static String ARG_BUNDLE = "arg_bundle";
    public static String ARG_CATEGORY_NAME = "category_name";

    // data
    private SubscriptionBundle subscriptionBundle;
    private String categoryName;

    // views
    private ImageView ivBundle;
    private RecyclerView rvModels;
    private TextView tvDescription;
    private TextView tvTitle;

    // hooks
    private SubscriptionModelsAdapter.OnCallbackListener adapterListener = new SubscriptionModelsAdapter.OnCallbackListener() {
        @Override
        public void onSubscriptionModelSelected(SubscriptionModel model, int maxBenefits) {
            Intent goSub = new Intent(getBaseContext(), SubscriptionDetailsActivity.class);

            // params
            goSub.putExtra(SubscriptionDetailsActivity.ARG_MODEL, model);
            goSub.putExtra(SubscriptionDetailsActivity.ARG_BUNDLE_ID, subscriptionBundle.getId());
            goSub.putExtra(SubscriptionDetailsActivity.ARG_MAX_BENEFITS, maxBenefits);
            goSub.putExtra(SubscriptionDetailsActivity.ARG_CATEGORY_NAME, categoryName);
            startActivity(goSub);
        }
    };

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // The category name is read only when the bundle extra is present, so a name sent alone is
        // ignored.
        if(getIntent().hasExtra(ARG_BUNDLE)){
            subscriptionBundle = (SubscriptionBundle)getIntent().getSerializableExtra(ARG_BUNDLE);
            categoryName = getIntent().getStringExtra(ARG_CATEGORY_NAME);
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        // go back if intent param is null
        if(subscriptionBundle == null){
            // Returning after finish stops the steps below, which all dereference
            // subscriptionBundle.
            finish();
            return;
        }

        initViews();
        displayBundleDetails();
        displayModels();

    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // The fallback is written back into categoryName, the same field adapterListener forwards
        // to the details screen.
        if(categoryName == null)
            categoryName = getString(R.string.packages);
        return new ToolbarConfig(categoryName, RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_subscription_models;
    }

    private void initViews(){
        // bind
        ivBundle = (ImageView)findViewById(R.id.ivBundle);
        rvModels = (RecyclerView)findViewById(R.id.rvModels);
        tvDescription = (TextView)findViewById(R.id.tvDescription);
        tvTitle = (TextView)findViewById(R.id.tvName);

    }

    private void displayBundleDetails(){
        tvTitle.setText(subscriptionBundle.getTitle());
        // description
        tvDescription.setText(subscriptionBundle.getDescription());
        // image bundle
        ImageHandler.loadImage(subscriptionBundle.getImageUri(), R.drawable.image_placeholder_default, ivBundle);
    }

    private void displayModels(){
        // A vertical, non-reversed list, so models appear top to bottom in the order the bundle
        // returns them.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvModels.setLayoutManager(layoutManager);

        // config adapter
        SubscriptionModelsAdapter modelsAdapter = new SubscriptionModelsAdapter(this, subscriptionBundle.getModels(), adapterListener);
        rvModels.setAdapter(modelsAdapter);
    }
}
