/*
 * Shows the active domain's polls and surveys in one vertical list, loaded by a Petition request
 * keyed on the active domain id and an optional search string. GUI hands surveysArrayList to the
 * adapter, runs an unfiltered fetch and starts listening for local broadcasts. Each successful
 * fetch replaces the list contents, updates the empty-state label and the count, and stores the
 * search string in lastSearchedValue so the search callbacks can skip repeated requests. A
 * broadcast carrying a survey id removes that survey in place, the tab pager is hidden, and the
 * upper tab opens the archived surveys screen.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.ArchivedSurveysActivity;
import mobi.ixtevan.raylibrary.adapter.PollsSurveysAdapter;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.PollsSurveysHandler;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.Survey;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class PollsSurveysFragment extends RayCategoriesFragment {

    private PollsSurveysAdapter surveysAdapter;
    /**
     * The adapter holds this same instance, so the list is changed only in place (clear, addAll,
     * remove) and is never reassigned.
     */
    private final ArrayList<Survey> surveysArrayList = new ArrayList<>();
    @Override
    public void GUI(Bundle arg0) {
        super.GUI(arg0);
        RecyclerView pollsSurveysRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_main_list);
        LinearLayoutManager mgr = new LinearLayoutManager(requireContext());
        pollsSurveysRecyclerView.setLayoutManager(mgr);
        surveysAdapter = new PollsSurveysAdapter(requireContext(), surveysArrayList);
        pollsSurveysRecyclerView.setAdapter(surveysAdapter);
        pollsSurveysRecyclerView.setVisibility(View.VISIBLE);
        // Empty-state text shown until the first fetch decides otherwise.
        labelTextView.setText(mContext.getResources().getString(R.string.no_items_available));
        toolbar.setRightButton(DomainManager.getActiveDomain().getImgSmURL());
        // An empty search string asks for the unfiltered list, and on success it also sets
        // lastSearchedValue to "".
        getSurveys("");
        // Registered here and unregistered in onDestroyView, so the receiver is active only while
        // the view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, getIntentFilter());
    }
    @Override
    public void onDestroyView() {
        // Pairs with the registration in GUI; without it the receiver would keep touching the list
        // and adapter after the view is gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("servey_answered")){
                for (Survey survey : surveysArrayList) {
                    // A missing "id" extra reads as 0, which matches only a survey whose id is 0.
                    if (survey.getId() == intent.getIntExtra("id", 0)) {
                        // Returning right after the removal stops the for-each before its next
                        // step, which would otherwise throw ConcurrentModificationException; only
                        // the first survey with a matching id is removed.
                        surveysArrayList.remove(survey);
                        surveysAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    };
    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("servey_answered");
        return intentFilter;
    }
    /**
     * Only the success path is handled here, with the result cast to PollsSurveysHandler.
     */
    private void getSurveys(final String valueSearch) {
        Petition.getSurveys(getContext(), DomainManager.getActiveDomainId(), valueSearch).setPetitionListener(new PetitionListener(requireActivity()) {
            @Override
            public void onSuccessful(Object result, boolean isCached) {
                surveysArrayList.clear();
                PollsSurveysHandler handler = (PollsSurveysHandler) result;
                surveysArrayList.addAll(handler.getPollsSurveys());
                surveysAdapter.notifyDataSetChanged();
                // For example, a search for "abc" that returns nothing shows no_results_found,
                // while an empty unfiltered list shows no_items_available.
                if (!surveysArrayList.isEmpty()) {
                    labelTextView.setVisibility(View.GONE);
                } else {
                    if (valueSearch.length() > 0) {
                        labelTextView.setText(getResources().getString(R.string.no_results_found));
                        labelTextView.setVisibility(View.VISIBLE);
                    } else {
                        labelTextView.setText(getResources().getString(R.string.no_items_available));
                        labelTextView.setVisibility(View.VISIBLE);
                    }
                }
                // Set only on success, so after a failed request the same text is not treated as
                // already searched and can be sent again.
                lastSearchedValue = valueSearch;
                // The count comes from the handler, not from the list size, and is shown in
                // brackets, e.g. "(12)".
                countTextView.setText("(" + handler.getCount() + ")");
            }
        }).run();
    }

    @Override
    public void setupViewPager(ViewPager2 viewPager) {
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void setUpperTabLayout() {
        toolbar.setSeparatorVisibility(View.GONE);
        upperTabTextView.setText(getResources().getString(R.string.archived_polls));
        upperTabLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), ArchivedSurveysActivity.class)));
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(
                Feature.getDisplayNameByName("polls_surveys"),
                RayToolbar.Type.SUB,
                true
        );
    }

    @Override
    public void onSearchForText(String searchString) {
        // Skips the request when the text equals the last successful search.
        if (!searchString.equals(lastSearchedValue)) {
            getSurveys(searchString);
        }
    }

    @Override
    public void onSearchCleared() {
        // Refetches the full list only when a filter is currently in effect.
        if (!lastSearchedValue.equals("")) {
            getSurveys("");
        }
    }
    @Override
    public String getGAName() {
        return "Polls";
    }
}
