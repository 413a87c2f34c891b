/*
 * A plain mutable holder for one bottom tab: its position, its icon resource, its fragment, and
 * its name given one of two ways. The two full constructors differ only in which name they set.
 * The id constructor leaves displayName null. The String constructor leaves displayNameId at its
 * default of -1.
 */
package mobi.ixtevan.raylibrary.appconfiguration.model;

import androidx.fragment.app.Fragment;

/**
 * A bottom tab as built by BottomTabsHandler: position, icon, name (a string resource, or a literal
 * name when displayNameId is -1) and the fragment it shows.
 */
public class BottomTabConfig {
    private int index;
    private int icon;
    /**
     * The default -1 means "no resource id". A tab built with the String constructor keeps -1
     * here, which tells readers to use the literal displayName instead.
     */
    private int displayNameId = -1;
    private String displayName;
    private Fragment fragment;

    /**
     * Leaves index and icon at 0, displayNameId at -1, and the name and fragment null until the
     * setters fill them.
     */
    public BottomTabConfig() {
    }

    public BottomTabConfig(int index, int icon, int displayNameId, Fragment fragment) {
        this.index = index;
        this.icon = icon;
        this.displayNameId = displayNameId;
        this.fragment = fragment;
    }

    public BottomTabConfig(int index, int icon, String displayName, Fragment fragment) {
        this.index = index;
        this.icon = icon;
        this.displayName = displayName;
        this.fragment = fragment;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getDisplayNameId() {
        return displayNameId;
    }

    public void setDisplayNameId(int displayNameId) {
        this.displayNameId = displayNameId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
