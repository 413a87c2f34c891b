/*
 * Fragment that shows the upcoming, non-history visit list. GUI finds the views, then creates and
 * starts a presenter with isHistory false, then wires the toolbar's history text and the add
 * button to the activity callback. Views are found before the presenter starts because starting
 * can already call recycler methods. The presenter is created before configureListing because the
 * presenter field is only set when the presenter calls setPresenter from onViewAttached. onAttach
 * injects visitRepo from the activity's component and casts the activity to the callback, so the
 * host must be a VisitManagementActivity implementing VisitManagementCallback.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.visit_management;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.VisitsAdapter;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class VisitsManagementFragment extends RayBaseFragment implements VisitManagementContract.View {

    private VisitManagementContract.Presenter presenter;
    private FloatingActionButton fabAddVisit;
    private RecyclerWithLoaderView recycler;

    private VisitManagementCallback callback;
    @Inject VisitManagementRepository visitRepo;

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        initViews();
        initPresenter();
        setupToolbar();
        configureListing();
        setViews();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(Feature.getDisplayNameByName("visit_management"),
                RayToolbar.Type.SUB,
                true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_visit_management;
    }

    @Override
    public void onAttach(Context context) {
        ((VisitManagementActivity) requireActivity()).visitComponent.inject(this );

        super.onAttach(context);

        // Throws ClassCastException if the host activity does not implement
        // VisitManagementCallback.
        callback = (VisitManagementCallback) requireActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter's subscriptions once the view is torn down, so later emissions do
        // not reach the destroyed recycler.
        presenter.onViewStopped();
    }

    private void initViews() {
        fabAddVisit = (FloatingActionButton) findViewById(R.id.fabAddVisit);
        recycler = (RecyclerWithLoaderView) findViewById(R.id.recycler);
    }

    private void initPresenter() {
        // A local variable; the presenter field is filled when onViewAttached calls back into
        // setPresenter.
        VisitManagementPresenter presenter = new VisitManagementPresenter(false, visitRepo);
        presenter.onViewAttached(this );
        presenter.onViewStarted( );
        // The presenter is also passed to the recycler as its pagination handler.
        recycler.setPagination(presenter);
    }

    private void setupToolbar() {
        toolbar.setRightText(getString(R.string.history), false, view -> {
            callback.openVisitsHistoryFragment();
        });
    }

    private void configureListing() {
        // The adapter reads items through the presenter field set during initPresenter.
        VisitsAdapter adapter = new VisitsAdapter(requireContext(), presenter, callback, false);
        recycler.setAdapter(adapter );
    }

    private void setViews() {
        fabAddVisit.show();
        fabAddVisit.setOnClickListener(view -> {
            callback.openAddVisitFragment(-1, false );
        });
    }

    @Override
    public void setContentLoaded() {
        recycler.setLoadingComplete( );
    }

    @Override
    public void showContentLoading() {
        recycler.setContentLoading( );
    }

    @Override
    public void showContentError() {
        recycler.setError(getString(R.string.error));
    }

    @Override
    public void showEmptyList() {
        // The empty state is shown through the recycler's error slot, using the no-visits text.
        recycler.setError(getString(R.string.no_visits));
    }

    @Override
    public void setPresenter(VisitManagementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
	public String getGAName() {
		return "Visit Management";
	}

    /**
     * Lets outside callers force an API reload; new items arrive through the presenter's
     * local-store subscription, not through this call.
     */
    public void refreshList() {
        presenter.refreshList();
    }
}
