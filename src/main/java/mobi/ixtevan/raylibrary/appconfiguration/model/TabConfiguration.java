/*
 * Carries one tab entry's position, feature key, title, icon, optional display-name override and
 * hide-when-unavailable switch. It has no setters, so unset fields stay null, 0 or false.
 */
package mobi.ixtevan.raylibrary.appconfiguration.model;

/**
 * Represents a tab configuration from the local appconfig File.
 */
public class TabConfiguration {
    private int index;
    private String feature;
    private String title;
    private String icon;
    private String overrideDisplayNameResId;
    private boolean hideIfNotAvailable;


    public TabConfiguration() {
    }

    public int getIndex() {
        return index;
    }

    public String getFeature() {
        return feature;
    }

    public String getTitle() {
        return title;
    }

    public String getOverrideDisplayNameResId() {
        return overrideDisplayNameResId;
    }

    public String getIcon() {
        return icon;
    }

    public boolean hideIfNotAvailable() {
        return hideIfNotAvailable;
    }
}
