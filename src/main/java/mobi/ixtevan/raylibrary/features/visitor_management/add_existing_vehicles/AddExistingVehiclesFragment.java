/*
 * Shows a paged list of the user's saved vehicles, leaving out those already on the visit, and
 * lets the user tick some to add. AddExistingVehiclesPresenter loads the pages and holds the rows.
 * The adapter reads rows from the presenter and reports ticks back here, where they collect in a
 * list. Tapping Done hands that list to the listener set by the activity and goes back.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.listing.AddExistingVehiclesAdapter;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.AddExistingVisitorsInteractor;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVehiclesListener;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class AddExistingVehiclesFragment extends RayBaseFragment implements AddExistingContract.View {

    private VisitManagementCallback callback;
    /**
     * Vehicles ticked in this session, in tick order. This is the list that Done delivers.
     */
    private ArrayList<Vehicle> vehicles = new ArrayList<>();

    @Override
    public String getGAName() {
        return "Add Exisiting Vehicle";
    }

    private RecyclerWithLoaderView recycler;
    private AddExistingVehiclesAdapter adapter;
    private AddExistingContract.Presenter presenter;
    private AddVehiclesListener addExistingVehiclesListener;


    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.add_existing_vehicles), RayToolbar.Type.SUB,true);
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
        initViews();
        initPresenter();
        setupToolbar();
        configureListing();
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_add_existing;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is VisitManagementActivity; the cast fails in any other activity.
        callback = (VisitManagementActivity)requireActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page still on its way no longer reaches this view; a new view builds a new presenter.
        presenter.onViewStopped();
    }

    /**
     * The presenter registers itself through setPresenter, and onViewStarted requests page one
     * right away, calling showContentLoading on the recycler, so initViews must run first. The
     * same presenter is also given to the recycler as its paginator.
     */
    private void initPresenter() {
        AddExistingVehiclesPresenter addExistingPresenter = new AddExistingVehiclesPresenter(new AddExistingVisitorsInteractor());
        addExistingPresenter.onViewAttached(this);
        addExistingPresenter.onViewStarted();
        recycler.setPagination(addExistingPresenter);
    }

    private void initViews() {
        recycler = (RecyclerWithLoaderView) findViewById(R.id.recycler);
    }

    private void configureListing() {
        // Needs the presenter field set by initPresenter, as the adapter reads its rows from it.
        adapter = new AddExistingVehiclesAdapter(getContext(), presenter, listenerAdapter);
        recycler. setAdapter(adapter);
        recycler.addItemDecoration();
    }

    private void setupToolbar() {
        // Without a listener the Done tap does nothing and the screen stays open.
        toolbar.setRightText(getString(R.string.done), false, view -> {
            if (addExistingVehiclesListener!=null){
                addExistingVehiclesListener.onAddVehiclesCompleted(vehicles);
                onBackPressed();
            }
        });
    }

    @Override
    public void showList() {
        recycler.setLoadingComplete();
    }

    @Override
    public void showContentLoading() {
        recycler.setContentLoading();
    }

    @Override
    public void showContentError() {
        recycler.setError(getString(R.string.error));
    }

    @Override
    public void showNextPageContent(int previousMaxIndexWithoutLoader, int newContentSize) {
        // The first page has no loader row to drop, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyList() {
        recycler.setError(getString(R.string.no_vehicle));
    }

    @Override
    public void renderList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<Visitor> getSelectedVisitors() {
        return null;
    }

    @Override
    public List<Vehicle> getSelectedVehicles() {
        return callback.getSelectedVehicles();
    }

    @Override
    public void setPresenter(AddExistingContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Must be set before Done is tapped for the ticked vehicles to go anywhere.
     */
    public void setCallbackListener(AddVehiclesListener listener){
        this.addExistingVehiclesListener = listener;
    }

    private AddExistingVehiclesAdapter.OnCallbackListener listenerAdapter = new AddExistingVehiclesAdapter.OnCallbackListener() {

        @Override
        public void onCheckBoxSelected(Vehicle vehicle) {
            // Each tick appends. An untick removes the first equal entry.
            vehicles.add(vehicle);
        }

        @Override
        public void onCheckBoxUnselected(Vehicle vehicle) {
            vehicles.remove(vehicle);
        }
    };
}
