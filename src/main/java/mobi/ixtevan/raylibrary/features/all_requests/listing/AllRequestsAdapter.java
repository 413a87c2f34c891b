/*
 * Feeds a RecyclerView with a flat list of submission rows, optionally followed by one loading row
 * that marks more pages to come. updateList appends each page: it removes the old loading row,
 * adds the new submissions and re-adds the loading row only when hasMore is true, then refreshes
 * the whole list. getItemViewType picks the layout for each row; submission holders render the
 * title, status, user, date, comment count and feature icon, and forward taps to the listener.
 * clearList resets the items without notifying the RecyclerView.
 */
package mobi.ixtevan.raylibrary.features.all_requests.listing;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.Submission;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.SubmissionProfile;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.SubmissionUser;
import mobi.ixtevan.raylibrary.features.all_requests.listing.items.SubmissionDetailItem;
import mobi.ixtevan.raylibrary.features.all_requests.listing.items.SubmissionLoadingItem;
import mobi.ixtevan.raylibrary.features.all_requests.listing.items.SubmissionsListItem;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter;
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;

/**
 * Mixes two kinds of row in one list, so it uses the generic ViewHolder type and chooses the
 * concrete holder from the view type.
 */
public class AllRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private final OnCallbackListener listener;
    /**
     * At most one SubmissionLoadingItem is kept, always as the last entry, because updateList
     * removes it before appending and adds it back only at the end.
     */
    private final List<SubmissionsListItem> allRequestsListItems;

    public AllRequestsAdapter(Context context,OnCallbackListener listener) {
        this.context = context;
        this.listener = listener;
        this.allRequestsListItems = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        SubmissionsListItem listItem = allRequestsListItems.get(position);
        // A null entry reports TYPE_SUBMISSION, so it gets a submission row that onBindViewHolder hides.
        return listItem != null ? listItem.getType() : SubmissionsListItem.TYPE_SUBMISSION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //TYPE_LOADING is the loading item, everything else is a submission
        if(viewType != SubmissionsListItem.TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_submission, parent, false);
            return new SubmissionViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind. TYPE_SUBMISSION rows are assumed to hold SubmissionDetailItem.
        if(holder.getItemViewType() == SubmissionsListItem.TYPE_SUBMISSION){
            SubmissionViewHolder submissionHolder = (SubmissionViewHolder)holder;
            SubmissionDetailItem listItem = (SubmissionDetailItem)allRequestsListItems.get(position);

            if(listItem == null) {
                submissionHolder.vSubmission.setVisibility(View.GONE);
                return;
            }
            submissionHolder.renderViewElements(listItem.getSubmission());
        }
    }

    /**
     * Throws NullPointerException if the drawable resource cannot be loaded. SRC_ATOP paints the
     * colour over the drawable's opaque pixels, recolouring the icon while keeping its shape.
     */
    public Drawable getTintedDrawable(int drawableId,int color){
        Drawable drawable = ContextCompat.getDrawable(context,drawableId);
        Objects.requireNonNull(drawable);
        drawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @Override
    public int getItemCount() {
        return allRequestsListItems.size();
    }

    /**
     * Holders are recycled across positions, so each bind resets every view it touches instead of
     * relying on earlier state.
     */
    class SubmissionViewHolder extends RecyclerView.ViewHolder{
        private final View vSubmission;
        private final TextView tvTitle;
        private final TextView tvState;
        private final TextView tvUser;
        private final TextView tvDate;
        private final TextView tvComments;
        private final ImageView ivSubmissionIcon;

        SubmissionViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSubmissionIcon = itemView.findViewById(R.id.ivSubmissionIcon);
            vSubmission = itemView.findViewById(R.id.vSubmission);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvState = itemView.findViewById(R.id.tvState);
            tvUser = itemView.findViewById(R.id.tvUser);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvComments = itemView.findViewById(R.id.tvComments);

        }

        /**
         * vSubmission is made visible again because a recycled holder may have been hidden by an
         * earlier null bind.
         */
        private void renderViewElements(Submission submission){
            if(submission == null){
                vSubmission.setVisibility(View.GONE);
                return;
            }

            vSubmission.setVisibility(View.VISIBLE);

            setTitle(submission.getTaskTitle());
            setStateDetails(submission);
            setByUserText(submission.getUser(),submission.getBehalfOfUser());
            setCommentsCount(submission.getCommentsCount());
            setStatus(submission.getStatus());

            // Icon fallback order: a missing feature uses the placeholder, a non-empty icon string
            // is loaded remotely with the placeholder while loading, otherwise the local feature
            // icon is used, and a resource id of 0 (none) falls back to the placeholder.
            Feature feature =  DomainManager.getActiveDomain().getFeatureByID(submission.getForm().getFeatureId());

            if(feature == null) {
                ivSubmissionIcon.setImageResource(R.drawable.forms_placeholder);
            }else{

                if(!TextUtils.isEmpty(feature.getIcon())){
                    //load the feature's own icon
                    ImageHandler.loadImage(feature.getIcon(),R.drawable.forms_placeholder, ivSubmissionIcon);
                }else {
                    int icon = FeaturesHandler.getFeatureIcon(feature);
                    if (icon != 0) {
                        ivSubmissionIcon.setImageResource(icon);
                    } else {
                        ivSubmissionIcon.setImageResource(R.drawable.forms_placeholder);
                    }
                }

            }

            // Rebinding the listener on every bind makes a recycled row report its current
            // submission, not one from an earlier position.
            setOnClickEvent(submission);
        }

        private void setOnClickEvent(Submission submission) {
            vSubmission.setOnClickListener(v -> {
                if (listener != null)
                    listener.onSubmissionSelected(submission);
            });
        }

        /**
         * Null or empty status hides the label so no blank badge takes space.
         */
        private void setStatus(String status) {
            if(status == null || status.isEmpty()){
                tvState.setVisibility(View.GONE);
                return;
            }

            tvState.setVisibility(View.VISIBLE);
            tvState.setText(status);
        }

        private void setCommentsCount(int commentsCount) {
            // Zero or negative counts hide the label. For 1 the singular string is used; for 3 the
            // plural one, both formatted with the count.
            if(commentsCount > 0){
                Drawable drawable = getTintedDrawable(R.drawable.chat_bubble,R.color.color_app);
                tvComments.setVisibility(View.VISIBLE);
                String commentsString = getCommentsString(commentsCount);
                tvComments.setText(commentsString);
                tvComments.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }else{
                tvComments.setVisibility(View.GONE);
            }
        }

        /**
         * A missing user or profile hides the label. With no usable on-behalf-of name, empty
         * included, it shows the single-name "by" text; otherwise it shows both names.
         */
        private void setByUserText(SubmissionUser user,SubmissionUser onBehalfOfUser) {
            if(user == null){
                tvUser.setVisibility(View.GONE);
                return;
            }

            SubmissionProfile userProfile = user.getProfile();
            if(userProfile == null){
                tvUser.setVisibility(View.GONE);
                return;
            }

            tvUser.setVisibility(View.VISIBLE);

            String userFullname = userProfile.getFullname();
            if(onBehalfOfUser == null){
                tvUser.setText(context.getString(R.string.by_v1,userFullname));
                return;
            }

            SubmissionProfile onBelhalfOfUserProfile = onBehalfOfUser.getProfile();
            if(onBelhalfOfUserProfile == null || TextUtils.isEmpty(onBelhalfOfUserProfile.getFullname())){
                tvUser.setText(context.getString(R.string.by_v1,userFullname));
                return;
            }

            tvUser.setText(context.getString(R.string.by_v1_on_belhalf_of_v2,userFullname,onBelhalfOfUserProfile.getFullname()));

        }

        /**
         * Archived submissions show their archive date on a grey background; all others get a
         * white background and the submission date. Both dates are given in seconds.
         */
        private void setStateDetails(Submission submissionToRender) {
            if(submissionToRender.getState().equals(Submission.State.ARCHIVED)) {
                tvDate.setText(StringDateConverter.getDateFromSeconds(submissionToRender.getArchiveDate()));
                vSubmission.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f6f6f6));
                return;
            }else{
                vSubmission.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            tvDate.setText(StringDateConverter.getDateFromSeconds(submissionToRender.getSubmissionDate()));
        }

        /**
         * Falls back to the generic submissions string when the submission has no task title.
         */
        private void setTitle(String taskTitle) {
            tvTitle.setText(taskTitle != null ? taskTitle : context.getString(R.string.submissions));
        }

    }


    /**
     * Has no fields because the loader layout needs no binding.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder{
        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void updateList(ArrayList<Submission> submissions,boolean hasMore) {
        // An empty or null page only matters when it is the last one: it removes the loader and
        // refreshes. With hasMore still true the list, trailing loader included, is left
        // unchanged.
        if(submissions == null || submissions.isEmpty()){
            if(!hasMore) {
                removeLoadingItem();
                notifyDataSetChanged();
            }

            return;
        }

        //remove the loading item
        removeLoadingItem();

        // Example: items [S1, S2, Loader] with updateList([S3], false) first drops Loader, then
        // appends S3, giving [S1, S2, S3] and no new loader.
        for(int i = 0; i < submissions.size(); i++){
            SubmissionDetailItem item = new SubmissionDetailItem(submissions.get(i));
            allRequestsListItems.add(item);
        }

        if(hasMore){
            SubmissionLoadingItem loadingItem = new SubmissionLoadingItem();
            allRequestsListItems.add(loadingItem);
        }

        // A full refresh rather than range notifications, since both a removal and insertions may
        // have happened.
        notifyDataSetChanged();
    }

    private void removeLoadingItem() {
        // Index is -1 on an empty list, but the isEmpty check runs first and short-circuits before
        // get is called.
        int loadingItemIndex = allRequestsListItems.size()-1;
        if(!allRequestsListItems.isEmpty() && allRequestsListItems.get(loadingItemIndex) instanceof SubmissionLoadingItem){
            allRequestsListItems.remove(loadingItemIndex);
        }
    }

    private String getCommentsString(int comments) {
        if(comments == 1){
            return context.getString(R.string.v1_new_comment,comments);
        }

        return context.getString(R.string.v1_new_comments,comments);
    }

    /**
     * Does not call notifyDataSetChanged; callers must follow with updateList or a notify before
     * the RecyclerView reflects the empty list.
     */
    public void clearList() {
        allRequestsListItems.clear();
    }


    /**
     * Implemented by the hosting screen to react to a tapped submission row.
     */
    public interface OnCallbackListener{
        void onSubmissionSelected(Submission submission);
    }
}
