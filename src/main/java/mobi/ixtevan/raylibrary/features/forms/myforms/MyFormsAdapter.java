/*
 * Renders each SubmittedForm as one row with title, status, a "by" line, a type line, a date and a
 * receive-as role, and opens FormDetailsActivity on tap. The constructor keeps the caller's list
 * reference, so changes the activity makes show after it calls notifyDataSetChanged. Two settings
 * the activity sets before notifying, isReceived and type, decide whether the type and role fields
 * show and how the type line starts.
 */
package mobi.ixtevan.raylibrary.features.forms.myforms;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.features.forms.FormDetailsActivity;
import mobi.ixtevan.raylibrary.features.forms.FormReceiveAs;
import mobi.ixtevan.raylibrary.features.forms.SubmittedForm;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.rayui.FFTextView;

public class MyFormsAdapter extends RecyclerView.Adapter<MyFormsAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<SubmittedForm> forms;
    /**
     * May be null. The click handler then leaves out the feature extras.
     */
    private final Feature feature;
    /**
     * Category label from the latest response, used as the start of each type line.
     */
    private String type;
    /**
     * When false, the type and role fields are hidden on every row.
     */
    private boolean isReceived;

    public MyFormsAdapter(final Context mContext, final ArrayList<SubmittedForm> forms,
                          final Feature feature) {
        this.mContext = mContext;
        this.forms = forms;
        this.feature = feature;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout mainLayout;
        private final FFTextView receiveAsTextView;
        private final FFTextView titleTextView;
        private final FFTextView byTextView;
        private final FFTextView typeTextView;
        private final FFTextView dateTextView;
        private final FFTextView statusLabel;

        public ViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.layout_parent);
            receiveAsTextView = view.findViewById(R.id.textView_form_case);
            titleTextView = view.findViewById(R.id.textView_form_title);
            byTextView = view.findViewById(R.id.textView_form_by);
            typeTextView = view.findViewById(R.id.textView_form_type);
            dateTextView = view.findViewById(R.id.textView_reported_date);
            statusLabel = view.findViewById(R.id.textView_form_status);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_reported_form, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Position i indexes the shared list directly, and getItemCount returns its size.
        final SubmittedForm form = forms.get(i);
        viewHolder.titleTextView.setText(form.getTitle());
        viewHolder.statusLabel.setText(form.getStatus());
        checkByText(viewHolder.byTextView, form.getReceiverAs(), form.getType(), form.getUserName(),
                form.getBehalfUserName());
        setType(viewHolder.typeTextView, form.getCategoryName());
        setDate(viewHolder.dateTextView, form.getTime());
        checkReceiveAsType(viewHolder.receiveAsTextView, form.getReceiverAs());
        addLayoutListener(viewHolder.mainLayout, form);
    }

    /**
     * Type 0 hides the line. For non-regular roles, the line shows "on behalf" when both names
     * exist, "by" when only the user name exists, and is hidden when there is no user name. For
     * the regular role it always shows "by" with the user name. For example, type 1, the viewer
     * role, and users "A" and "B" give the on-behalf text with A and B.
     */
    private void checkByText(FFTextView byTextView, int receiverAs, int type, String userName, String behalfOfUser) {
        if (type == 0) {
            byTextView.setVisibility(View.GONE);
        } else {
            if (FormReceiveAs.getByValue(receiverAs) != FormReceiveAs.RECEIVE_AS_REGULAR) {
                if (!TextUtils.isEmpty(userName)) {
                    if (!TextUtils.isEmpty(behalfOfUser)) {
                        byTextView.setText(getResources()
                                .getString(R.string.forms__v1_on_behalf_v2, userName, behalfOfUser));
                    } else {
                        byTextView.setText(getResources().getString(R.string.by_v1, userName));
                    }
                    byTextView.setVisibility(View.VISIBLE);
                } else {
                    byTextView.setVisibility(View.GONE);
                }
            } else {
                byTextView.setText(getResources().getString(R.string.by_v1, userName));
                byTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Different from the public setType(String), which only stores the label. This one draws it: a
     * label "Category" and a name "Leave" give "Category: Leave" with the name in bold, followed
     * by a space.
     */
    private void setType(FFTextView typeTextView, String categoryName) {
        if (isReceived) {
            typeTextView.setVisibility(View.VISIBLE);
            typeTextView.setText(Html.fromHtml(type + ": <b>" + categoryName + "</b> "));
        } else {
            typeTextView.setVisibility(View.GONE);
        }
    }

    private void setDate(FFTextView dateTextView, String date) {
        try {
            // time is whole seconds in a string and is multiplied by 1000 for milliseconds.
            // Example: "5" becomes 5000. A non-numeric value clears the text.
            dateTextView.setText(S.utils.getFormattedTimeString(Long.parseLong(date) * 1000,
                    "dd MMM, yyyy"));
        } catch (NumberFormatException e) {
            // Long.parseLong(null) also throws NumberFormatException, so a missing time also
            // clears the text.
            e.printStackTrace();
            dateTextView.setText("");
        }
    }

    private void addLayoutListener(ConstraintLayout mainLayout, SubmittedForm form) {
        // The listener captures this row's form, so a recycled view always opens the form it
        // currently shows.
        mainLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, FormDetailsActivity.class);
            intent.putExtra(FormDetailsActivity.ARG_FORM_ID, form.getId());
            if (feature != null) {
                intent.putExtra(FormDetailsActivity.ARG_FEATURE_NAME, feature.getName());
                intent.putExtra(FormDetailsActivity.ARG_FEATURE_ID, feature.getId());
            }
            intent.putExtra(FormDetailsActivity.ARG_FORM_TITLE, form.getTitle());
            mContext.startActivity(intent);
        });
    }

    /**
     * Shown only for received lists. The regular and manager roles both show the manager text.
     * Otherwise the text is cleared and hidden, so a recycled row keeps no old role.
     */
    private void checkReceiveAsType(FFTextView receiveAsTextView, int receiveAs) {
        if (isReceived) {
            switch (FormReceiveAs.getByValue(receiveAs)) {
                case RECEIVE_AS_REGULAR:
                    receiveAsTextView.setText(mContext.getString(R.string.manager));
                    break;
                case RECEIVE_AS_VIEWER:
                    receiveAsTextView.setText(mContext.getString(R.string.viewer));
                    break;
                case RECEIVE_AS_ASSIGNEE:
                    receiveAsTextView.setText(mContext.getString(R.string.assignee));
                    break;
                case RECEIVE_AS_MANAGER:
                    receiveAsTextView.setText(mContext.getString(R.string.manager));
                    break;
            }
            receiveAsTextView.setVisibility(View.VISIBLE);
        } else {
            receiveAsTextView.setText("");
            receiveAsTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    /**
     * Takes effect on the next bind. The activity calls it before notifyDataSetChanged.
     */
    public void setReceived(boolean isReceiver) {
        this.isReceived = isReceiver;
    }

    public void setType(final String type) {
        this.type = type;
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public int getItemViewType(final int position) {
        // Uses RecyclerView's default, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }
}
