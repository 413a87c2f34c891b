/*
 * Loads one submitted form from the server and fills a read-only layout with it. preGUI reads the
 * ids and titles from the intent, GUI binds the layout and hides the main content, and postGUI
 * sends the request. Only a successful, non-null result makes the content visible, through
 * showForm. showForm hands each part of the form to a helper that hides its views when the
 * matching data is empty. The field and comment rows are built in code, and each helper removes
 * the rows it added before, so a form shown again replaces the old rows.
 */
package mobi.ixtevan.raylibrary.features.forms;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.SubmittedFormHandler;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.Submission;
import mobi.ixtevan.raylibrary.databinding.ActivityFormDetailsBinding;
import mobi.ixtevan.raylibrary.object.FieldView;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one submitted form (ARG_FORM_ID of the feature ARG_FEATURE_ID / ARG_FEATURE_NAME): its
 * title, status, sender, filled-in fields, cancellation reason and comments, as the server sends
 * them. The screen only shows the form; it offers no action on it.
 */
public class FormDetailsActivity extends RayBaseActivity {

    public static final String ARG_FORM_ID = "ARG_FORM_ID";
    public static final String ARG_FEATURE_NAME = "ARG_FEATURE_NAME";
    public static final String ARG_FEATURE_ID = "ARG_FEATURE_ID";
    public static final String ARG_FORM_TITLE = "ARG_FORM_TITLE";

    private int formId;
    private String featureId;
    private String featureName;
    private String title;

    private ActivityFormDetailsBinding binding;

    private final List<View> fieldViews = new ArrayList<>();

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // A missing form id reads as 0.
        formId = getIntent().getIntExtra(ARG_FORM_ID, 0);
        featureId = getIntent().getStringExtra(ARG_FEATURE_ID);
        featureName = getIntent().getStringExtra(ARG_FEATURE_NAME);
        title = getIntent().getStringExtra(ARG_FORM_TITLE);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_form_details;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // Without a title extra, or with an empty one, the toolbar shows the generic form_details
        // string.
        return new ToolbarConfig(TextUtils.isEmpty(title) ? getString(R.string.form_details) : title, RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        // A null featureName gives just "Form Details", and "Vote" gives "Form Details - Vote".
        return "Form Details" + (featureName != null ? " - " + featureName : "");
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // The content frame's first child is the layout inflated from getContentView, so the
        // binding attaches to views that already exist.
        binding = ActivityFormDetailsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Nothing in this screen sends comments, so their input is not offered.
        binding.layoutFooter.setVisibility(View.GONE);
        binding.btnAddComment.setVisibility(View.GONE);
        // The content stays hidden until showForm has a form to put in it. A failed request or a
        // null form leaves it hidden.
        binding.scrollViewMain.setVisibility(View.GONE);
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
        Petition.getSubmittedForm(this, DomainManager.getActiveDomainId(), featureId, featureName, formId)
                .setPetitionListener(new PetitionListener(this) {
                    @Override
                    public void onSuccessful(Object result, boolean isFresh) {
                        SubmittedForm form = ((SubmittedFormHandler) result).getForm();
                        if (form != null) {
                            showForm(form);
                        }
                    }
                })
                .run();
    }

    private void showForm(SubmittedForm form) {
        binding.scrollViewMain.setVisibility(View.VISIBLE);
        // An empty title from the server falls back to the title from the intent.
        binding.textViewFormTitle.setText(TextUtils.isEmpty(form.getTitle()) ? title : form.getTitle());
        showText(binding.textViewStatus, form.getStatus());
        // The case number from the server picks the state that chooses the tag.
        showStateTag(Submission.State.fromInt(form.getCaseForm()));
        showSender(form);
        showText(binding.textViewPhoneNumber, form.getPhone());
        showText(binding.textViewLocation, form.getAddress());
        binding.textViewAttachmentsCount.setVisibility(View.GONE);
        showFields(form);
        showCancellation(form);
        showComments(form);
    }

