/*
 * Shows the form categories of one Feature as tabs, each tab holding a FormsFragment with that
 * category's forms. The Feature goes into the fragment arguments in newInstance and is read back
 * in preGUI. postGUI asks the presenter, created in onAttach, for the categories with an empty
 * search. The presenter answers through onCategoriesSuccess, which stores the categories, the
 * receiver flag, the upper text and the count, then rebuilds the pager. The upper tab opens
 * MyFormsActivity with the same feature, title and receiver flag.
 */
package mobi.ixtevan.raylibrary.features.forms.formscategories;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.adapter.CategoriesViewPager2Adapter;
import mobi.ixtevan.raylibrary.comm.handlers.CategoriesHandler;
import mobi.ixtevan.raylibrary.features.forms.FormsFragment;
import mobi.ixtevan.raylibrary.features.forms.myforms.MyFormsActivity;
import mobi.ixtevan.raylibrary.fragment.RayCategoriesFragment;
import mobi.ixtevan.raylibrary.object.Category;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class FormsCategoriesFragment extends RayCategoriesFragment
        implements FormsCategoriesContract.View {

    /**
     * Bundle key shared by newInstance, which writes the Feature, and preGUI, which reads it back.
     */
    private static final String ARG_FEATURE = "ARG_FEATURE";

    private Feature feature;
    private FormsCategoriesContract.Presenter presenter;
    /**
     * Set from the last categories response and passed to every tab and to MyFormsActivity. It
     * stays false until a response arrives.
     */
    private boolean hasReceiver;
    /**
     * Title from the last response's next view title. It is null until the first response arrives.
     */
    private String upperText;
    /**
     * Kept so the previous mediator can be detached when setupViewPager runs again for a new
     * search.
     */
    private TabLayoutMediator tabLayoutMediator;

    public static FormsCategoriesFragment newInstance(Feature feature) {

        FormsCategoriesFragment fragment = new FormsCategoriesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FEATURE, feature);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // The fragment must be created through newInstance, otherwise getArguments() returns null
        // here.
        feature = (Feature) getArguments().getSerializable(ARG_FEATURE);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        toolbar.setRightButton(DomainManager.getActiveDomain().getImgSmURL());
    }

    @Override
    public String getGAName() {
        // Besides returning the name, this saves the feature display name to prefs. For a display
        // name "Leave" it returns "Forms List View -  - Leave", keeping the double space.
        S.prefs.saveFeatureName(feature.getDisplayName());
        return "Forms List View -  - " + feature.getDisplayName();
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
        // The first load uses "", so after it succeeds lastSearchedValue is "" and onSearchCleared
        // will not fetch again.
        presenter.getFormsCategories(feature, "");
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(feature.getDisplayName(), RayToolbar.Type.SUB, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new FormsCategoriesPresenterImpl();
        presenter.onViewAttached(this);
    }

    @Override
    public void setupViewPager(ViewPager2 viewPager) {
        // Builds one FormsFragment per category, in list order, so tab i and page i both refer to
        // categories.get(i).
        CategoriesViewPager2Adapter adapter = new CategoriesViewPager2Adapter(this);
        Category category;

        for (int i = 0; i < categories.size(); i++) {
            category = categories.get(i);
            FormsFragment formsFragment = new FormsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("feature", feature);
            bundle.putBoolean("has_receiver", hasReceiver);
            bundle.putString("upper_text", upperText);
            // Each tab receives only its own category's items, together with the shared feature,
            // receiver flag and upper text.
            bundle.putSerializable("forms", category.getItems());
            formsFragment.setArguments(bundle);

            adapter.addFrag(formsFragment);
        }
        viewPager.setAdapter(adapter);
        // Only one mediator may link tabLayout to the pager, so the old one is released before a
        // new one is attached.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, i) -> {
            tab.setText(categories.get(i).getTitle());
        });
        tabLayoutMediator.attach();
    }

    @Override
    public void setUpperTabLayout() {
        upperTabTextView.setText(upperText);
        // The lambda reads upperText and hasReceiver at click time, so it uses the latest
        // response's values.
        upperTabLayout.setOnClickListener(v -> MyFormsActivity.open(mContext, feature, upperText, hasReceiver));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the count that onCategoriesSuccess last stored in prefs.
        countTextView.setText(String.valueOf(S.prefs.getSubmitForms()));
    }

    @Override
    public void onCategoriesSuccess(CategoriesHandler categoriesHandler, String searchValue) {
        // A response that arrives after the fragment has left its activity is dropped, since its
        // views may no longer be shown.
        if (isAdded() && !isDetached()) {
            labelTextView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            categories.clear();
            categories = categoriesHandler.getCategoriesArrayList();
            hasReceiver = categoriesHandler.isHasReceiver();
            upperText = categoriesHandler.getNextViewTitle();
            upperTabTextView.setText(upperText);
            String noContentText = categoriesHandler.getNoContentText();
            // With no categories, noContentText replaces the pager.
            if (!categories.isEmpty()) {
                setupViewPager(viewPager);
            } else {
                labelTextView.setText(noContentText);
                labelTextView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            }
            // A single category hides the tab strip. If that category also has no items, the label
            // is shown instead of the pager. For example, one category with 0 items leaves only
            // the label visible.
            if (categories.size() == 1) {
                tabLayout.setVisibility(View.GONE);

                if (categories.get(0).getItems().isEmpty()) {
                    labelTextView.setText(noContentText);
                    labelTextView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                }
            }
            // Remembered so that onSearchForText and onSearchCleared can skip repeated requests.
            lastSearchedValue = searchValue;
            // Stored so that onResume can restore the count later.
            S.prefs.setSubmitForms(categoriesHandler.getCount());
            countTextView.setText(String.valueOf(categoriesHandler.getCount()));
        }
    }

    @Override
    public void onSearchForText(String searchString) {
        // Typing the same text again sends no request.
        if (!searchString.equals(lastSearchedValue)) {
            presenter.getFormsCategories(feature, searchString);
        }
    }

    @Override
    public void onSearchCleared() {
        // Fetches the unfiltered list only when a filter was active.
        if (!lastSearchedValue.equals("")) {
            presenter.getFormsCategories(feature, "");
        }
    }
}
