package mobi.ixtevan.raylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The details screen of one due (ARG_DUE_ID), opened from a notification or a recent item.
 */
public class DuesDetailsActivity extends RayBaseActivity {

    public static final String ARG_DUE_ID = "ARG_DUE_ID";

    public static void openDue(Context context, int dueId) {
        Intent intent = new Intent(context, DuesDetailsActivity.class);
        intent.putExtra(ARG_DUE_ID, dueId);
        context.startActivity(intent);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_dues_details;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(Feature.getDisplayNameByName("dues"), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Dues - Details";
    }
}
