package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;

/**
 * The visit's vehicles, one row each (plate, make and model). On the add-visit form the rows can
 * be deleted and two buttons add a new or an existing vehicle; on a submitted visit the rows are
 * read-only.
 */
public class VehiclesFieldView extends VisitDataFieldView {

    private LinearLayout rowsContainer;
    private TextView tvEmpty;
    private View actionsContainer;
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
    protected void onViewInflated() {
        rowsContainer = findViewById(R.id.rowsContainer);
        tvEmpty = findViewById(R.id.tvEmpty);
        actionsContainer = findViewById(R.id.actionsContainer);
        findViewById(R.id.btnAddNew).setOnClickListener(v -> {
            if (listener != null) listener.onAddNewVehicleClicked();
        });
        findViewById(R.id.btnAddExisting).setOnClickListener(v -> {
            if (listener != null) listener.onAddExistingVehicleClicked();
        });
    }

    /**
     * Editable mode: shows the add buttons and reports them, and row deletions, to the listener.
     */
    public void setup(VehicleFieldCallbackListener listener) {
        this.listener = listener;
        actionsContainer.setVisibility(VISIBLE);
    }

    /**
     * Shows the vehicles without add buttons; editable adds a delete button to each row.
     */
    public void setup(List<Vehicle> vehicles, boolean editable) {
        actionsContainer.setVisibility(GONE);
        addVehicleRowFields(vehicles, editable);
    }

    /**
     * Redraws all rows from the list, e.g. "ABC123 Toyota Corolla". A deleted row disappears at
     * once and the listener is told, so it can drop the vehicle from its list.
     */
    public void addVehicleRowFields(List<Vehicle> vehicles, boolean editable) {
        rowsContainer.removeAllViews();
        boolean empty = vehicles == null || vehicles.isEmpty();
        tvEmpty.setVisibility(empty && !editable ? VISIBLE : GONE);
        if (empty) return;

        for (Vehicle vehicle : vehicles) {
            View[] row = new View[1];
            row[0] = addRow(rowsContainer, join(vehicle.getPlateNumber(), vehicle.getMake(), vehicle.getModel()),
                    editable ? () -> {
                        rowsContainer.removeView(row[0]);
                        if (listener != null) listener.onVehicleDeleted(vehicle);
                    } : null);
        }
    }

    /**
     * Resubmitting keeps the earlier vehicles as editable rows and offers the add buttons again.
     */
    public void setupResubmitMode(List<Vehicle> vehicles) {
        actionsContainer.setVisibility(VISIBLE);
        addVehicleRowFields(vehicles, true);
    }
}
