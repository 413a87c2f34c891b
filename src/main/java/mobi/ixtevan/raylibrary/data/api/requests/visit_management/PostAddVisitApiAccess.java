/*
 * Creates or updates a visit, and edits a single visitor, through authenticated JSON POSTs to the
 * main Ray server. addVisit serializes a Visit with the active domain id and user id, then lists
 * its visitors and vehicles. Each visitor or vehicle is sent either as a bare id reference or as a
 * full record, depending on whether its id is zero. editVisitor sends one visitor's details under
 * a visitor key. processSuccessResult turns the reply to either call into an empty
 * PostAddVisitApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.PostAddVisitApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostAddVisitApiAccess extends ApiAccess {
    @Override
    protected ApiResponse processSuccessResult(String s) {
        // The body text is never read, so the response object carries no data from the server.
        return new PostAddVisitApiResponse();
    }

    /**
     * Start time, end time and purpose are sent as the Visit returns them. The whole body is built
     * in one try, so any failure while building it falls through to the null-body post at the end.
     */
    public Single<ApiResponse> addVisit(Visit visit) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/AddVisit";

        try {
            JSONObject jsonObject = new JSONObject();

            // domain_id can be null when no domain is active. JSONObject.put with a null value
            // removes the key rather than storing null, so the field is then left out.
            jsonObject.put("domain_id", DomainManager.getActiveDomainId());

            String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
            jsonObject.put("user_id", strUserId);

            jsonObject.put("start_time", visit.getStartTime());
            jsonObject.put("end_time", visit.getEndTime());
            jsonObject.put("visit_purpose", visit.getPurpose());

            // A resubmitted visit is sent with its id, so the server updates it.
            if(visit.getId() != 0)
                jsonObject.put("visit_id", visit.getId());

            // visitors
            JSONArray jsonArrayVisitors = new JSONArray();

            // A null visitor list still produces an empty visitors array, so the key is present
            // whenever the body builds.
            ArrayList<Visitor> visitors = visit.getVisitors();

            if(visitors != null) {
                Visitor visitor;

                for(int i = 0; i < visitors.size(); i++) {
                    visitor = visitors.get(i);

                    // A nonzero id is sent alone, as a reference. Only id 0 sends the full
                    // details, so visitors with ids 12 and 0 give [{"id":12},{first_name,...}].
                    if(visitor.getId() != 0) {
                        JSONObject jsonVisitor = new JSONObject();
                        jsonVisitor.put("id", visitor.getId());
                        jsonArrayVisitors.put(jsonVisitor);
                    }
                    else {
                        JSONObject jsonVisitor = new JSONObject();

                        // Each detail field is added only when it is non-null, so a new visitor
                        // with no email just has no email key.
                        String strFirstName = visitor.getFirstName();
                        if(strFirstName != null)
                            jsonVisitor.put("first_name", strFirstName);

                        String strLastName = visitor.getLastName();
                        if(strLastName != null)
                            jsonVisitor.put("last_name", strLastName);

                        String strIdNumber = visitor.getIdNumber();
                        if(strIdNumber != null)
                            jsonVisitor.put("id_num", strIdNumber);

                        String strEmail = visitor.getEmail();
                        if(strEmail != null)
                            jsonVisitor.put("email", strEmail);

                        String strNationality = visitor.getNationality();
                        if(strNationality != null)
                            jsonVisitor.put("nationality", strNationality);

                        // Array order follows the order of getVisitors().
                        jsonArrayVisitors.put(jsonVisitor);
                    }
                }
            }

            jsonObject.put("visitors", jsonArrayVisitors);

            // vehicles
            JSONArray jsonArrayVehicles = new JSONArray();

            // Vehicles follow the same rule as visitors. A nonzero id sends a reference, id 0
            // sends the full record, and a null list sends an empty array.
            ArrayList<Vehicle> vehicles = visit.getVehicles();

            if(vehicles != null) {
                Vehicle vehicle;

                for(int i = 0; i < vehicles.size(); i++) {
                    vehicle = vehicles.get(i);

                    if(vehicle.getId() != 0) {
                        JSONObject jsonVehicle = new JSONObject();
                        jsonVehicle.put("id", vehicle.getId());
                        jsonArrayVehicles.put(jsonVehicle);
                    }
                    else {
                        JSONObject jsonVehicle = new JSONObject();
                        // These vehicle fields have no null checks, but put with a null value
                        // removes the key, so a null plate, owner, make, model or color is simply
                        // left out.
                        jsonVehicle.put("plate_num", vehicle.getPlateNumber());
                        jsonVehicle.put("owner", vehicle.getOwner());
                        jsonVehicle.put("make", vehicle.getMake());
                        jsonVehicle.put("model", vehicle.getModel());
                        jsonVehicle.put("color", vehicle.getColor());
                        jsonVehicle.put("year", vehicle.getYear());
                        jsonArrayVehicles.put(jsonVehicle);
                    }
                }
            }

            jsonObject.put("vehicles", jsonArrayVehicles);

            // On success the request is returned from inside the try, so the null-body send below
            // runs only after an exception.
            return sendAuthenticatedPostRequest(strUrl, jsonObject);
        }
        catch (Exception e) {}

        // Reached only when building the body threw; the request still goes out, with null passed
        // as the body.
        return sendAuthenticatedPostRequest(strUrl, null);
    }

    /**
     * Posts to updateVisitorDetails with the same domain and user fields as addVisit, and with the
     * visitor nested under the visitor key.
     */
    public Single<ApiResponse> editVisitor(Visitor visitor) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/updateVisitorDetails";

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("domain_id", DomainManager.getActiveDomainId());
            String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
            jsonObject.put("user_id", strUserId);

            JSONObject jsonVisitor = new JSONObject();
            // The id is always sent here, even when it is zero, whereas in addVisit a nonzero id
            // takes the place of the details.
            jsonVisitor.put("id", visitor.getId());

            // The detail fields follow the same skip-if-null rule that addVisit uses for new
            // visitors.
            String strFirstName = visitor.getFirstName();
            if(strFirstName != null)
                jsonVisitor.put("first_name", strFirstName);

            String strLastName = visitor.getLastName();
            if(strLastName != null)
                jsonVisitor.put("last_name", strLastName);

            String strIdNumber = visitor.getIdNumber();
            if(strIdNumber != null)
                jsonVisitor.put("id_num", strIdNumber);

            String strEmail = visitor.getEmail();
            if(strEmail != null)
                jsonVisitor.put("email", strEmail);

            String strNationality = visitor.getNationality();
            if(strNationality != null)
                jsonVisitor.put("nationality", strNationality);

            jsonObject.put("visitor", jsonVisitor);

            return sendAuthenticatedPostRequest(strUrl, jsonObject);
        }
        catch (Exception e) {}

        // As in addVisit, this runs only when the body could not be built, and it posts with a
        // null body.
        return sendAuthenticatedPostRequest(strUrl, null);
    }
}
