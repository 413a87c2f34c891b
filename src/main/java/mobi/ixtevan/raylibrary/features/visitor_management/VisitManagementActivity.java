/*
 * Hosts the whole visitor-management flow in one activity, swapping screens as fragments through
 * the base class's addFragment. Fragments reach it through VisitManagementCallback to open the
 * next screen, to read the visitors and vehicles chosen on the add-visit screen and to share one
 * settings object. They also report a submitted or canceled visit so the visits list reloads.
 * Launched with a visit id, it opens that visit's submitted-request screen; otherwise it starts at
 * the visits list.
 */
package mobi.ixtevan.raylibrary.features.visitor_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.AddExistingVehiclesFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.AddExistingVisitorsFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.add_new_vehicle.AddVehicleFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor.AddVisitorsFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.add_visit.AddVisitFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVehiclesListener;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVisitorsListener;
import mobi.ixtevan.raylibrary.features.visitor_management.di.VisitManagementComponent;
import mobi.ixtevan.raylibrary.features.visitor_management.history_visits.VisitsHistoryFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request.SubmittedVisitRequestFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request.VisitQrCodeFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.VisitsManagementFragment;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

public class VisitManagementActivity extends RayBaseActivity  implements VisitManagementCallback {
    /**
     * Bundle key used both for the launch intent extra and for the visit screens' arguments.
     */
    public static final String ARG_VISIT_ID = "ARG_VISIT_ID";
    public static final String ARG_UPDATE_IN_BG = "ARG_UPDATE_IN_BG";

    /**
     * Starts the activity straight on one visit. A null context does nothing.
     */
    public static void openVisit(Context context,int visitListItemId){
    if (context==null){
        return;
    }
    Intent intent = new Intent(context,VisitManagementActivity.class);
    intent.putExtra(ARG_VISIT_ID,visitListItemId);
        context.startActivity(intent);
    }
    private VisitManagementSettings settings;
    /**
     * Public so the hosted fragments can take their dependencies from it. It is built again each
     * time the activity is created.
     */
    public VisitManagementComponent visitComponent;

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate because the fragment manager restores earlier fragments
        // during that call, and they may need the component already set.
        visitComponent = App.getAppComponent().visitManagementComponent().create();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // After a recreation the fragment manager restores the screens itself.
        if (savedInstanceState != null) return;

        // Only the presence of the key decides the branch. The visit opens with updateInBg true,
        // which gives addFragment false for both flags, the same flags the visits list root screen
        // uses.
        if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey(ARG_VISIT_ID)){
            int visitId = getIntent().getExtras().getInt(ARG_VISIT_ID);
            openSubmittedVisitRequest(visitId, true);
        }else
        {
            openVisitManagementFragment();
        }
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_visit_management;
    }

    private void openVisitManagementFragment(){

        addFragment(new VisitsManagementFragment(),false, false);

    }

    @Override
    public void openAddVisitFragment(int visitVMId, boolean updateInBg) {
        AddVisitFragment fragment = new AddVisitFragment();
        if (visitVMId>-1){
            Bundle bundle = new Bundle();
            bundle.putSerializable(ARG_VISIT_ID,visitVMId);
            bundle.putSerializable(ARG_UPDATE_IN_BG,updateInBg);
            fragment.setArguments(bundle);
        }
        addFragment(fragment,true, false);
    }

    @Override
    public void openVisitsHistoryFragment() {
        addFragment(new VisitsHistoryFragment(),true, false);
    }

    @Override
    public void openSubmittedVisitRequest(int visitVMId, boolean updateInBg) {
        SubmittedVisitRequestFragment requestFragment = new SubmittedVisitRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_VISIT_ID,visitVMId);
        bundle.putSerializable(ARG_UPDATE_IN_BG,updateInBg);
        requestFragment.setArguments(bundle);
        addFragment(requestFragment,!updateInBg, !updateInBg);
    }

    @Override
    public void openAddVisitorFragment(AddVisitorsListener addVisitorsListener) {
        AddVisitorsFragment addVisitorsFragment = new AddVisitorsFragment();
        addVisitorsFragment.setCallbackListener(addVisitorsListener);
        addFragment(addVisitorsFragment);
    }

    @Override
    public void openAddExistingVisitorFragment(AddVisitorsListener addVisitorsListener) {
        AddExistingVisitorsFragment fragment = new AddExistingVisitorsFragment();
        fragment.setCallbackListener(addVisitorsListener);
        addFragment(fragment);
    }

    @Override
    public void openAddVehicleFragment(AddVehiclesListener listener) {
        AddVehicleFragment fragment = new AddVehicleFragment();
        fragment.setCallbackListener(listener);
        addFragment(fragment);
    }

    @Override
    public void openAddExistingVehicleFragment(AddVehiclesListener listener) {
        AddExistingVehiclesFragment fragment = new AddExistingVehiclesFragment();
        fragment.setCallbackListener(listener);
        addFragment(fragment);
    }

    @Override
    public void openEditExistingVisitorFragment(AddVisitorsListener addVisitorsListener,Visitor visitor) {
        AddVisitorsFragment addVisitorsFragment = AddVisitorsFragment.newInstance(visitor);
        addVisitorsFragment.setCallbackListener(addVisitorsListener);
        addFragment(addVisitorsFragment);
    }

    @Override
    public void onAddVisitSubmitted() {
        refreshVisitManagementList();
    }

    @Override
    public void onVisitCanceled() {
        refreshVisitManagementList();
    }

    @Override
    public List<Visitor> getSelectedVisitors() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AddVisitFragment.class.getName());
        if (fragment instanceof AddVisitFragment) {
            return ((AddVisitFragment) fragment).getSelectedVisitors();
        }
        return new ArrayList<>();
    }
    @Override
    public List<Vehicle> getSelectedVehicles() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AddVisitFragment.class.getName());
        if (fragment instanceof AddVisitFragment) {
            return ((AddVisitFragment) fragment).getSelectedVehicles();
        }
        return new ArrayList<>();
    }

    @Override
    public VisitManagementSettings getSettings() {
        return settings;
    }

    @Override
    public void setSettings(VisitManagementSettings settings) {
        this.settings = settings;
    }

    @Override
    public void openQrCodeFragment(String qrCode) {
        if (TextUtils.isEmpty(qrCode)){
            return;
        }
        VisitQrCodeFragment qrCodeFragment = new VisitQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VISIT_QR_CODE",qrCode);
        qrCodeFragment.setArguments(bundle);
        addFragment(qrCodeFragment,true, false);
    }

    private void refreshVisitManagementList(){
        // Found by the class-name tag, as above. With no list screen present, nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(VisitsManagementFragment.class.getName());
        if (fragment instanceof VisitsManagementFragment) {
            ((VisitsManagementFragment)fragment).refreshList();
        }
    }
}
