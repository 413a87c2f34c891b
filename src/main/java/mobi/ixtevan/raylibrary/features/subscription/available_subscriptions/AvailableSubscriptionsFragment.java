/*
 * Shows the subscription categories screen. It binds its views, builds a presenter over an
 * interactor, and sets up a vertical list whose adapter reports bundle and show-all taps back
 * here. The presenter drives the screen through the contract callbacks, switching among loading,
 * list and error states and pushing categories with a perks flag. Taps on bundles, show-all, my
 * subscriptions and my perks each start a separate activity, and bundle or category data is passed
 * as intent extras. Pull-to-refresh asks the presenter to fetch bundles again, and destroying the
 * view tells the presenter to stop.
 */
package mobi.ixtevan.raylibrary.features.subscription.available_subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionBundle;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionCategory;
import mobi.ixtevan.raylibrary.features.subscription.available_subscriptions.listing.AvailableSubscriptionsAdapter;
import mobi.ixtevan.raylibrary.features.subscription.subscription_category_bundles.SubscriptionCategoryBundlesActivity;
import mobi.ixtevan.raylibrary.features.subscription.subscription_models.SubscriptionModelsActivity;
import mobi.ixtevan.raylibrary.features.subscription.subscription_perks.MyPerksSubscriptionActivity;
import mobi.ixtevan.raylibrary.features.subscription.user_subscriptions.UserSubscriptionsActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class AvailableSubscriptionsFragment extends RayBaseFragment
                                            implements AvailableSubscriptionsContract.View,
                                            AvailableSubscriptionsAdapter.OnCallbackListener {

    private LoaderView vLoader;
    private RecyclerView rvContent;
    private TextView vError;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AvailableSubscriptionsContract.Presenter presenter;
    private AvailableSubscriptionsAdapter adapter;
    private LinearLayout myPerks;

    @Override
    public void GUI(Bundle savedInstanceState) {
        // Order matters here: initViews must run before initPresenter, because initPresenter
        // registers the refresh listener on the swipeRefreshLayout that initViews looks up.
        super.GUI(savedInstanceState);
        initViews();
        initPresenter();
        configureListing();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        int toolbarTitle = R.string.subscriptions;
        RayToolbar.Type toolbarType = RayToolbar.Type.SUB;
        String controlName = "subscriptions";
        return new ToolbarConfig(toolbarTitle, toolbarType, controlName);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_available_subscriptions;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This uses the presenter field, which is only assigned through setPresenter; the local
        // presenter built in initPresenter is never stored here.
        presenter.onViewStopped();
    }

    private void initPresenter() {
        // The local p is attached and started but not kept. The refresh lambda below reads the
        // presenter field at refresh time, so it uses whatever setPresenter last received.
        AvailableSubscriptionsPresenter p = new AvailableSubscriptionsPresenter(new AvailableSubscriptionsInteractor());
        p.onViewAttached(this);
        p.onViewStarted();
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.fetchBundles());
    }

    private void initViews() {
        vLoader = findViewById(R.id.vLoader);
        rvContent = findViewById(R.id.rvContent);
        vError = findViewById(R.id.vError);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The my-subscriptions entry is wired once and not kept as a field. myPerks is kept
        // because onCategoriesReceived later toggles its visibility.
        findViewById(R.id.my_subscriptions).setOnClickListener(view -> startActivity(new Intent(requireContext(), UserSubscriptionsActivity.class)));
        myPerks = findViewById(R.id.my_perks);
        myPerks.setOnClickListener(view -> startActivity(new Intent(requireContext(), MyPerksSubscriptionActivity.class)));
    }

    private void configureListing() {
        adapter = new AvailableSubscriptionsAdapter(requireContext(), this);
        rvContent.setAdapter(adapter);
        // Despite the variable name, this is a vertical linear list. Each category row scrolls its
        // own bundles horizontally inside the adapter.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void setPresenter(AvailableSubscriptionsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContentList() {
        rvContent.setVisibility(View.VISIBLE);
        vError.setVisibility(View.GONE);
        vLoader.hideLoader();
        // Stops the pull-to-refresh spinner so a swipe-triggered fetch ends in a settled state.
        // showContentLoading leaves the spinner as it is.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showContentLoading() {
        rvContent.setVisibility(View.GONE);
        vError.setVisibility(View.GONE);
        vLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoriesReceived(ArrayList<SubscriptionCategory> categories, boolean isShowPerks) {
        // Replaces the whole list in the adapter. The perks entry is shown only when the presenter
        // passes true; otherwise it is removed from the layout.
        adapter.updateList(categories);
        myPerks.setVisibility(isShowPerks ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(@StringRes int errorMessage) {
        vError.setVisibility(View.VISIBLE);
        // errorMessage is a string resource id, so setText resolves it to localized text.
        vError.setText(errorMessage);
        rvContent.setVisibility(View.GONE);
        vLoader.hideLoader();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void openSubscriptionModels(SubscriptionBundle bundle, String categoryName){
        Intent intent = new Intent(requireContext(), SubscriptionModelsActivity.class);
        // The target activity reads these two extras under its own ARG_ keys, so the bundle must
        // be a type an Intent can carry.
        intent.putExtra(SubscriptionModelsActivity.ARG_BUNDLE, bundle);
        intent.putExtra(SubscriptionModelsActivity.ARG_CATEGORY_NAME, categoryName);
        startActivity(intent);
    }

    private void openCategoryBundles(SubscriptionCategory category){
        Intent intent = new Intent(requireContext(), SubscriptionCategoryBundlesActivity.class);
        intent.putExtra(SubscriptionCategoryBundlesActivity.ARG_CATEGORY, category);
        startActivity(intent);
    }

    @Override
    public void onBundleSelected(SubscriptionBundle bundle, String categoryName) {
        openSubscriptionModels(bundle, categoryName);
    }

    @Override
    public void onShowAllBundlesSelected(SubscriptionCategory category) {
        openCategoryBundles(category);
    }

    @Override
    public String getGAName() {
        // Fixed screen name returned to the base class through getGAName.
        return "Subscription Main View";
    }
}
