/*
 * Binds earlier vehicles into the shared existing-items list: the plate is the row's name and
 * colour, make, model and year form the details line. Tapping anywhere on the row flips the
 * checkbox, so the row and the box both report through the same checked-change path.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.listing;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.ExistingItemsAdapter;

/**
 * Rows of earlier vehicles. Tapping a row or its checkbox ticks the vehicle for the visit.
 */
public class AddExistingVehiclesAdapter extends ExistingItemsAdapter<Vehicle> {

    public AddExistingVehiclesAdapter(Context context, AddExistingContract.Presenter presenter, OnCallbackListener listener) {
        super(context, presenter, listener, R.layout.item_existing_vehicle);
    }

    @Override
    protected String getName(Vehicle vehicle) {
        return vehicle.getPlateNumber();
    }

    @Override
    protected String getDetails(Vehicle vehicle) {
        // Empty parts are skipped, so a vehicle with no colour shows e.g. "Toyota Corolla 2019"
        // rather than starting with a space.
        return join(" ", vehicle.getColor(), vehicle.getMake(), vehicle.getModel(), vehicle.getYear());
    }

    @Override
    protected void bindRowClick(View itemView, CheckBox cbSelect, Vehicle vehicle) {
        // toggle() fires the checkbox listener set just before this call in bind, so a row tap
        // updates the item's selected flag and tells the listener.
        itemView.setOnClickListener(view -> cbSelect.toggle());
    }

    public interface OnCallbackListener extends ExistingItemsAdapter.OnCallbackListener<Vehicle> {
    }
}
