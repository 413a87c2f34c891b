/*
 * Lazily created singleton that answers two questions about features: which keys are enabled,
 * taken from FeatureActionHelper's openers, and which drawable the app shows for a key, taken from
 * a static table. Icon lookup tries the feature's name and then its family, the same order
 * FeatureActionHelper uses to open it. The two tables are independent, so a key can have an icon
 * without opening anything (ROOM_BOOKING) or open without an icon (NOTIFICATIONS).
 */
package mobi.ixtevan.raylibrary.utils.features;

import java.util.HashMap;
import java.util.HashSet;

import mobi.ixtevan.raylibrary.constant.FeaturesConstants;
import mobi.ixtevan.raylibrary.constant.IconsConstants;
import mobi.ixtevan.raylibrary.object.Feature;

/**
 * Which features the app can open, and the app's own icon for a feature key.
 */
public final class FeaturesHandler {

    private static FeaturesHandler instance;

    /**
     * Feature key to the drawable named for it in IconsConstants.
     */
    private static final HashMap<String, Integer> ICONS = new HashMap<>();

    static {
        // Filled once at class load and not written after; a key missing here resolves to icon 0.
        ICONS.put(FeaturesConstants.ROOM_BOOKING, IconsConstants.ICON_BOOKING);
        ICONS.put(FeaturesConstants.CONTACTS, IconsConstants.ICON_CONTACTS);
        ICONS.put(FeaturesConstants.DEALS, IconsConstants.ICON_DISCOUNTS);
        ICONS.put(FeaturesConstants.DONATIONS, IconsConstants.ICON_DONATIONS);
        ICONS.put(FeaturesConstants.DUES, IconsConstants.ICON_DUES);
        ICONS.put(FeaturesConstants.EVENTS, IconsConstants.ICON_EVENTS);
        ICONS.put(FeaturesConstants.FEED, IconsConstants.ICON_FEED);
        ICONS.put(FeaturesConstants.CLASSES, IconsConstants.ICON_FITNESS_CLASSES);
        ICONS.put(FeaturesConstants.MENTOR_PROFILES, IconsConstants.ICON_MENTORS);
        ICONS.put(FeaturesConstants.NEWS, IconsConstants.ICON_NEWS);
        ICONS.put(FeaturesConstants.DELIVERY, IconsConstants.ICON_ORDER_FOOD);
        ICONS.put(FeaturesConstants.DIRECTORY, IconsConstants.ICON_PHONE_DIRECTORY);
        ICONS.put(FeaturesConstants.POLLS, IconsConstants.ICON_POLLS_SURVEYS);
        ICONS.put(FeaturesConstants.FEEDBACK, IconsConstants.ICON_SUGGESTION_BOX);
        ICONS.put(FeaturesConstants.REQUEST_VISIT, IconsConstants.ICON_VISIT_REQUEST);
        ICONS.put(FeaturesConstants.WALLET, IconsConstants.ICON_WALLET);
        ICONS.put(FeaturesConstants.VISIT_MANAGEMENT, IconsConstants.ICON_VISIT_MANAGEMENT);
        ICONS.put(FeaturesConstants.SHOPS, IconsConstants.ICON_SHOPS);
        ICONS.put(FeaturesConstants.SUBSCRIBTIONS, IconsConstants.ICON_SUBSCRIPTIONS);
        ICONS.put(FeaturesConstants.LEASE_MANAGEMENT, IconsConstants.ICON_LEASE_MANAGEMENT);
        ICONS.put(FeaturesConstants.MARKETPLACE, IconsConstants.ICON_MARKETPLACE);
        ICONS.put(FeaturesConstants.NATGAZ_CYLINDER, IconsConstants.ICON_NATGAZ_CYLINDER);
        ICONS.put(FeaturesConstants.NATGAZ_TANK_REFILL, IconsConstants.ICON_NATGAZ_TANK_REFILL);
        ICONS.put(FeaturesConstants.NATGAZ_NEW_PROJECT, IconsConstants.ICON_NATGAZ_NEW_PROJECT);
        ICONS.put(FeaturesConstants.QUICK_REPORT_ISSUE, IconsConstants.ICON_QUICK_REPORT_ISSUE);
        ICONS.put(FeaturesConstants.FORMS, IconsConstants.ICON_FAMILY_FORMS);
        ICONS.put(FeaturesConstants.DISCUSSIONS, IconsConstants.ICON_DISCUSSIONS);
        ICONS.put(FeaturesConstants.TRIPS, IconsConstants.ICON_TRIPS);
        // Only IOT has an icon here; IOT2 is not listed, so a feature keyed IOT2 gets 0 unless its
        // family has one.
        ICONS.put(FeaturesConstants.IOT, IconsConstants.ICON_IOT);
        ICONS.put(FeaturesConstants.ID_CARD, IconsConstants.ICON_ID_CARD);
    }

    private FeaturesHandler() {
    }

    /**
     * Creates the instance on first call; every other method is static, so the instance serves
     * only getEnabledFeatures.
     */
    public static FeaturesHandler get() {
        if (instance == null) {
            instance = new FeaturesHandler();
        }
        return instance;
    }

    /**
     * The keys of the features FeatureActionHelper can open; a new set on each call.
     */
    public HashSet<String> getEnabledFeatures() {
        // Because this is a copy, callers may change the returned set without touching
        // FeatureActionHelper's map.
        return new HashSet<>(FeatureActionHelper.getOpenableKeys());
    }

    /**
     * The icon for the feature's name, else for its family; 0 when there is none.
     */
    public static int getFeatureIcon(Feature feature) {
        if (feature == null) return 0;
        int icon = getFeatureIcon(feature.getName());
        // Zero means no icon, so the family is used only when the name has none; for example, a
        // name with no entry in family FEED gives ICON_FEED.
        return icon != 0 ? icon : getFeatureIcon(feature.getFamily());
    }

    public static int getFeatureIcon(String featureKey) {
        Integer icon = ICONS.get(featureKey);
        // A missing key, null included, gives 0 instead of a NullPointerException from unboxing.
        return icon == null ? 0 : icon;
    }
}
