/*
 * Holds app-wide settings as static fields, which initialize() fills from the bundled JSON config
 * that LocalJsonConfig parses. Until initialize() runs, every field keeps its declared default or
 * null. The helpers at the bottom therefore depend on it: isThreadedFeedStyle() dereferences
 * feedStyle, which only initialize() sets. When a JSON value is missing, initialize() falls back
 * to a default for profile view mode, tutorial style, login type, feed style and policy URL. As a
 * side effect it also overrides the server URLs held by RayUrlServer.
 */
package mobi.ixtevan.raylibrary.appconfiguration;

import android.text.TextUtils;

import java.util.List;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.model.IntroImage;
import mobi.ixtevan.raylibrary.appconfiguration.model.LocalJsonAppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.LoginType;
import mobi.ixtevan.raylibrary.appconfiguration.model.ProfileViewMode;
import mobi.ixtevan.raylibrary.appconfiguration.model.TabConfiguration;
import mobi.ixtevan.raylibrary.appconfiguration.model.TutorialScreensStyle;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

public class AppConfig {

    public static String appName;
    public static Integer domainId;

    public static List<TabConfiguration> bottomTabsConfig;
    public static ProfileViewMode profileViewMode = ProfileViewMode.PROFILE_FIELDS;
    public static boolean isGradient;
    public static boolean showCreditCardSettings;
    public static boolean userCanAccessDueInfo;
    public static boolean disableContactsStorage;
    public static boolean hasReferrals;
    public static boolean showTutorialScreen = false;
    public static boolean disableSigningLeases;
    public static boolean hideFeedTitles;

    public static List<IntroImage> tutorialScreens;
    public static int defaultTabIndex = 0;

    // UI SPECIFIC CONFIGURATIONS

    public static TutorialScreensStyle tutorialScreensStyle;
    public static LoginType loginType;
    public static String feedStyle;
    public static String loginWhatsappPhone;
    public static String policyUrl;

    /**
     * Private constructor: the class is only a holder of static state.
     */
    private AppConfig() {
    }

    public static void initialize() {
        appName = App.get().getString(R.string.application_name);

        // If the raw config cannot be read, parseFile returns a LocalJsonConfig whose appConfig
        // was never set, and the getter calls below then throw NullPointerException.
        LocalJsonAppConfig localJsonAppConfig = LocalJsonConfig.parseFile().getAppConfig();
        domainId = localJsonAppConfig.getDomainId();
        isGradient = localJsonAppConfig.isGradient();
        showCreditCardSettings = localJsonAppConfig.showCreditCardSettings();
        userCanAccessDueInfo = localJsonAppConfig.userCanAccessDueInfo();
        disableContactsStorage = localJsonAppConfig.disableContactsStorage();
        hasReferrals = localJsonAppConfig.hasReferrals();
        disableSigningLeases = localJsonAppConfig.disableSigningLeases();
        hideFeedTitles = localJsonAppConfig.hideFeedTitles();

        // A missing mode keeps the PROFILE_FIELDS default instead of storing null.
        if (localJsonAppConfig.getProfileViewMode() != null) {
            profileViewMode = localJsonAppConfig.getProfileViewMode();
        }

        bottomTabsConfig = localJsonAppConfig.getBottomTabsConfig();
        tutorialScreens = localJsonAppConfig.getTutorialScreens();
        defaultTabIndex = localJsonAppConfig.getDefaultTabIndex();

        // The tutorial is shown only when at least one screen is configured and the stored
        // preference still asks for the intro; an empty list disables it regardless of the
        // preference.
        showTutorialScreen = localJsonAppConfig.getTutorialScreens() != null && !localJsonAppConfig.getTutorialScreens().isEmpty() && S.prefs.isShouldShowIntro();

        // UI SPECIFIC CONFIGURATIONS

        if (!TextUtils.isEmpty(localJsonAppConfig.getTutorialScreensStyle()) && localJsonAppConfig.getTutorialScreensStyle().equalsIgnoreCase("fullscreen")) {
            // Only "fullscreen", in any letter case, selects FULLSCREEN; a missing value or any
            // other text falls to DEFAULT.
            tutorialScreensStyle = TutorialScreensStyle.FULLSCREEN;
        } else {
            tutorialScreensStyle = TutorialScreensStyle.DEFAULT;
        }

        if (!TextUtils.isEmpty(localJsonAppConfig.getLoginType())) {
            // valueOf matches the enum constant name exactly and throws IllegalArgumentException
            // otherwise; for example, "phone" gives LoginType.phone, while "Phone" throws.
            loginType = LoginType.valueOf(localJsonAppConfig.getLoginType());
        } else {
            loginType = LoginType.email;
        }

        if (!TextUtils.isEmpty(localJsonAppConfig.getFeedStyle())) {
            feedStyle = localJsonAppConfig.getFeedStyle();
        } else {
            // After initialize() feedStyle is never null, which isThreadedFeedStyle relies on.
            feedStyle = "normal";
        }

        loginWhatsappPhone = localJsonAppConfig.getLoginWhatsappPhone();

        // Runs during initialize(), so the RayUrlServer overrides take effect at the same time as
        // the rest of the config.
        setupCustomAppUrls(localJsonAppConfig);

        if (TextUtils.isEmpty(localJsonAppConfig.getPolicyUrl())) {
            // default policy url if not specified or left empty
            policyUrl = "https://app.example/terms-conditions";
        } else {
            policyUrl = localJsonAppConfig.getPolicyUrl();
        }
    }

    // overrides the default server urls with the ones set in the config, if any
    private static void setupCustomAppUrls(LocalJsonAppConfig appConfig) {
        // Each URL is replaced only when the config gives a non-empty value, so missing keys leave
        // RayUrlServer's current URL in place.
        if (!TextUtils.isEmpty(appConfig.getMainUrl())) {
            RayUrlServer.setMainUrl(appConfig.getMainUrl());
        }
        if (!TextUtils.isEmpty(appConfig.getXmppUrl())) {
            RayUrlServer.setXmppUrl(appConfig.getXmppUrl());
        }
        if (!TextUtils.isEmpty(appConfig.getSubscriptionUrl())) {
            RayUrlServer.setSubscriptionUrl(appConfig.getSubscriptionUrl());
        }
    }

    public static boolean isLoginWithPhoneNumberFlow() {
        return loginType == LoginType.phone;
    }

    public static boolean isTutorialsFullScreenStyle() {
        return tutorialScreensStyle == TutorialScreensStyle.FULLSCREEN;
    }

    public static boolean isThreadedFeedStyle() {
        return feedStyle.equalsIgnoreCase("threaded");
    }
}
