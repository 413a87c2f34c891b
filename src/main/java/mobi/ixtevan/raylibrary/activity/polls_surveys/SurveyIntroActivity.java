/*
 * Looks up one survey by the int extra "id" in the active domain's surveys map, then fills the
 * intro binding from it. The join bar and Next button are always hidden. If no survey matches, the
 * scroll view is hidden and nothing else is set.
 */
package mobi.ixtevan.raylibrary.activity.polls_surveys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.databinding.ActivitySurveyIntroBinding;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.Survey;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The intro of one poll or survey (extra "id"), read from the active domain's surveys: its image,
 * title, closing date and description. Answering is not offered here, so its buttons are hidden.
 */
public class SurveyIntroActivity extends RayBaseActivity {

    private Survey survey;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        int id = getIntent().getIntExtra("id", 0);
        // The map is keyed by strings, so id 42 is looked up as "42". A missing extra looks up
        // "0".
        survey = DomainManager.getActiveDomain().getSurveysMap().get(id + "");
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_survey_intro;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(Feature.getDisplayNameByName("polls_surveys"), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Survey Info View";
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        ActivitySurveyIntroBinding binding = ActivitySurveyIntroBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Hidden before the null check so they stay hidden even when no survey is found.
        binding.layoutJoin.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.GONE);
        if (survey == null) {
            binding.scrollView.setVisibility(View.GONE);
            return;
        }
        binding.surveyImage.setImageUrl(survey.getImageUrl());
        // The image view is hidden when the image URL is empty.
        binding.surveyImage.setVisibility(survey.getImageUrl().isEmpty() ? View.GONE : View.VISIBLE);
        binding.surveyTitle.setText(survey.getTitle());
        // Builds "type - status date". The status is answered, closed on, or closing on, checked
        // in that order. An answered survey gets no date part.
        binding.date.setText(String.format("%s - %s %s",
                survey.isPoll() ? getString(R.string.poll) : getString(R.string.survey),
                survey.isAnswered() ? getString(R.string.answered) : survey.isClosed() ? getString(R.string.closed_on) : getString(R.string.closing_on),
                !survey.isAnswered() ? S.utils.getDate(((long) survey.getActiveTo()) * 1000) : ""));
        binding.surveyDescription.setText(survey.getDescription());
    }
}