    /**
     * One tag for the form's case: new is pending, confirmed or reopened is in progress, archived
     * is done and canceled is declined.
     */
    private void showStateTag(Submission.State state) {
        // Each tag is visible only for its own state, so at most one shows. A state that matches
        // none of these leaves all four hidden.
        binding.pendingTag.setVisibility(state == Submission.State.NEW ? View.VISIBLE : View.GONE);
        binding.inProgressTag.setVisibility(state == Submission.State.CONFIRMED || state == Submission.State.REOPENED ? View.VISIBLE : View.GONE);
        binding.doneTag.setVisibility(state == Submission.State.ARCHIVED ? View.VISIBLE : View.GONE);
        binding.declinedTag.setVisibility(state == Submission.State.CANCELED ? View.VISIBLE : View.GONE);
        binding.pendingTag.setText(R.string.pending);
        binding.inProgressTag.setText(R.string.in_progress);
        binding.doneTag.setText(R.string.done);
        binding.declinedTag.setText(R.string.declined);
    }

    private void showSender(SubmittedForm form) {
        String userName = form.getUserName();
        // With no user name, the sender line is hidden, even when a behalf name is present.
        if (TextUtils.isEmpty(userName)) {
            binding.textViewName.setVisibility(View.GONE);
            return;
        }
        binding.textViewName.setVisibility(View.VISIBLE);
        // With a behalf name the line uses the forms__v1_on_behalf_v2 format with both names, and
        // otherwise the by_v1 format with only the sender.
        if (!TextUtils.isEmpty(form.getBehalfUserName())) {
            binding.textViewName.setText(getString(R.string.forms__v1_on_behalf_v2, userName, form.getBehalfUserName()));
        } else {
            binding.textViewName.setText(getString(R.string.by_v1, userName));
        }
    }

    /**
     * Each field is a title line and a value line, placed after the sender's details.
     */
    private void showFields(SubmittedForm form) {
        // The fields are added to the layout that holds dividerInfo. The rows from an earlier call
        // are taken out first, so calling this again does not double them.
        LinearLayout content = (LinearLayout) binding.dividerInfo.getParent();
        for (View view : fieldViews) {
            content.removeView(view);
        }
        fieldViews.clear();
        // Each insert at position pushes the divider down, so the fields land above it in order.
        // With the divider at index 5, the first title goes to 5 and its value to 6, the divider
        // moves to 7, and the next title goes to 7.
        int position = content.indexOfChild(binding.dividerInfo);
        for (FieldView field : form.getFieldsArray()) {
            FFTextView tvTitle = new FFTextView(this);
            tvTitle.setText(field.getTitle());
            tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
            content.addView(tvTitle, position++);
            fieldViews.add(tvTitle);

            FFTextView tvValue = new FFTextView(this);
            tvValue.setText(field.getValue());
            content.addView(tvValue, position++);
            fieldViews.add(tvValue);
        }
    }

    private void showCancellation(SubmittedForm form) {
        // The reason shows only when the form is canceled and the reason text is non-empty. In
        // every other case the tab, text and icon are hidden.
        boolean canceled = Submission.State.fromInt(form.getCaseForm()) == Submission.State.CANCELED
                && !TextUtils.isEmpty(form.getCancellationReason());
        int visibility = canceled ? View.VISIBLE : View.GONE;
        binding.textViewCancelTab.setVisibility(visibility);
        binding.textViewCancelReason.setVisibility(visibility);
        binding.imageViewCancel.setVisibility(visibility);
        if (canceled) {
            binding.textViewCancelTab.setText(R.string.cancellation_reason);
            binding.textViewCancelReason.setText(form.getCancellationReason());
        }
    }

    private void showComments(SubmittedForm form) {
        // Clears the rows of an earlier call before adding new ones.
        binding.layoutComments.removeAllViews();
        boolean hasComments = !form.getGlobalComments().isEmpty();
        binding.textViewComments.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        binding.dividerComments.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        for (FormsComment comment : form.getGlobalComments()) {
            FFTextView tvWriter = new FFTextView(this);
            // The time is in seconds and is multiplied by 1000 for the formatter. A time of 0 or
            // less shows only the writer's name, with no date part.
            String time = comment.getTime() > 0
                    ? " - " + S.utils.getFormattedTimeString(comment.getTime() * 1000, "dd MMM, yyyy")
                    : "";
            tvWriter.setText(comment.getUserName() + time);
            tvWriter.setTypeface(tvWriter.getTypeface(), Typeface.BOLD);
            binding.layoutComments.addView(tvWriter);

            FFTextView tvComment = new FFTextView(this);
            tvComment.setText(comment.getComment());
            binding.layoutComments.addView(tvComment);
        }
    }

    /**
     * Null and "" both hide the view, so an empty value leaves no blank line.
     */
    private void showText(FFTextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
