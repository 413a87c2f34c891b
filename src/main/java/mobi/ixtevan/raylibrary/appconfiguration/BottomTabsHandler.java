/*
 * Builds the bottom navigation tabs. featuresConfigurationMap keeps a BottomTabConfig (position,
 * icon, title, fragment) for each feature name, and featuresIndexMap maps each tab position back
 * to its feature name. The position-based getters chain the two maps, so both must be filled
 * together through addTab. initialize() takes the tabs from AppConfig.bottomTabsConfig when that
 * list is non-empty, and otherwise from a fixed three-tab set chosen by S.prefs.isChat(); so
 * AppConfig.initialize() must have run first. onFeaturesSyncCompleted rebuilds the tabs once the
 * domain's features are known, because availability decides which conditional tabs appear.
 */
package mobi.ixtevan.raylibrary.appconfiguration;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.model.BottomTabConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.DefaultTabConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.TabConfiguration;
import mobi.ixtevan.raylibrary.features.all_requests.AllRequestsFragment;
import mobi.ixtevan.raylibrary.features.attendance.view.AttendanceFragment;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsFragment;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardFragment;
import mobi.ixtevan.raylibrary.features.iot.IoTControlsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordFragment;
import mobi.ixtevan.raylibrary.features.more.ui.more.MoreFragment;
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsFragment;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.features.subscription.available_subscriptions.AvailableSubscriptionsFragment;
import mobi.ixtevan.raylibrary.features.tripbookings.TripBookingsFragment;
import mobi.ixtevan.raylibrary.fragment.AllContactsFragment;
import mobi.ixtevan.raylibrary.fragment.HomeFragment;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityFragment;
import mobi.ixtevan.raylibrary.leave_request.fragment.LeaveRequestFragment;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.section.bot.BotFragment;
import mobi.ixtevan.raylibrary.section.chats.ChatsFragment;
import mobi.ixtevan.raylibrary.utils.ResourceUtils;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;

public class BottomTabsHandler {

    /**
     * Icon value that marks the built-in bot icon; showBigBotButton tests for it, so a bot tab
     * given a custom icon never gets the big button.
     */
    public static final int DEFAULT_BOT = 164;

    private static BottomTabsHandler instance;
    /**
     * Keyed by feature name; its size is the tab count.
     */
    public HashMap<String, BottomTabConfig> featuresConfigurationMap = new HashMap<>();
    /**
     * Keyed by tab position; values are keys of featuresConfigurationMap.
     */
    public HashMap<Integer, String> featuresIndexMap = new HashMap<>();

    private BottomTabsHandler() {
    }

    public static BottomTabsHandler get() {
        if (instance == null) {
            instance = new BottomTabsHandler();
        }
        return instance;
    }

    public void initialize() {
        // Both maps are cleared first so a rebuild drops tabs that are no longer available instead
        // of mixing old and new entries.
        featuresConfigurationMap.clear();
        featuresIndexMap.clear();

        fillTabsFromConfig();
    }

    /**
     * Rebuilds only if at least one configured tab is conditional, since only those can change
     * after DomainManager learns the domain's features; one matching tab is enough to trigger a
     * single full rebuild.
     */
    public void onFeaturesSyncCompleted() {
        if (AppConfig.bottomTabsConfig == null || AppConfig.bottomTabsConfig.isEmpty()) return;

        for (TabConfiguration tabConfig : AppConfig.bottomTabsConfig) {
            if (tabConfig.hideIfNotAvailable()) {
                initialize();
                return;
            }
        }
    }

    private void addTab(String feature, BottomTabConfig config) {
        // A feature name listed twice keeps only its last config here, while both positions stay
        // in featuresIndexMap, so getTabsCount counts it once.
        this.featuresConfigurationMap.put(feature, config);
        this.featuresIndexMap.put(config.getIndex(), feature);
    }

    private void addTab(String feature, int index, int icon, int displayNameId, Fragment fragment) {
        this.featuresConfigurationMap.put(feature, new BottomTabConfig(index, icon, displayNameId, fragment));
        this.featuresIndexMap.put(index, feature);
    }

    private void addTab(String feature, int index, int icon, String title, Fragment fragment) {
        this.featuresConfigurationMap.put(feature, new BottomTabConfig(index, icon, title, fragment));
        this.featuresIndexMap.put(index, feature);
    }

    public int getTabsCount() {
        return featuresConfigurationMap.size();
    }

    public String getTabNameAt(int index) {
        // Throws NullPointerException for a position with no tab, because both lookups then yield
        // null.
        BottomTabConfig tabConfig = featuresConfigurationMap.get(featuresIndexMap.get(index));

        // A display-name id of -1 means no string resource was set, so the literal title is
        // returned. Otherwise the resource is resolved through a context whose locale is
        // LanguageHandler's current locale, so labels follow the in-app language rather than the
        // system one.
        if (tabConfig.getDisplayNameId() != -1) {
            Configuration configuration = new Configuration(App.get().getResources().getConfiguration());
            configuration.setLocale(LanguageHandler.getCurrentLocale());
            Context context = App.get().createConfigurationContext(configuration);
            return context.getResources().getString(tabConfig.getDisplayNameId());
        }
        return tabConfig.getDisplayName();
    }

