/*
 * Binds the ten named children of view_comment under a LinearLayout root, including the
 * RecordedAudioView and VoteCommentView types, so a caller can fill one comment from the fields.
 * Both inflate overloads end in bind, which resolves the ids in a fixed order and creates the
 * binding only after every lookup succeeds. A failed lookup leaves the labelled block early, and
 * the method throws NullPointerException carrying that id's resource name. A layout change that
 * drops or renames an id therefore shows up the first time the row is bound.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView;
import mobi.ixtevan.raylibrary.customviews.votecommentview.ui.VoteCommentView;

/**
 * Binds view_comment, one comment row: the depth colour tag beside the author, date, moderator
 * badge, actions button, text, "edited" mark, voice note and vote bar.
 */
public final class ViewCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, as is coloredTag, so any view class under these ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final View coloredTag;

  @NonNull
  public final AppCompatImageView commentActions;

  @NonNull
  public final TextView commentBody;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView moderatorBadge;

  @NonNull
  public final TextView postedAtDate;

  /**
   * The lookup result is cast to this type when it is assigned in bind, so a layout that puts
   * another class under this id fails there with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final RecordedAudioView recordedAudioView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final VoteCommentView voteCommentView;

  /**
   * Takes only views that bind has checked; because the constructor is private, bind stays the
   * only path and no field is ever null.
   */
  private ViewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomMargin,
      @NonNull View coloredTag,
      @NonNull AppCompatImageView commentActions,
      @NonNull TextView commentBody,
      @NonNull TextView commentStatus,
      @NonNull TextView moderatorBadge,
      @NonNull TextView postedAtDate,
      @NonNull RecordedAudioView recordedAudioView,
      @NonNull TextView userName,
      @NonNull VoteCommentView voteCommentView) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.coloredTag = coloredTag;
    this.commentActions = commentActions;
    this.commentBody = commentBody;
    this.commentStatus = commentStatus;
    this.moderatorBadge = moderatorBadge;
    this.postedAtDate = postedAtDate;
    this.recordedAudioView = recordedAudioView;
    this.userName = userName;
    this.voteCommentView = voteCommentView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and no attach, so the root's layout_ attributes are not turned
   * into LayoutParams.
   */
  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_comment, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, which decides which gap is reported; with both
      // bottom_margin and user_name absent, only bottom_margin is named.
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.colored_tag;
      View coloredTag = ViewBindings.findChildViewById(rootView, id);
      if (coloredTag == null) {
        break missingId;
      }

      id = R.id.comment_actions;
      AppCompatImageView commentActions = ViewBindings.findChildViewById(rootView, id);
      if (commentActions == null) {
        break missingId;
      }

      id = R.id.comment_body;
      TextView commentBody = ViewBindings.findChildViewById(rootView, id);
      if (commentBody == null) {
        break missingId;
      }

      id = R.id.comment_status;
      TextView commentStatus = ViewBindings.findChildViewById(rootView, id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.moderator_badge;
      TextView moderatorBadge = ViewBindings.findChildViewById(rootView, id);
      if (moderatorBadge == null) {
        break missingId;
      }

      id = R.id.posted_at_date;
      TextView postedAtDate = ViewBindings.findChildViewById(rootView, id);
      if (postedAtDate == null) {
        break missingId;
      }

      id = R.id.recorded_audio_view;
      RecordedAudioView recordedAudioView = ViewBindings.findChildViewById(rootView, id);
      if (recordedAudioView == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vote_comment_view;
      VoteCommentView voteCommentView = ViewBindings.findChildViewById(rootView, id);
      if (voteCommentView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws a ClassCastException here.
      return new ViewCommentBinding((LinearLayout) rootView, bottomMargin, coloredTag, commentActions, commentBody, commentStatus, moderatorBadge, postedAtDate, recordedAudioView, userName, voteCommentView);
    }
    // getResourceName turns the int id into its full name, for example
    // package:id/vote_comment_view when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
