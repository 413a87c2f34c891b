/*
 * Shows the active domain's archived polls and surveys. When the GUI is set up, a list and its
 * adapter are bound to one shared list. After that, one server request fills the list and switches
 * on the empty-message label when nothing came back.
 */
package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.adapter.PollsSurveysAdapter;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.PollsSurveysHandler;
import mobi.ixtevan.raylibrary.object.Survey;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

/**
 * The active domain's archived polls and surveys, listed like the current ones; a tap opens the
 * survey's intro screen.
 */
public class ArchivedSurveysActivity extends RayBaseActivity {

    /**
     * The adapter is given this same list instance, so results are copied into it in place and
     * then announced. Assigning a new list would leave the adapter showing the old one.
     */
    private final ArrayList<Survey> surveys = new ArrayList<>();
    private PollsSurveysAdapter surveysAdapter;
    private FFTextView labelTextView;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_archived_surveys;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.archived_polls), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Polls - Archived";
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_main_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        surveysAdapter = new PollsSurveysAdapter(this, surveys);
        recyclerView.setAdapter(surveysAdapter);
        labelTextView = findViewById(R.id.textView_label);
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
        // The id is null when the user has no domain. The request is built, given its listener and
        // started in one chain.
        Petition.getArchivedSurveys(this, DomainManager.getActiveDomainId())
                .setPetitionListener(new PetitionListener(this) {
                    @Override
                    public void onSuccessful(Object result, boolean isCached) {
                        // Each result replaces the whole list rather than adding to it.
                        surveys.clear();
                        surveys.addAll(((PollsSurveysHandler) result).getPollsSurveys());
                        surveysAdapter.notifyDataSetChanged();
                        // The label stays as the layout defines it until the first result arrives.
                        // After that it is visible only when the list is empty.
                        labelTextView.setVisibility(surveys.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }).run();
    }
}
