package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import android.text.TextUtils;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVehiclesApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GET VisitorManagement/GetVehicles?domain_id&user_id&page, answered with
 * {"response":{"vehicles":[...],"has_more":bool,"current_page":"1"}}.
 */
public class GetVehiclesApiAccess extends ApiAccess {

    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s).getJSONObject("response");

        ArrayList<Vehicle> vehicles = new ArrayList<>();
        JSONArray vehiclesArr = jsonObject.optJSONArray("vehicles");
        if (vehiclesArr != null) {
            for (int i = 0; i < vehiclesArr.length(); i++) {
                JSONObject jsonVehicle = vehiclesArr.optJSONObject(i);
                if (jsonVehicle != null) {
                    vehicles.add(new Vehicle(jsonVehicle));
                }
            }
        }

        boolean hasMore = jsonObject.optBoolean("has_more");
        String strCurrentPage = jsonObject.optString("current_page");
        int nCurrentPage = 0;

        if (!TextUtils.isEmpty(strCurrentPage)) {
            try {
                nCurrentPage = Integer.parseInt(strCurrentPage);
            }
            catch (Exception e) {}
        }

        return new GetVehiclesApiResponse(vehicles, nCurrentPage, hasMore);
    }

    public Single<ApiResponse> getVehicles(int page) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/GetVehicles";

        String strDomainId = DomainManager.getActiveDomainId();
        strUrl += "?" + "domain_id" + "=" + (strDomainId == null ? "null" : strDomainId);

        String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
        strUrl += "&" + "user_id" + "=" + strUserId;

        strUrl += "&page=" + page;

        return sendAuthenticatedGetRequest(strUrl);
    }
}
