/*
 * Holds the settings a toolbar is built from: the title text, the toolbar type, whether back
 * navigation shows, and whether the screen sits in a bottom tab.
 */
package mobi.ixtevan.raylibrary.utils;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class ToolbarConfig {

    public String title;
    public RayToolbar.Type type;
    public boolean backEnabled;
    public boolean isFragmentDisplayedInBottomTab = false;

    public ToolbarConfig(int title, RayToolbar.Type type, String mBottomTabHomeKey) {
        this.title = App.get().getString(title);
        this.type = type;
        // A key that is registered as a bottom tab feature gets no back button; any other key
        // enables it.
        isFragmentDisplayedInBottomTab = BottomTabsHandler.get().hasFeature(mBottomTabHomeKey);
        backEnabled = !isFragmentDisplayedInBottomTab;
    }

    public ToolbarConfig(int title, RayToolbar.Type type, boolean backEnabled) {
        this.title = App.get().getString(title);
        this.type = type;
        // Constructors that take only backEnabled leave isFragmentDisplayedInBottomTab at its
        // default of false.
        this.backEnabled = backEnabled;
    }

    public ToolbarConfig(int title, RayToolbar.Type type, boolean isFragmentDisplayedInBottomTab, boolean backEnabled) {
        this.title = App.get().getString(title);
        this.type = type;
        this.isFragmentDisplayedInBottomTab = isFragmentDisplayedInBottomTab;
        this.backEnabled = backEnabled;
    }

    public ToolbarConfig(String title, RayToolbar.Type type, boolean backEnabled) {
        this.title = title;
        this.type = type;
        this.backEnabled = backEnabled;
    }

    public ToolbarConfig(Feature feature, RayToolbar.Type type) {
        // A null feature gives an empty title, back disabled and the bottom tab flag false.
        // Otherwise the display name serves both as the title and as the key for the bottom tab
        // lookup.
        if (feature != null) {
            this.title = feature.getDisplayName();
            isFragmentDisplayedInBottomTab = BottomTabsHandler.get().hasFeature(feature.getDisplayName());
            backEnabled = !isFragmentDisplayedInBottomTab;
        } else {
            title = "";
            backEnabled = false;
        }

        this.type = type;
    }
}
