package mobi.ixtevan.raylibrary.object;

import android.text.TextUtils;

import java.io.Serializable;

import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.Domain.DomainManager;

/**
 * A feature of a domain (a community), e.g. "visit_management" or "dues": its key (name), the
 * family it belongs to, the name shown to users and its icon (URL) and colour (hex without "#", ""
 * for none). A domain may rename a feature (setDomainCustomization).
 */
public class Feature implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String family;
    private String displayName;
    private String icon;
    private String color;
    private String domainCustomization;
    private FeatureSettings settings;

    public Feature() {
    }

    /**
     * Reads {"id", "name", "family", "display_name", "icon", "color", "settings"}.
     */
    public Feature(JSONObject json) {
        if (json == null) return;
        id = json.optString("id");
        name = json.optString("name");
        family = json.optString("family");
        displayName = json.optString("display_name");
        icon = json.optString("icon");
        color = json.optString("color");
        JSONObject settingsJson = json.optJSONObject("settings");
        settings = settingsJson != null ? new FeatureSettings(settingsJson) : null;
    }

    /**
     * The feature's own texts and switches from its "settings" object; null when it has none.
     */
    public FeatureSettings getSettings() {
        return settings;
    }

    /**
     * The display name of the active domain's feature with this key, or the key itself when the
     * domain has no such feature.
     */
    public static String getDisplayNameByName(String name) {
        if (DomainManager.getActiveDomain() != null) {
            Feature feature = DomainManager.getActiveDomain().getFeatureByName(name);
            if (feature != null) return feature.getDisplayName();
        }
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    /**
     * The domain's own name for the feature when it set one, else the feature's display name, else
     * its key.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(domainCustomization)) return domainCustomization;
        if (!TextUtils.isEmpty(displayName)) return displayName;
        return name;
    }

    public void setDomainCustomization(String domainCustomization) {
        this.domainCustomization = domainCustomization;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color == null ? "" : color;
    }
}
