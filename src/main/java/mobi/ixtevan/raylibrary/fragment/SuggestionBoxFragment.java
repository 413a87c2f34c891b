/*
 * Opens the suggestion box on the generic toolbar layout. Its title is the active domain's name
 * for the feedback feature, and getGAName reports "Suggestion Box Screen".
 */
package mobi.ixtevan.raylibrary.fragment;

import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.constant.FeaturesConstants;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The suggestion box of the "feedback" feature, opened from the More tab and the home screen.
 */
public class SuggestionBoxFragment extends RayBaseFragment {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.layout_toolbar_screen;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // getDisplayNameByName falls back to the feature key itself when the active domain has no
        // feedback feature, so the title is never left blank.
        return new ToolbarConfig(Feature.getDisplayNameByName(FeaturesConstants.FEEDBACK), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Suggestion Box Screen";
    }
}
