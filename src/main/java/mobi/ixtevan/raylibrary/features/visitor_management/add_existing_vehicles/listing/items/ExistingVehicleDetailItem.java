package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.listing.items;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingDetailItem;

/**
 * A row showing one earlier vehicle, with whether its box is ticked.
 */
public class ExistingVehicleDetailItem extends ExistingDetailItem<Vehicle> {

    public ExistingVehicleDetailItem(Vehicle vehicle) {
        super(vehicle);
    }

    public Vehicle getVehicle() {
        return getValue();
    }
}