    public int getTabIconAt(int index) {
        return featuresConfigurationMap.get(featuresIndexMap.get(index)).getIcon();
    }

    public Fragment getTabFragmentAt(int index) {
        // A negative position, such as the -1 that getFeatureIndex returns for an absent feature,
        // yields null instead of a failed lookup.
        if (index > -1) {
            return featuresConfigurationMap.get(featuresIndexMap.get(index)).getFragment();
        }
        return null;
    }

    public boolean hasFeature(Feature feature) {
        if (feature != null) {
            return hasFeature(feature.getName());
        }
        return false;
    }

    public boolean hasFeature(String feature) {
        return featuresConfigurationMap.containsKey(feature);
    }

    public int getFeatureIndex(Feature feature) {
        if (feature != null) {
            return getFeatureIndex(feature.getName());
        }
        return -1;
    }

    public int getFeatureIndex(String feature) {
        // Returns -1 for a null or empty name or a feature with no tab; callers use this as "not
        // present".
        if (!TextUtils.isEmpty(feature) && featuresConfigurationMap.get(feature) != null) {
            return featuresConfigurationMap.get(feature).getIndex();
        }
        return -1;
    }

    public int getBotIndex() {
        return getFeatureIndex("bot");
    }

    public int getChatIndex() {
        return getFeatureIndex("chats");
    }

    /**
     * True only when there is an odd number of tabs and a bot tab exists that uses the DEFAULT_BOT
     * icon. For example, the three-tab fallback set qualifies, but a four-tab config does not.
     */
    public boolean showBigBotButton() {
        return (featuresConfigurationMap.size() % 2 != 0 && featuresConfigurationMap.get("bot") != null && featuresConfigurationMap.get("bot").getIcon() == DEFAULT_BOT);
    }

    private BotFragment getBotFragment() {
        Bundle args = new Bundle();
        args.putString("participant", "bot@app.example");
        // The active domain id is read when the fragment is built, so each rebuild captures the
        // domain active at that moment.
        args.putString("domain_id", DomainManager.getActiveDomainId());
        args.putString("nickname", "");
        args.putString("avatarurl", "");
        args.putBoolean("isgroup", false);
        args.putBoolean("isspecial", false);
        args.putBoolean("isusergroup", false);

        BotFragment botFragment = new BotFragment();
        // Retained instance, so the fragment survives configuration changes with its arguments.
        botFragment.setRetainInstance(true);
        botFragment.setArguments(args);
        return botFragment;
    }

