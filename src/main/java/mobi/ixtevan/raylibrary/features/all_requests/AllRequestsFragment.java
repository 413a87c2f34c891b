/*
 * Shows a paged, scrollable list of form submissions and opens a submission's form details when a
 * row is tapped. Setup binds the views, builds a presenter around an interactor for the requests
 * URL, then wires the RecyclerView with an adapter and a scroll listener that asks the presenter
 * for more at the bottom. The presenter drives the screen through the View callbacks: it picks one
 * of the loading, list, error or empty states and hands each received page to the adapter. The
 * arguments carry an optional URL override and a custom-mode flag that changes the toolbar and
 * hides the domain button.
 */
package mobi.ixtevan.raylibrary.features.all_requests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.Submission;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.SubmissionForm;
import mobi.ixtevan.raylibrary.features.all_requests.listing.AllRequestsAdapter;
import mobi.ixtevan.raylibrary.features.forms.FormDetailsActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class AllRequestsFragment extends RayBaseFragment implements AllRequestsContract.View, AllRequestsAdapter.OnCallbackListener {
    /**
     * Bundle key for an optional URL override; when it is absent or empty the interactor falls
     * back to its default URL.
     */
    private static final String ARG_REQUESTS_URL = "ARG_REQUESTS_URL";
    /**
     * Bundle key for the custom-mode flag read by both GUI and toolbarConfig; a missing key reads
     * as false.
     */
    private static final String ARG_IS_CUSTOM_MODE = "ARG_IS_CUSTOM_MODE";

    private View vLoading;
    private TextView vMessage;
    private RecyclerView rvSubmissions;

    private AllRequestsContract.Presenter presenter;

    private AllRequestsAdapter adapter;

    /**
     * Only factory that sets arguments: it always turns custom mode on. A fragment built with the
     * bare constructor has no arguments, so it uses the default URL and normal mode.
     */
    public static AllRequestsFragment openCustomMode(String requestsUrl){
        AllRequestsFragment fragment = new AllRequestsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REQUESTS_URL,requestsUrl);
        args.putBoolean(ARG_IS_CUSTOM_MODE,true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // Must run before configureListing and any show* call, because they dereference these view
        // fields.
        initViews();

        initPresenter();
        configureListing();


        // In normal mode the toolbar's right button shows the active domain's small image; custom
        // mode leaves it unset.
        boolean isCustomMode = getArguments() != null && getArguments().getBoolean(ARG_IS_CUSTOM_MODE);
        if (!isCustomMode) {
            toolbar.setRightButton(DomainManager.getActiveDomain().getImgSmURL());
        }

    }

    private void initViews() {
        vLoading = findViewById(R.id.vLoading);
        rvSubmissions = findViewById(R.id.rvSubmissions);
        vMessage = findViewById(R.id.vMessage);
    }

    private void initPresenter() {
        // Stays empty without arguments, and getString yields null when the key is missing; the
        // interactor's TextUtils.isEmpty check treats both as "use the default URL".
        String requestsUrl = "";
        if(getArguments() != null)
            requestsUrl = getArguments().getString(ARG_REQUESTS_URL);

        presenter = new AllRequestsPresenter(20,new AllRequestsInteractor(requestsUrl));
        // Registers this fragment as the presenter's view so its results reach the show* and
        // onSubmissionsReceived callbacks.
        presenter.onViewAttached(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops items from an earlier visit before the presenter starts again. clearList does not
        // notify the RecyclerView, so the screen updates only on the next updateList.
        adapter.clearList();
        presenter.onViewStarted();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        boolean isCustomMode = false;

        if(getArguments() != null)
            isCustomMode = getArguments().getBoolean(ARG_IS_CUSTOM_MODE);

        // The third argument passes the custom-mode flag, false when there are no arguments, into
        // the toolbar configuration.
        return new ToolbarConfig(App.get().getString(R.string.all_requests), RayToolbar.Type.SUB,isCustomMode);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_all_requests;
    }

    private void configureListing() {
        adapter = new AllRequestsAdapter(getContext(),this);
        rvSubmissions.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvSubmissions.setLayoutManager(linearLayoutManager);

        // canScrollVertically(1) is false once the list cannot move further down. onScrolled fires
        // on each scroll step, so the presenter can be told several times while the list rests at
        // the bottom.
        rvSubmissions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!recyclerView.canScrollVertically(1)){
                    presenter.onListScrolledToBottom();
                }
            }
        });
    }

    /**
     * Each of the four state methods sets all three views, so exactly one of loading, list or
     * message is visible afterwards.
     */
    @Override
    public void showContentList() {
        vLoading.setVisibility(View.GONE);
        rvSubmissions.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);
    }

    @Override
    public void showContentLoading() {
        vLoading.setVisibility(View.VISIBLE);
        rvSubmissions.setVisibility(View.GONE);
        vMessage.setVisibility(View.GONE);
    }

    @Override
    public void showContentError() {
        vLoading.setVisibility(View.GONE);
        rvSubmissions.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        vMessage.setText(App.get().getString(R.string.error));
    }

    @Override
    public void showEmptyList() {
        vLoading.setVisibility(View.GONE);
        rvSubmissions.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        vMessage.setText(App.get().getString(R.string.no_requests));
    }

    /**
     * Forwards each page to the adapter, which appends it and keeps a trailing loading row only
     * while hasMore is true.
     */
    @Override
    public void onSubmissionsReceived(ArrayList<Submission> submissions,boolean hasMore) {
        adapter.updateList(submissions,hasMore);
    }

    @Override
    public void onSubmissionSelected(Submission submission) {
        SubmissionForm submissionForm = submission.getForm();
        // A submission without a form has no feature data to open, so tapping it does nothing.
        if(submissionForm == null)
            return;

        Intent intent = new Intent(getContext(),FormDetailsActivity.class);
        // The submission id must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        intent.putExtra(FormDetailsActivity.ARG_FORM_ID,Integer.parseInt(submission.getId()));
        intent.putExtra(FormDetailsActivity.ARG_FEATURE_NAME,submissionForm.getFeatureName());
        intent.putExtra(FormDetailsActivity.ARG_FEATURE_ID,submissionForm.getFeatureId());
        intent.putExtra(FormDetailsActivity.ARG_FORM_TITLE,submission.getTaskTitle());

        startActivity(intent);
    }

    @Override
    public void onScrollToTop() {
        // Guards against a call that arrives before initViews has bound the list.
        if(rvSubmissions != null)
            rvSubmissions.smoothScrollToPosition(0);
    }

    @Override
    public String getGAName() {
        return "All Submissions View";
    }
}
