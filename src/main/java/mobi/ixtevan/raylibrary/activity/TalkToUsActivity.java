/*
 * Support screen that only supplies RayBaseActivity with its layout, a sub-toolbar titled with the
 * talk-to-us string, and its analytics name.
 */
package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The support screen opened from a trip booking's "Support" button.
 */
public class TalkToUsActivity extends RayBaseActivity {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_talk_to_us;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.talk_to_us), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Talk To Us";
    }
}
