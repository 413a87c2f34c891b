/*
 * Shows dues grouped by category as tabbed pages, with a toolbar search, today's date and up to
 * three summary fields filled from the response totals. postGUI fills the static views and sends
 * the first request with an empty query. Every successful response replaces the shared categories
 * list, rebuilds or clears the pager and tabs, and refills the summary fields. onResume reloads
 * when a preference flag asks for it, and the search callbacks fetch again only when the text
 * differs from the last successful query.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.adapter.CategoriesViewPager2Adapter;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.CategoriesHandler;
import mobi.ixtevan.raylibrary.customviews.BalanceFieldCustomView;
import mobi.ixtevan.raylibrary.customviews.search.SearchBar;
import mobi.ixtevan.raylibrary.object.Category;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

public class DuesCategoriesFragment extends RayBaseFragment implements SearchBar.Callback {

    protected TabLayout tabLayout;
    protected ViewPager2 viewPager;
    /**
     * Replaced by each successful response. The pager adapter and the tab titles index into it by
     * position.
     */
    protected ArrayList<Category> categories = new ArrayList<>();
    private FFTextView labelTextView, currentTimeTextView;
    /**
     * Query of the last successful response, which the search callbacks compare against to skip
     * repeated requests.
     */
    private String lastSearchedValue = "";
    private BalanceFieldCustomView vThirdField;
    private BalanceFieldCustomView vFirstField;
    private BalanceFieldCustomView vSecondField;
    private TabLayoutMediator tabLayoutMediator;

    @Override
    public void GUI(Bundle savedInstanceState) {

        super.GUI(savedInstanceState);
        vThirdField = findViewById(R.id.vThirdField);
        vFirstField = findViewById(R.id.vFirstField);
        vSecondField = findViewById(R.id.vSecondField);
        tabLayout = findViewById(R.id.tabLayout_categories);
        viewPager = findViewById(R.id.viewpager);
        labelTextView = findViewById(R.id.textView_label);
        currentTimeTextView = findViewById(R.id.textView_current_time);
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {

        super.postGUI(savedInstanceState);
        // Default empty-state text; a search that returns nothing replaces it.
        labelTextView.setText(mContext.getResources().getString(R.string.no_items_available));
        setToolbarView();
        // Shows today's date as a two-digit day, an abbreviated month and a four-digit year.
        currentTimeTextView.setText(S.utils.getFormattedTimeString(System.currentTimeMillis(), "dd MMM, yyyy"));
        getDuesCategories("");
    }

    @Override
    public void onResume() {

        super.onResume();
        // The flag is cleared whatever its value, so each time it is set it triggers at most one
        // reload, on the next resume.
        if (S.prefs.getUpdateDues()) {
            getDuesCategories("");
        }
        S.prefs.setUpdateDues(false);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_dues_categories;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(Feature.getDisplayNameByName("dues"), RayToolbar.Type.SUB,  true);
    }


    private void setToolbarView() {

        // The domain image button is added only when an active domain exists; the search button is
        // set up either way.
        Domain activeDomain = DomainManager.getActiveDomain();

        if (activeDomain != null) {
            toolbar.setRightButton(activeDomain.getImgSmURL());
        }
        toolbar.setupSearchAsSecondaryButton(this);
    }

    @Override
    public void onSearchForText(String searchString) {

        if (!searchString.equals(lastSearchedValue)) {
            getDuesCategories(searchString);
        }
    }

    @Override
    public void onSearchCleared() {

        if (!lastSearchedValue.equals("")) {
            getDuesCategories("");
        }
    }

    private void getDuesCategories(final String query){

        // The request is asynchronous; the handler below updates the pager, tabs and summary
        // fields together.
        Petition.getDues(mContext, DomainManager.getActiveDomainId(), "2", query)
        .setPetitionListener(new PetitionListener(requireActivity()) {
            @Override
            public void onSuccessful(Object handler, boolean fromCache) {

                // Responses that arrive after the fragment has left its activity are dropped.
                if (!isAdded() || isDetached()) return;
                CategoriesHandler duesHandler = (CategoriesHandler) handler;
                categories = duesHandler.getCategoriesArrayList();

                // An empty list clears the pager and tabs. Only a non-empty query switches the
                // label to "no results found"; with an empty query the label text is left as it
                // was.
                if (!categories.isEmpty()) {
                    setupViewPager(viewPager);
                } else {
                    clearViewPager();
                    if (query.length() > 0) {
                        labelTextView.setText(App.get().getString(R.string.no_results_found));
                    }
                }

                // Tabs are hidden for exactly one category. With zero categories they stay visible
                // but hold no tabs after clearViewPager.
                tabLayout.setVisibility(categories.size() == 1 ? View.GONE : View.VISIBLE);

                String currencyName = duesHandler.getCurrency().getName();

                // Without a balance, the first field shows the total upcoming (labelled total due)
                // and the second the total paid, each hidden when its value is null. With a
                // balance, only the first field is shown. The third field is hidden in both cases.
                if (duesHandler.getBalance() == null) {

                    vThirdField.setVisibility(View.GONE);

                    Double total_upcoming = duesHandler.getTotalUpcoming();
                    Double total_paid = duesHandler.getTotalPaid();

                    if (total_upcoming == null) {
                        vFirstField.setVisibility(View.GONE);
                    } else {
                        // Amount text is the currency name, a space, then the price formatted for
                        // that currency.
                        String due = currencyName + " " + S.prefs.getFormatterPrice(currencyName, total_upcoming);
                        vFirstField.setVisibility(View.VISIBLE);
                        vFirstField.setup(App.get().getString(R.string.total_due), due);
                        vFirstField.setFieldValueColor(R.color.color_1da4ee);
                    }

                    if (total_paid == null) {
                        vSecondField.setVisibility(View.GONE);
                    } else {
                        String paid = currencyName + " " + S.prefs.getFormatterPrice(currencyName, total_paid);
                        vSecondField.setVisibility(View.VISIBLE);
                        vSecondField.setup(App.get().getString(R.string.total_paid), paid);
                        vSecondField.setFieldValueColor(R.color.color_6bc048);
                    }

                } else {
                    Double totalDue = duesHandler.getTotalDue();
                    // A missing total due is shown as 0 rather than hiding the field.
                    totalDue = totalDue == null ? 0 : totalDue;
                    String due = currencyName + " " + S.prefs.getFormatterPrice(currencyName, totalDue);
                    vFirstField.setVisibility(View.VISIBLE);
                    vFirstField.setup(App.get().getString(R.string.due), due);
                    vFirstField.setFieldValueColor(R.color.color_d0021b);
                    vSecondField.setVisibility(View.GONE);
                    vThirdField.setVisibility(View.GONE);
                }

                lastSearchedValue = query;
            }
        }).run();
    }

    public void setupViewPager(ViewPager2 viewPager) {

        // Returns without building when getLifecycleActivity() yields null, leaving the previous
        // adapter in place.
        if (getLifecycleActivity() == null) return;

        // One DuesFragment per category, each given the category's title, subtitle and items under
        // the keys "title", "subtitle" and "dues".
        CategoriesViewPager2Adapter adapter = new CategoriesViewPager2Adapter(this);

        for (Category category : categories) {
            Fragment fragment = new DuesFragment();
            Bundle arg = new Bundle();
            arg.putString("title", category.getTitle());
            arg.putString("subtitle", category.getSubtitle());
            arg.putSerializable("dues", category.getItems());
            fragment.setArguments(arg);
            adapter.addFrag(fragment);
        }
        viewPager.setAdapter(adapter);
        // The earlier mediator is detached before the new one attaches and recreates the tabs from
        // the new adapter.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(categories.get(position).getTitle())
        );
        tabLayoutMediator.attach();
    }

    private void clearViewPager() {
        // Setting the mediator to null keeps setupViewPager from detaching it a second time.
        // Detaching only stops tab updates and leaves the existing tabs in place, so they are
        // removed explicitly after the adapter is cleared.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        viewPager.setAdapter(null);
        tabLayout.removeAllTabs();
    }

    @Override
    public String getGAName() {
        return "Dues";
    }
}
