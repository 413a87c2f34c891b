package mobi.ixtevan.raylibrary.comm;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonArray;

import mobi.ixtevan.http.FooPetition;
import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.comm.handlers.CategoriesHandler;
import mobi.ixtevan.raylibrary.comm.handlers.DealsCategoriesHandler;
import mobi.ixtevan.raylibrary.comm.handlers.FeaturesListHandler;
import mobi.ixtevan.raylibrary.comm.handlers.FormFieldsHandler;
import mobi.ixtevan.raylibrary.comm.handlers.PollsSurveysHandler;
import mobi.ixtevan.raylibrary.comm.handlers.ReportedFormHandler;
import mobi.ixtevan.raylibrary.comm.handlers.RestaurantsHandler;
import mobi.ixtevan.raylibrary.comm.handlers.SubmittedFormHandler;
import mobi.ixtevan.raylibrary.comm.handlers.UsersHandler;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;

import org.json.JSONException;

/**
 * The app's framework requests. Each method builds the request (not yet run) with the handler that
 * reads its answer; the caller sets a listener and runs it. Paths are relative to the main server
 * (main/api/v1/, set on FooPetition by App); forms requests go to main/api/v3/.
 */
public class Petition {

    private Petition() {
    }

    /**
     * The full address of a forms request, on version 3 of the main API.
     */
    public static String formsVersion3(String path) {
        return RayUrlServer.getMainUrl("3") + path;
    }

    public static FooPetition getDealsCategories(Activity activity, String domainId, String search) {
        return new FooPetition(activity, "getDealsCategories", FooPetition.GET, "Deals/GetCategories", new DealsCategoriesHandler())
                .addParam("domain_id", domainId)
                .addParam("search", search);
    }

    public static FooPetition getDues(Context context, String domainId, String type, String search) {
        return new FooPetition(context, "getDues", FooPetition.GET, "Dues/GetCategories", new CategoriesHandler(CategoriesHandler.ItemType.DUES))
                .addParam("domain_id", domainId)
                .addParam("type", type)
                .addParam("search", search);
    }

    public static FooPetition getSurveys(Context context, String domainId, String search) {
        return new FooPetition(context, "getSurveys", FooPetition.GET, "PollsSurveys/Get", new PollsSurveysHandler())
                .addParam("domain_id", domainId)
                .addParam("search", search);
    }

    public static FooPetition getArchivedSurveys(Context context, String domainId) {
        return new FooPetition(context, "getArchivedSurveys", FooPetition.GET, "PollsSurveys/GetArchived", new PollsSurveysHandler())
                .addParam("domain_id", domainId);
    }

    public static FooPetition getRestaurants(Context context, String domainId, String search) {
        return new FooPetition(context, "getRestaurants", FooPetition.GET, "FoodDelivery/GetRestaurants", new RestaurantsHandler())
                .addParam("domain_id", domainId)
                .addParam("search", search);
    }

    /**
     * Emails the profile (a user or a community) with this id, in the active domain.
     */
    public static FooPetition sendEmail(Context context, String id, String subject, String body) {
        return new FooPetition(context, "sendEmail", FooPetition.POST, "Profiles/SendEmail", new BaseHandler())
                .addParam("domain_id", DomainManager.getActiveDomainId())
                .addParam("id", id)
                .addParam("subject", subject)
                .addParam("body", body);
    }

    /**
     * The domain's contacts changed since lastUpdated (ms; 0 for all).
     */
    public static FooPetition getContacts(Context context, String domainId, long lastUpdated) {
        return new FooPetition(context, "getContacts", FooPetition.GET, "Contacts/GetContacts", new UsersHandler())
                .addParam("domain_id", domainId)
                .addParam("last_updated", lastUpdated);
    }

    /**
     * The features, home categories and attendance settings of the domain.
     */
    public static FooPetition getFeaturesList(Context context, Domain domain) {
        return new FooPetition(context, "getFeaturesList", FooPetition.GET, "Features/Get", new FeaturesListHandler())
                .addParam("domain_id", domain.getId());
    }

    public static FooPetition getFormsCategories(Context context, String domainId, String featureId, String featureName, String search) {
        return new FooPetition(context, "getFormsCategories", FooPetition.GET, formsVersion3("Forms/GetCategories"), new CategoriesHandler(CategoriesHandler.ItemType.FORMS))
                .addParam("domain_id", domainId)
                .addParam("feature_id", featureId)
                .addParam("feature_name", featureName)
                .addParam("search", search);
    }

    /**
     * One page (from 1) of the forms the user sent, or received when isReceived; the archived ones
     * when archived.
     */
    public static FooPetition getSubmittedList(Context context, String domainId, String featureId, String featureName,
                                               String search, int page, boolean isReceived, boolean archived) {
        return new FooPetition(context, "getSubmittedList", FooPetition.GET, formsVersion3("Forms/GetSubmittedList"), new ReportedFormHandler())
                .addParam("domain_id", domainId)
                .addParam("feature_id", featureId)
                .addParam("feature_name", featureName)
                .addParam("search", search)
                .addParam("page", page)
                .addParam("is_received", isReceived ? 1 : 0)
                .addParam("archived", archived ? 1 : 0);
    }

    public static FooPetition getSubmittedForm(Context context, String domainId, String featureId, String featureName, int formId) {
        return new FooPetition(context, "getSubmittedForm", FooPetition.GET, formsVersion3("Forms/GetSubmittedFormById"), new SubmittedFormHandler())
                .addParam("domain_id", domainId)
                .addParam("feature_id", featureId)
                .addParam("feature_name", featureName)
                .addParam("id", formId);
    }

    /**
     * The dynamic fields of a form to fill: of the form with formId, or of the feature's one form
     * when formId is null (features such as "booking_requests").
     */
    public static FooPetition getFormFields(Context context, String domainId, String featureId, String featureName, String formId) {
        return new FooPetition(context, "getFormFields", FooPetition.GET, formsVersion3("Forms/GetFormFields"), new FormFieldsHandler())
                .addParam("domain_id", domainId)
                .addParam("feature_id", featureId)
                .addParam("feature_name", featureName)
                .addParam("form_id", formId);
    }

    /**
     * Sends a filled form: fields holds one {"id", "value"} object per field
     * (DynamicFieldLayout.getJsonDynamicFieldValues); formId is null for the feature's one form.
     */
    public static FooPetition submitForm(Context context, String domainId, String featureId, String featureName, String formId,
                                         JsonArray fields) {
        JSONArray fieldsJson;
        try {
            fieldsJson = new JSONArray(fields.toString());
        } catch (JSONException e) {
            // Gson always writes a valid array, so this is not reached.
            fieldsJson = new JSONArray();
        }
        return new FooPetition(context, "submitForm", FooPetition.POST, formsVersion3("Forms/SubmitForm"), new BaseHandler())
                .addParam("domain_id", domainId)
                .addParam("feature_id", featureId)
                .addParam("feature_name", featureName)
                .addParam("form_id", formId)
                .addParam("fields", fieldsJson);
    }
}
