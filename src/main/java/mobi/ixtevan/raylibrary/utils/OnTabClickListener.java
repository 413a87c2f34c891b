package mobi.ixtevan.raylibrary.utils;

/**
 * Told which tab of RayTabs was clicked (zero-based index).
 */
public interface OnTabClickListener {
    void onTabClicked(int index);
}
