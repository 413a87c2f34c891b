package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.listing.items;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;

/**
 * A row showing one earlier vehicle, with whether its box is ticked.
 */
public class ExistingVehicleDetailItem extends ExistingListItem {

    private final Vehicle vehicle;
    private boolean selected;

    public ExistingVehicleDetailItem(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getType() {
        return TYPE_DETAIL;
    }
}
