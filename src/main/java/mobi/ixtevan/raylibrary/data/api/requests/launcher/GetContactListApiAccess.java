/*
 * Builds the contacts URL from the active domain and a last-update time, sends it with the
 * session, and turns the answer's contact objects into User objects in a
 * GetContactListApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.launcher;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.launcher.GetContactListApiResponse;
import mobi.ixtevan.raylibrary.object.chat.User;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;

/**
 * The active domain's contacts changed since a time (0 for all):
 * GET main/api/v1/Contacts/GetContacts?domain_id&last_updated=<ms> gives
 * {"response":{"contacts":[{"id","fname","lname","nickname","avatarurl","mobile_number","deleted"}]}}.
 */
public class GetContactListApiAccess extends ApiAccess {

    public Single<ApiResponse> requestGetContacts(long lastUpdatedTime) {
        String domainId = DomainManager.getActiveDomainId();
        // A missing active domain is sent as the literal text "null". For example, domain "7" and
        // time 0 give "Contacts/GetContacts?domain_id=7&last_updated=0".
        String url = RayUrlServer.getMainUrl("1") + "Contacts/GetContacts"
                + "?domain_id=" + (domainId == null ? "null" : domainId)
                + "&last_updated=" + lastUpdatedTime;
        return sendAuthenticatedGetRequest(url);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        // Any exception here or in the loop is turned into BAD_RESPONSE by ApiAccess, so an answer
        // without "response" fails the whole request.
        JSONObject response = new JSONObject(result).getJSONObject("response");
        ArrayList<User> contacts = new ArrayList<>();
        // A missing contacts array gives an empty list, not an error.
        JSONArray array = response.optJSONArray("contacts");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Entries are read with getJSONObject, not skipped, so one entry that is not an
                // object fails the whole list.
                contacts.add(new User(array.getJSONObject(i)));
            }
        }
        return new GetContactListApiResponse(contacts);
    }
}
