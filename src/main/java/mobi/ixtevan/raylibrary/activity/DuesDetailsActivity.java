/*
 * Shows one due by id. It fetches the active domain's dues, searches every category's items for a
 * Due with that id and draws it with DuesFragment's row binding. When no item matches, the row is
 * hidden and the empty label is shown instead.
 */
package mobi.ixtevan.raylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.CategoriesHandler;
import mobi.ixtevan.raylibrary.fragment.DuesFragment;
import mobi.ixtevan.raylibrary.object.Category;
import mobi.ixtevan.raylibrary.object.Due;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The details screen of one due (ARG_DUE_ID), opened from a notification or a recent item: the due
 * as the dues list shows it, found among the user's dues; the empty message when the server doesn't
 * list it.
 */
public class DuesDetailsActivity extends RayBaseActivity {

    public static final String ARG_DUE_ID = "ARG_DUE_ID";

    /**
     * Puts the id in the intent under ARG_DUE_ID, where postGUI reads it back.
     */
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
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
        // A missing extra gives -1, which matches only a due whose id is -1.
        final int dueId = getIntent().getIntExtra(ARG_DUE_ID, -1);
        Petition.getDues(this, DomainManager.getActiveDomainId(), "2", "")
                .setPetitionListener(new PetitionListener(this) {
                    @Override
                    public void onSuccessful(Object result, boolean isCached) {
                        Due due = null;
                        for (Category category : ((CategoriesHandler) result).getCategoriesArrayList()) {
                            for (Serializable item : category.getItems()) {
                                // Every item in every category is checked, so when the same id
                                // appears more than once, the last one found is shown.
                                if (item instanceof Due && ((Due) item).getId() == dueId) due = (Due) item;
                            }
                        }
                        View row = findViewById(R.id.layout_due);
                        if (due != null) DuesFragment.bindDue(row, due);
                        // The row and the label are set to opposite visibility, so exactly one of
                        // them is visible after each result.
                        row.setVisibility(due != null ? View.VISIBLE : View.GONE);
                        findViewById(R.id.textView_label).setVisibility(due != null ? View.GONE : View.VISIBLE);
                    }
                }).run();
    }

    @Override
    public String getGAName() {
        return "Dues - Details";
    }
}
