/*
 * Uploads a user's identity document as a JSON POST, with the image inlined as base64 and the
 * document's details as separate fields. submitDocument reads every value from a
 * TripBookingUserDocument. processSuccessResult maps the reply to a success flag and an optional
 * message.
 */
package mobi.ixtevan.raylibrary.data.api.requests.trip_bookings;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingUserDocument;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.PostTripBookingUserDocumentApiResponse;

import org.json.JSONObject;

public class PostTripBookingUserDocumentApiAccess extends ApiAccess {
    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);

        String strStatus = "";
        if(jsonObject.has("status"))
            strStatus = jsonObject.getString("status");

        String strMessage = null;
        if(jsonObject.has("message"))
            strMessage = jsonObject.getString("message");

        return new PostTripBookingUserDocumentApiResponse(strStatus.equals("success"), strMessage);
    }

    public Single<ApiResponse> submitDocument(
            String strUserToken,
            TripBookingUserDocument document)
    {
        // All fields are put inside one try, so if any getter or put throws, the keys added so far
        // are still posted.
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("jstoken", strUserToken);
            jsonObject.put("user-token", strUserToken);
            // The fixed data-URI header is prepended here and the result is sent under the id key,
            // so getStrImageBase64 must return bare base64 with no prefix of its own.
            jsonObject.put("id", "data:@file/png;base64," + document.getStrImageBase64());
            // The document type is sent in its getValue() form. If getDocumentType() returns null,
            // the resulting exception ends the try and the fields after it are left out.
            jsonObject.put("document-type", document.getDocumentType().getValue());
            jsonObject.put("document-number", document.getDocumentNumber());
            jsonObject.put("country-code", document.getIssuingCountryCode());
            jsonObject.put("full-name", document.getFullname());
            // Issue and expiry dates are sent in the string form the model already holds; no date
            // conversion happens here.
            jsonObject.put("issue-date", document.getStrIssueDate());
            jsonObject.put("expiry-date", document.getStrExpiryDate());
        }
        catch(Exception e){}

        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/user/upload-user-id";
        return sendUnauthenticatedPostRequest(strUrl, jsonObject);
    }
}
