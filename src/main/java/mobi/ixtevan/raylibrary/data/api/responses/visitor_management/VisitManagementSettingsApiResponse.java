/*
 * Wraps the settings object that the settings request parses from the "response" object; the
 * object is stored once and returned as is.
 */
package mobi.ixtevan.raylibrary.data.api.responses.visitor_management;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * The domain's visit form settings.
 */
public class VisitManagementSettingsApiResponse extends ApiResponse {

    private final VisitManagementSettings settings;

    /**
     * The settings request passes in a settings object built fresh from each answer.
     */
    public VisitManagementSettingsApiResponse(VisitManagementSettings settings) {
        this.settings = settings;
    }

    public VisitManagementSettings getSettings() {
        return settings;
    }
}
