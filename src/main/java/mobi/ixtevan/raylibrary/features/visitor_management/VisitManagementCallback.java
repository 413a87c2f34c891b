/*
 * Contract between the visitor-management screens and the activity that hosts them. It covers
 * calls to open each screen, often with a listener that receives the chosen visitors or vehicles,
 * and events that a visit was submitted or canceled. It also covers reads of the current selection
 * on the add-visit screen and a get/set pair for one settings object kept by the host.
 */
package mobi.ixtevan.raylibrary.features.visitor_management;

import java.util.List;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVehiclesListener;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVisitorsListener;

public interface VisitManagementCallback {
    void openAddVisitFragment(int visitId, boolean updateInbg);
    void openAddVisitorFragment(AddVisitorsListener addVisitorsListener);
    void openAddExistingVisitorFragment(AddVisitorsListener addVisitorsListener);
    void openAddVehicleFragment(AddVehiclesListener listener);
    void openAddExistingVehicleFragment(AddVehiclesListener listener);
    void openEditExistingVisitorFragment(AddVisitorsListener addVisitorsListener, Visitor visitor);
    void openVisitsHistoryFragment();
    /**
     * updateInBg is passed on to the opened screen in its arguments.
     */
    void openSubmittedVisitRequest(int visitVMId, boolean updateInBg);
    void onAddVisitSubmitted();
    void onVisitCanceled();
    void openQrCodeFragment(String qrCode);
    List<Visitor> getSelectedVisitors();
    List<Vehicle> getSelectedVehicles();
    VisitManagementSettings getSettings();

    void setSettings(VisitManagementSettings settings);
}
