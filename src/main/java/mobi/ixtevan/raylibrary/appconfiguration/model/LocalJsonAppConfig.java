/*
 * Holds app-wide settings as read-only values: feed and tutorial styling, login type, profile
 * mode, the bottom tab list, feature switches and several service URLs. There are no setters, and
 * the only constructor takes no arguments. So each field keeps its Java default (null for objects
 * and Integers, false for booleans) unless it is filled by reflection.
 */
package mobi.ixtevan.raylibrary.appconfiguration.model;

import java.util.List;

public class LocalJsonAppConfig {
    private String feedStyle;
    /**
     * Boxed, so getDomainId returns null when the value was never set.
     */
    private Integer domainId;
    private boolean isGradient;
    private boolean showCreditCardSettings;
    private boolean userCanAccessDueInfo;
    private boolean disableContactsStorage;
    private boolean enableReferrals;
    private boolean disableSigningLeases;
    private boolean hideFeedTitles;
    private String loginType;
    private String loginWhatsappPhone;
    private ProfileViewMode profileViewMode;
    private Integer defaultTabIndex;
    private List<TabConfiguration> tabBarVcs;
    private String tutorialScreensStyle;
    private List<IntroImage> tutorialScreens;
    private String mainUrl;
    private String xmppUrl;
    private String subscriptionUrl;
    private String policyUrl;

    public LocalJsonAppConfig() {
    }

    public Integer getDomainId() {
        return domainId;
    }

    public boolean isGradient() {
        return this.isGradient;
    }

    public boolean showCreditCardSettings() {
        return showCreditCardSettings;
    }

    public boolean userCanAccessDueInfo() {
        return userCanAccessDueInfo;
    }

    public boolean disableContactsStorage() {
        return disableContactsStorage;
    }

    public boolean hasReferrals() {
        return enableReferrals;
    }

    public boolean disableSigningLeases() {
        return disableSigningLeases;
    }

    public boolean hideFeedTitles() {
        return hideFeedTitles;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLoginWhatsappPhone() {
        return loginWhatsappPhone;
    }

    public ProfileViewMode getProfileViewMode() {
        return profileViewMode;
    }

    /**
     * Falls back to 0 when unset: a null defaultTabIndex gives 0, while a stored 2 gives 2.
     * Unboxing happens only in the non-null branch, so it cannot throw.
     */
    public int getDefaultTabIndex() {
        return defaultTabIndex == null ? 0 : defaultTabIndex;
    }

    /**
     * Returns the tabBarVcs list itself, not a copy, so changes to it show up in this object; it
     * is null when never set.
     */
    public List<TabConfiguration> getBottomTabsConfig() {
        return tabBarVcs;
    }

    public String getTutorialScreensStyle() {
        return tutorialScreensStyle;
    }

    public List<IntroImage> getTutorialScreens() {
        return tutorialScreens;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getXmppUrl() {
        return xmppUrl;
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getFeedStyle() {
        return feedStyle;
    }
}
