package mobi.ixtevan.raylibrary.Domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettingsStore;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.HomeCategory;
import mobi.ixtevan.raylibrary.utils.S;

/**
 * Keeps the user's domains and which one is active, in the app's preferences (so they go with
 * S.prefs.clearPrefs). Every screen reads the active domain from here.
 */
public final class DomainManager {

    private static final String KEY_DOMAINS = "domains";
    private static final String KEY_ACTIVE_DOMAIN_ID = "active_domain_id";

    private static final Gson GSON = new Gson();

    /**
     * The last stored text and the domains parsed from it, so reads don't parse again while
     * nothing changed.
     */
    private static String cachedJson;
    private static LinkedHashMap<String, Domain> cachedDomains;

    private DomainManager() {
    }

    private static SharedPreferences prefs() {
        return App.get().getSharedPreferences(S.Prefs.FILE, Context.MODE_PRIVATE);
    }

    /**
     * The domains by id, in the order the server listed them; empty before the first sync.
     */
    public static synchronized LinkedHashMap<String, Domain> getDomains() {
        String json = prefs().getString(KEY_DOMAINS, null);
        if (json == null) {
            cachedJson = null;
            cachedDomains = new LinkedHashMap<>();
            return cachedDomains;
        }
        if (!json.equals(cachedJson) || cachedDomains == null) {
            LinkedHashMap<String, Domain> map = new LinkedHashMap<>();
            try {
                Domain[] domains = GSON.fromJson(json, Domain[].class);
                if (domains != null) {
                    for (Domain domain : domains) {
                        map.put(domain.getId(), domain);
                    }
                }
            } catch (Exception e) {
                // unreadable: treated as no domains
            }
            cachedJson = json;
            cachedDomains = map;
        }
        return cachedDomains;
    }

    private static synchronized void saveDomains(LinkedHashMap<String, Domain> domains) {
        String json = GSON.toJson(new ArrayList<>(domains.values()).toArray(new Domain[0]));
        prefs().edit().putString(KEY_DOMAINS, json).commit();
        cachedJson = json;
        cachedDomains = domains;
    }

    /**
     * The id of the active domain, or null when there is no domain.
     */
    public static synchronized String getActiveDomainId() {
        Domain active = getActiveDomain();
        return active == null ? null : active.getId();
    }

    /**
     * The active domain; the first domain when none was chosen; null when there is no domain.
     */
    public static synchronized Domain getActiveDomain() {
        LinkedHashMap<String, Domain> domains = getDomains();
        if (domains.isEmpty()) return null;
        String activeId = prefs().getString(KEY_ACTIVE_DOMAIN_ID, null);
        Domain active = activeId == null ? null : domains.get(activeId);
        return active != null ? active : domains.values().iterator().next();
    }

    /**
     * Whether the active domain offers the feature with this key.
     */
    public static synchronized boolean hasFeature(String featureName) {
        Domain active = getActiveDomain();
        return active != null && active.getFeatureByName(featureName) != null;
    }

    /**
     * Stores the user's domains. A domain already known keeps its synced features and home
     * sections. The active domain stays active when it is still listed; otherwise the app's
     * configured domain, else the first one, becomes active. Returns false (and stores nothing)
     * when the list is empty.
     */
    public static synchronized boolean storeDomains(ArrayList<Domain> domains) {
        if (domains == null || domains.isEmpty()) return false;

        LinkedHashMap<String, Domain> old = getDomains();
        LinkedHashMap<String, Domain> updated = new LinkedHashMap<>();
        for (Domain domain : domains) {
            if (domain == null || TextUtils.isEmpty(domain.getId())) continue;
            Domain known = old.get(domain.getId());
            if (known != null) {
                domain.setFeatures(known.getFeatures());
                domain.setHomeCategories(known.getHomeCategories());
            }
            updated.put(domain.getId(), domain);
        }
        if (updated.isEmpty()) return false;

        String activeId = prefs().getString(KEY_ACTIVE_DOMAIN_ID, null);
        if (activeId == null || !updated.containsKey(activeId)) {
            String configured = AppConfig.domainId == null ? null : String.valueOf(AppConfig.domainId);
            activeId = configured != null && updated.containsKey(configured)
                    ? configured
                    : updated.keySet().iterator().next();
        }
        prefs().edit().putString(KEY_ACTIVE_DOMAIN_ID, activeId).commit();
        saveDomains(updated);
        return true;
    }

    /**
     * Replaces the active domain's features and home sections with freshly synced ones and keeps
     * its attendance settings (when it has any) for the attendance screens.
     */
    public static synchronized void updateCurrentDomainData(ArrayList<Feature> features,
                                                            ArrayList<HomeCategory> categories,
                                                            AttendanceSettings attendanceSettings) {
        Domain active = getActiveDomain();
        if (active == null) return;
        active.setFeatures(features);
        active.setHomeCategories(categories);
        updateDomain(active);
        if (attendanceSettings != null) {
            AttendanceSettingsStore.storeAttendanceSettings(active.getId(), attendanceSettings);
        }
    }

    /**
     * Stores a changed domain in place of the one with the same id.
     */
    public static synchronized void updateDomain(Domain domain) {
        if (domain == null || domain.getId() == null) return;
        LinkedHashMap<String, Domain> domains = new LinkedHashMap<>(getDomains());
        domains.put(domain.getId(), domain);
        saveDomains(domains);
    }

    /**
     * Makes the domain active, then runs onActivated (e.g. reload its data).
     */
    public static synchronized void setActiveDomainID(Domain domain, Runnable onActivated) {
        if (domain == null) return;
        prefs().edit().putString(KEY_ACTIVE_DOMAIN_ID, domain.getId()).commit();
        if (onActivated != null) onActivated.run();
    }
}
