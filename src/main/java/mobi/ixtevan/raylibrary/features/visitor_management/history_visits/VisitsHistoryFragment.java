/*
 * Shows past visits in a paged list backed by the visit repository. onAttach fills visitRepo from
 * the host activity's component. GUI then binds the recycler, builds and starts a presenter given
 * true and the repository, and sets up the adapter, in that order. The presenter reports state
 * back through the view methods, which map loading, error and empty cases onto the recycler's
 * loader and error display.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.history_visits;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.VisitManagementContract;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.VisitManagementPresenter;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.VisitsAdapter;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class VisitsHistoryFragment extends RayBaseFragment implements VisitManagementContract.View {

    private RecyclerWithLoaderView recycler;
    private VisitManagementContract.Presenter presenter;
    private VisitManagementCallback callback;
    @Inject
    VisitManagementRepository visitRepo;

    @Override
    public void GUI(Bundle state) {
        super.GUI(state);
        initViews();
        initPresenter();
        configureListing();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.history), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle state) {
        return R.layout.fragment_visit_management;
    }

    /**
     * Injects before super.onAttach so visitRepo is set before the rest of attachment runs. The
     * host must be a VisitManagementActivity that also implements VisitManagementCallback, or the
     * casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        ((VisitManagementActivity) requireActivity()).visitComponent.inject(this);
        super.onAttach(context);
        callback = (VisitManagementCallback) requireActivity();
    }

    private void initPresenter() {
        // The presenter is attached and started before the recycler gets it as its pagination
        // source; initViews must already have run, since recycler is used here.
        VisitManagementPresenter presenter = new VisitManagementPresenter(true, visitRepo);
        presenter.onViewAttached(this);
        presenter.onViewStarted();
        recycler.setPagination(presenter);
    }

    private void initViews() {
        recycler = findViewById(R.id.recycler);
        // This image appears for both real errors and the empty list, since showEmptyList also
        // goes through setError, with its own text.
        recycler.setErrorImage(R.drawable.ic_empty_history);
    }

    private void configureListing() {
        // The adapter reads the presenter field, which only setPresenter assigns, and gets the
        // activity callback plus the same true flag.
        VisitsAdapter adapter = new VisitsAdapter(getContext(), presenter, callback, true);
        recycler.setAdapter(adapter);
    }

    @Override
    public void setContentLoaded() {
        recycler.setLoadingComplete();
    }

    @Override
    public void showContentLoading() {
        recycler.setContentLoading();
    }

    @Override
    public void showContentError() {
        recycler.setError(App.get().getString(R.string.error));
    }

    @Override
    public void showEmptyList() {
        recycler.setError(App.get().getString(R.string.no_visits));
    }

    @Override
    public void setPresenter(VisitManagementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getGAName() {
        return "Visit Management History";
    }

}