    private void fillTabsFromConfig() {
        if (AppConfig.bottomTabsConfig != null && !AppConfig.bottomTabsConfig.isEmpty()) {
            // offset counts skipped tabs. Example: configured indexes 0, 1, 2 with the second
            // hidden give positions 0 (configured), skip (offset becomes 1), then
            // featuresIndexMap.size() = 1 for the third, so positions stay contiguous.
            int offset = 0;
            for (int i = 0; i < AppConfig.bottomTabsConfig.size(); i++) {
                TabConfiguration config = AppConfig.bottomTabsConfig.get(i);

                // Conditional tabs are dropped when the active domain lacks the feature;
                // unconditional tabs are always kept.
                if (config.hideIfNotAvailable() && !DomainManager.hasFeature(config.getFeature())) {
                    offset++;
                    continue;
                }

                // Unknown feature names get the default-constructed DefaultTabConfig from the
                // switch below.
                DefaultTabConfig defaultTabConfig = getFeatureDefaultConfig(config.getFeature());

                BottomTabConfig bottomTabConfig = new BottomTabConfig();
                // once a tab has been skipped, the configured indexes no longer fit, so tabs are placed in order
                bottomTabConfig.setIndex(offset != 0 ? featuresIndexMap.size() : config.getIndex());

                // Title precedence: literal title, then the named string-resource override, then
                // the feature's default string id.
                if (!TextUtils.isEmpty(config.getTitle())) {
                    bottomTabConfig.setDisplayName(config.getTitle());
                } else if (!TextUtils.isEmpty(config.getOverrideDisplayNameResId())) {
                    bottomTabConfig.setDisplayNameId(ResourceUtils.getStringResIdByName(config.getOverrideDisplayNameResId()));
                } else {
                    bottomTabConfig.setDisplayNameId(defaultTabConfig.getDisplayNameId());
                }

                if (!TextUtils.isEmpty(config.getIcon())) {
                    // The icon is looked up by drawable resource name, so the config names a
                    // drawable rather than giving an id.
                    bottomTabConfig.setIcon(ResourceUtils.getDrawableResIdByName(config.getIcon()));
                } else {
                    bottomTabConfig.setIcon(defaultTabConfig.getIconId());
                }

                // These three features need arguments or a factory, so they bypass reflection;
                // "feed_with_highlights" is not matched here and gets RecentsFragment from its
                // no-argument constructor.
                if (config.getFeature().equals("bot")) {
                    bottomTabConfig.setFragment(getBotFragment());
                } else if (config.getFeature().equals("about_us")) {
                    bottomTabConfig.setFragment(EntityFragment.newInstance("about_us"));
                } else if (config.getFeature().equals("feed")) {
                    bottomTabConfig.setFragment(RecentsFragment.openFeedMode());
                } else {
                    // Reflection needs a public no-argument constructor; on any failure the
                    // error is logged and the tab is skipped like a hidden one.
                    try {
                        Class<?> clazz = defaultTabConfig.getFragmentClass();
                        bottomTabConfig.setFragment((Fragment) Class.forName(clazz.getName()).newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                        offset++;
                        continue;
                    }
                }

                addTab(config.getFeature(), bottomTabConfig);
            }
            // Returning here means the fallback set is used only when the config list is null or
            // empty; if every configured tab is skipped, the maps stay empty and no fallback is
            // added.
            return;
        }

        // Fallback always puts the bot at position 1 with DEFAULT_BOT and the app name as its
        // title, giving three tabs, so showBigBotButton holds.
        if (S.prefs.isChat()) {
            addTab("chats", 0, R.drawable.icon_chats, R.string.chats, new ChatsFragment());
            addTab("bot", 1, DEFAULT_BOT, AppConfig.appName, getBotFragment());
            addTab("more", 2, R.drawable.icon_more, R.string.more, new MoreFragment());
        } else {
            addTab("home", 0, R.drawable.icon_home, R.string.home, new HomeFragment());
            addTab("bot", 1, DEFAULT_BOT, AppConfig.appName, getBotFragment());
            addTab("chats", 2, R.drawable.icon_chats, R.string.chats, new ChatsFragment());
        }
    }

    private DefaultTabConfig getFeatureDefaultConfig(String feature) {
        // Default icon, title resource and fragment class for each known feature name.
        // "feed_with_highlights" reuses the feed title and the activity icon, and "bot" uses the
        // DEFAULT_BOT value as its icon.
        switch (feature) {
            case "activity":
                return new DefaultTabConfig(R.drawable.icon_activity, R.string.activity, LandlordFragment.class);
            case "all_requests":
                return new DefaultTabConfig(R.drawable.icon_all_requests, R.string.requests, AllRequestsFragment.class);
            case "leave_request":
                return new DefaultTabConfig(R.drawable.icon_leave_request, R.string.leave_request, LeaveRequestFragment.class);
            case "all_contacts":
                return new DefaultTabConfig(R.drawable.icon_people, R.string.contacts, AllContactsFragment.class);
            case "bot":
                return new DefaultTabConfig(DEFAULT_BOT, R.string.bot, BotFragment.class);
            case "feed":
                return new DefaultTabConfig(R.drawable.icon_feed, R.string.feed, RecentsFragment.class);
            case "home":
                return new DefaultTabConfig(R.drawable.icon_home, R.string.home, HomeFragment.class);
            case "more":
                return new DefaultTabConfig(R.drawable.icon_more, R.string.more, MoreFragment.class);
            case "chats":
                return new DefaultTabConfig(R.drawable.icon_chats, R.string.chats, ChatsFragment.class);
            case "iot_2":
                return new DefaultTabConfig(R.drawable.icon_iot, R.string.iot, IoTControlsFragment.class);
            case "trips":
                return new DefaultTabConfig(R.drawable.icon_trips, R.string.my_trips, TripBookingsFragment.class);
            case "discussions":
                return new DefaultTabConfig(R.drawable.icon_discussions, R.string.discussions, DiscussionsFragment.class);
            case "feed_with_highlights":
                return new DefaultTabConfig(R.drawable.icon_activity, R.string.feed, RecentsFragment.class);
            case "notifications":
                return new DefaultTabConfig(R.drawable.icon_notifications, R.string.notifications, NotificationsFragment.class);
            case "about_us":
                return new DefaultTabConfig(R.drawable.icon_entities, R.string.about_us, EntityFragment.class);
            case "id_card":
                return new DefaultTabConfig(R.drawable.icon_id_card, R.string.id_card, IDCardFragment.class);
            case "attendance":
                return new DefaultTabConfig(R.drawable.icon_attendance, R.string.attendance, AttendanceFragment.class);
            case "subscriptions":
                return new DefaultTabConfig(R.drawable.icon_subscriptions, R.string.subscriptions, AvailableSubscriptionsFragment.class);
            default:
                return new DefaultTabConfig();
        }
    }
}
