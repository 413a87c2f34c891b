package mobi.ixtevan.raylibrary.appconfiguration.model;

/**
 * The icon, name and fragment class a feature's tab gets when the app config names only the
 * feature. The empty one (unknown feature) has no icon (0), no name (-1) and no class.
 */
public class DefaultTabConfig {
    private int iconId;
    private int displayNameId = -1;
    private Class<?> fragmentClass;

    public DefaultTabConfig() {
    }

    public DefaultTabConfig(int iconId, int displayNameId, Class<?> fragmentClass) {
        this.iconId = iconId;
        this.displayNameId = displayNameId;
        this.fragmentClass = fragmentClass;
    }

    public int getIconId() {
        return iconId;
    }

    public int getDisplayNameId() {
        return displayNameId;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }
}
