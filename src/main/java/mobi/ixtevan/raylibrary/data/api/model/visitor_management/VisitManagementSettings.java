package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import org.json.JSONObject;

/**
 * The domain's visit form settings: terms shown under the form, whether the purpose is shown and
 * required, and the visitor and vehicle field states.
 */
public class VisitManagementSettings {

    private final String termsAndConditions;
    private final boolean purposeVisible;
    private final boolean purposeRequired;
    private final VisitorSettings visitorSettings;
    private final VehicleSettings vehicleSettings;

    public VisitManagementSettings(JSONObject o) {
        termsAndConditions = o.isNull("terms_and_conditions") ? null : o.optString("terms_and_conditions");
        purposeVisible = o.optBoolean("is_purpose_visible");
        // A hidden purpose is never required.
        purposeRequired = purposeVisible && o.optBoolean("is_purpose_required");
        visitorSettings = new VisitorSettings(o.optJSONObject("visitor_fields"));
        vehicleSettings = new VehicleSettings(o.optJSONObject("vehicle_fields"));
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public boolean isPurposeVisible() {
        return purposeVisible;
    }

    public boolean isPurposeRequired() {
        return purposeRequired;
    }

    public VisitorSettings getVisitorSettings() {
        return visitorSettings;
    }

    public VehicleSettings getVehicleSettings() {
        return vehicleSettings;
    }
}
