package mobi.ixtevan.raylibrary.features.visitor_management.common.callback;

import java.util.List;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;

/**
 * Receives the vehicles picked on an add-vehicle screen.
 */
public interface AddVehiclesListener {

    /**
     * One new vehicle.
     */
    void onAddVehicleCompleted(Vehicle newVehicle);

    /**
     * The existing vehicles ticked in the list.
     */
    void onAddVehiclesCompleted(List<Vehicle> newVehicles);
}
