/*
 * Shows the visit's vehicles as rows through the shared rows field, which redraws them from a list
 * and offers delete and add buttons in editable mode. The listener given to setup receives row
 * deletions and clicks on both add buttons. Until setup is called the listener is null, so those
 * events are dropped.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;

/**
 * The visit's vehicles, one row each (plate, make and model).
 */
public class VehiclesFieldView extends RowsFieldView<Vehicle> {

    /**
     * Set only by setup(listener), and stays null in read-only use.
     */
    private VehicleFieldCallbackListener listener;

    public VehiclesFieldView(Context context) {
        super(context);
    }

    public VehiclesFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VehiclesFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_vehicles_field;
    }

    @Override
    protected int getTitleRes() {
        return R.string.visit_field_vehicles;
    }

    @Override
    protected String rowText(Vehicle vehicle) {
        // Example: "ABC123 Toyota Corolla".
        return join(vehicle.getPlateNumber(), vehicle.getMake(), vehicle.getModel());
    }

    @Override
    protected void onRowDeleted(Vehicle vehicle) {
        // The row is already removed from the screen at this point. The owner must drop the
        // vehicle from its own list, or the next redraw brings the row back.
        if (listener != null) listener.onVehicleDeleted(vehicle);
    }

    @Override
    protected void onAddNewClicked() {
        if (listener != null) listener.onAddNewVehicleClicked();
    }

    @Override
    protected void onAddExistingClicked() {
        if (listener != null) listener.onAddExistingVehicleClicked();
    }

    /**
     * Editable mode: shows the add buttons and reports them, and row deletions, to the listener.
     */
    public void setup(VehicleFieldCallbackListener listener) {
        this.listener = listener;
        // Only shows the add buttons. The rows are drawn separately by addVehicleRowFields.
        showActions();
    }

    public void addVehicleRowFields(List<Vehicle> vehicles, boolean editable) {
        // Every call clears the container and redraws all rows. With editable true, each row gets
        // a delete button that ends in onRowDeleted.
        showRows(vehicles, editable);
    }
}
