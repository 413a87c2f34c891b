/*
 * Hosts the form for creating a visit, or for refilling a visit loaded by id so it can be
 * resubmitted. It keeps a local Visit plus visitor and vehicle lists that mirror what the user has
 * entered. Views are bound first, then a presenter built from the visit id loads the visit and the
 * settings and calls back into the show and set methods here. Each field change copies the form
 * into the Visit through saveVisitData and asks the presenter to re-check it, which enables or
 * disables submit. Visitors and vehicles return from separate screens through the listener
 * methods, which append to the lists and redraw the form.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_visit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVehiclesListener;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVisitorsListener;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.PurposeFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.ToFromDateFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.VehiclesFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.VisitDataFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.VisitorsFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class AddVisitFragment extends RayBaseFragment implements AddVisitContract.View, View.OnClickListener, AddVisitorsListener, AddVehiclesListener {

    /**
     * Injected in onAttach, which runs before GUI hands this repository to the presenter.
     */
    @Inject
    VisitManagementRepository visitRepo;

    //region UI
    private View vContent;
    private LoaderView vLoader;
    private TextView vMessage;
    private View btnSubmit;
    private PurposeFieldView vPurpose;
    private ToFromDateFieldView vDates;
    private VisitorsFieldView vVisitors;
    private VehiclesFieldView vVehicles;
    private LinearLayout termsContainer;
    private TextView tvTermsAndConditions;
    //endregion

    //region Components
    private VisitManagementCallback callback;
    private AddVisitContract.Presenter presenter;
    //endregion

    private int visitId;
    /**
     * When true, a successful submit finishes the whole activity instead of navigating back.
     */
    private boolean isUpdateInBackground;
    /**
     * Starts as an empty Visit so that validation and saveVisitData work before setVisitData
     * replaces it with a loaded visit.
     */
    private Visit visit = new Visit();
    private ArrayList<Visitor> visitors = new ArrayList<>();
    private ArrayList<Vehicle> vehicles = new ArrayList<>();

    //region Base Fragment Implementation
    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        Bundle args = getArguments();
        // Both values are read only when a visit id is passed; otherwise visitId stays 0 and the
        // background flag stays false.
        if (args != null && args.containsKey("ARG_VISIT_ID")) {
            visitId = args.getInt("ARG_VISIT_ID");
            isUpdateInBackground = args.getBoolean("ARG_UPDATE_IN_BG");
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // Views must be bound before the presenter starts, because onViewStarted immediately calls
        // showContentLoading and may call setVisitData, and both touch these views.
        initViews();
        initPresenter();
        setViews();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.add_visit), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_add_visit;
    }

    /**
     * The repository is injected from the activity's component before the base attach runs, and
     * the activity is cast to the callback, so this fragment requires a VisitManagementActivity
     * host.
     */
    @Override
    public void onAttach(Context context) {
        ((VisitManagementActivity)requireActivity()).visitComponent.inject(this);
        super.onAttach(context);
        callback = (VisitManagementCallback) requireActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the presenter's subscriptions stops a pending load or submit from calling back
        // into a destroyed view; a disposed CompositeDisposable also disposes anything added
        // later, and GUI builds a fresh presenter.
        presenter.onViewStopped();
    }
    //endregion

    //region Use Case
    private void initPresenter() {
        // From onViewAttached the presenter calls setPresenter back on this view, and
        // onViewStarted then starts loading the visit and the settings.
        presenter = new AddVisitPresenter(visitId, visitRepo, callback);
        presenter.onViewAttached(this);
        presenter.onViewStarted();
    }

    private void initViews() {
        vContent = findViewById(R.id.vContent);
        vLoader = findViewById(R.id.vLoader);
        vMessage = findViewById(R.id.vMessage);
        vPurpose = findViewById(R.id.vPurpose);
        vDates = findViewById(R.id.vDates);
        vVisitors = findViewById(R.id.vVisitors);
        vVehicles = findViewById(R.id.vVehicles);
        btnSubmit = findViewById(R.id.btnSubmit);
        termsContainer = findViewById(R.id.termsContainer);
        tvTermsAndConditions = findViewById(R.id.tvTermsAndConditions);
        vDates.setMinTime(System.currentTimeMillis());
    }

    private void setViews() {
        // Each date or purpose change writes the form into visit before the re-check, because
        // canSubmitVisit reads only the Visit object and not the views.
        vDates.setup(new ToFromDateFieldView.OnCallbackListener() {
            @Override
            public void onStartDateChanged() {
                saveVisitData(true);
                activateSubmitButton();
            }

            @Override
            public void onEndDateChanged() {
                saveVisitData(true);
                activateSubmitButton();
            }
        });
        vDates.setRequired();
        vPurpose.setup(() -> {
            saveVisitData(true);
            activateSubmitButton();
        });
        btnSubmit.setOnClickListener(this);
        // Called for every visit, resubmitted ones included, to wire the visitor and vehicle
        // fields.
        setNewVisitMode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // Submission needs at least one visitor and a presenter; otherwise, or when the
            // presenter rejects the visit, control falls through to highlighting and the toast.
            if (visitors != null && !visitors.isEmpty() && presenter != null) {
                // Copies the current form, dates included, into visit so that validation and
                // submission see the latest input.
                saveVisitData(true);
                if (presenter.canSubmitVisit(visit)) {
                    presenter.addVisitClicked(visit);
                    return;
                }
            }
            highlightUnfilledFields();
            Toast.makeText(getContext(), R.string.please_fill_all_the_required_fields, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the dates from the view but the visitors from visit, so the visitor highlight reflects
     * the last list written into visit.
     */
    private void highlightUnfilledFields() {
        long dateStart = vDates.getFromDate();
        long dateEnd = vDates.getToDate();
        vDates.highlightStartTime(dateStart);
        vDates.highlightEndTime(dateEnd);
        vVisitors.highlightTitle(visit.getVisitors());
        vPurpose.highlightTitle();
    }

    private void activateSubmitButton() {
        // Correct only when visit is current, so every caller first runs saveVisitData or updates
        // the visit's lists.
        btnSubmit.setEnabled(presenter.canSubmitVisit(visit));
    }
    //endregion

    //region Communication Interface
    @Override
    public void showContent(VisitManagementSettings settings) {
        // The terms block is shown only when the settings carry non-empty text.
        if (!TextUtils.isEmpty(settings.getTermsAndConditions())) {
            termsContainer.setVisibility(View.VISIBLE);
            tvTermsAndConditions.setText(settings.getTermsAndConditions());
        } else {
            termsContainer.setVisibility(View.GONE);
        }
        // The required flag set here is what saveVisitData later copies into visit for
        // canSubmitVisit.
        if (settings.isPurposeVisible()) {
            vPurpose.setVisibility(View.VISIBLE);
            vPurpose.setRequired(settings.isPurposeRequired());
        } else {
            vPurpose.setVisibility(View.GONE);
        }
        vContent.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);
        vLoader.hideLoader();
    }

    @Override
    public void showContentLoading() {
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.GONE);
        vLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentError() {
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        vMessage.setText(getString(R.string.error));
        vLoader.hideLoader();
    }

    @Override
    public void addVisitCompleted() {
        callback.onAddVisitSubmitted();
        // Background updates close the activity. Resubmissions pop the back stack through its
        // first entry, which needs at least one entry to exist. A plain new visit goes back one
        // screen.
        if (isUpdateInBackground) {
            requireActivity().finish();
        } else if (visit.canResubmit()){
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            onBackPressed();
        }
    }

    /**
     * Adopts the loaded visit and the lists it returns, so later additions go into those lists; a
     * resubmittable visit is then reset so new dates must be chosen.
     */
    @Override
    public void setVisitData(Visit v) {
        this.visit = v;
        this.visitors = v.getVisitors();
        this.vehicles = v.getVehicles();
        if (v.canResubmit()) {
            setResubmitMode();
        }
    }

    @Override
    public void setPresenter(AddVisitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * With includeDates false the visit's own start and end are kept, which showVisitData and
     * setResubmitMode rely on to push stored dates back into the date field.
     */
    private void saveVisitData(boolean includeDates) {
        if (includeDates) {
            long dateStart = vDates.getFromDate();
            long dateEnd = vDates.getToDate();
            visit.setStartTime(dateStart);
            visit.setEndTime(dateEnd);
        }
        visit.setPurposeRequired(vPurpose.isRequired());
        visit.setPurpose(vPurpose.getPurpose());
        visit.setVisitors(visitors);
        visit.setVehicles(vehicles);
    }

    /**
     * Redraws every field from visit and the full lists after a visitor or vehicle screen returns;
     * the dates saved before leaving are restored from visit rather than read from the view.
     */
    private void showVisitData() {
        saveVisitData(false);
        vDates.setDates(visit.getStartTime(), visit.getEndTime());
        vVisitors.addVisitorRowFields(visitors, true);
        vVehicles.addVehicleRowFields(vehicles, true);
        vPurpose.setPurpose(visit.getPurpose());
    }

    /**
     * Zeroes start and end so that old times are not resubmitted; canSubmitVisit rejects a zero
     * time, so submit stays disabled until the user picks new ones.
     */
    private void setResubmitMode() {
        visit.setStartTime(0L);
        visit.setEndTime(0L);
        visit.setPurpose(null);
        vVisitors.setupResubmitMode(visitors);
        vVehicles.setupResubmitMode(vehicles);
        highlightUnfilledFields();
        // includeDates is false so that the zeroed times are not overwritten from the date field
        // before they are pushed back into it.
        saveVisitData(false);
        vDates.setDates(visit.getStartTime(), visit.getEndTime());
        vPurpose.setPurpose(visit.getPurpose());
    }

    private void setNewVisitMode() {
        vVisitors.setup(new VisitDataFieldView.VisitorFieldCallbackListener() {
            @Override
            public void onVisitorDeleted(Visitor visitor) {
                // Visitors count toward canSubmitVisit, so a deletion re-checks the button;
                // removing the last visitor disables it.
                visitors.remove(visitor);
                visit.setVisitors(visitors);
                activateSubmitButton();
            }

            @Override
            public void onAddNewVisitorClicked() {
                // Saves the form first, because showVisitData restores the dates from visit when
                // the chosen visitors come back.
                saveVisitData(true);
                callback.openAddVisitorFragment(AddVisitFragment.this);
            }

            @Override
            public void onAddExistingVisitorClicked() {
                saveVisitData(true);
                callback.openAddExistingVisitorFragment(AddVisitFragment.this);
            }
        });
        vVisitors.setRequired();
        vVehicles.setup(new VisitDataFieldView.VehicleFieldCallbackListener() {
            @Override
            public void onVehicleDeleted(Vehicle vehicle) {
                // Vehicles play no part in canSubmitVisit, so unlike a visitor deletion this does
                // not re-check the submit button.
                vehicles.remove(vehicle);
            }

            @Override
            public void onAddNewVehicleClicked() {
                saveVisitData(true);
                callback.openAddVehicleFragment(AddVisitFragment.this);
            }

            @Override
            public void onAddExistingVehicleClicked() {
                saveVisitData(true);
                callback.openAddExistingVehicleFragment(AddVisitFragment.this);
            }
        });
    }

    @Override
    public void onAddVisitorCompleted(Visitor newVisitor) {
        this.visitors.add(newVisitor);
        showVisitData();
        activateSubmitButton();
    }

    @Override
    public void onAddVisitorsCompleted(List<Visitor> newVisitors) {
        this.visitors.addAll(newVisitors);
        showVisitData();
        activateSubmitButton();
    }

    @Override
    public void onAddVehicleCompleted(Vehicle newVehicle) {
        // setVisitData may have replaced the list with the loaded visit's value, so a null list is
        // recreated before adding.
        if (this.vehicles == null) {
            this.vehicles = new ArrayList<>();
        }
        this.vehicles.add(newVehicle);
        showVisitData();
        activateSubmitButton();
    }

    @Override
    public void onAddVehiclesCompleted(List<Vehicle> newVehicles) {
        if (this.vehicles == null) {
            this.vehicles = new ArrayList<>();
        }
        this.vehicles.addAll(newVehicles);
        showVisitData();
        activateSubmitButton();
    }

    /**
     * Returns the live list, or a new empty one when it is null, so readers of the current
     * selection need no null check.
     */
    public ArrayList<Visitor> getSelectedVisitors() {
        return this.visitors == null ? new ArrayList<>() : this.visitors;
    }

    public ArrayList<Vehicle> getSelectedVehicles() {
        return this.vehicles == null ? new ArrayList<>() : this.vehicles;
    }
    //endregion

    @Override
    public String getGAName() {
        return "Add Visit Management";
    }
}
