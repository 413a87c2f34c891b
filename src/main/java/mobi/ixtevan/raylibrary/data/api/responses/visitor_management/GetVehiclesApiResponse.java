/*
 * Holds the vehicle list together with its page number and a flag for whether another page
 * follows; all three are set once in the constructor and returned unchanged.
 */
package mobi.ixtevan.raylibrary.data.api.responses.visitor_management;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * One page of the user's earlier vehicles.
 */
public class GetVehiclesApiResponse extends ApiResponse {

    private final ArrayList<Vehicle> vehicles;
    /**
     * This is the page number the caller reports for this page; nothing here computes or checks
     * it.
     */
    private final int pageNumber;
    private final boolean hasMore;

    public GetVehiclesApiResponse(ArrayList<Vehicle> vehicles, int pageNumber, boolean hasMore) {
        this.vehicles = vehicles;
        this.pageNumber = pageNumber;
        this.hasMore = hasMore;
    }

    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
