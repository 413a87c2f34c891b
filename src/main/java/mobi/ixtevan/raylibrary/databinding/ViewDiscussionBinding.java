/*
 * Binds the eleven named children of view_discussion under a LinearLayout root, with
 * AppCompatImageView, RoundedImageView, RecordedAudioView and VoteCommentView instances alongside
 * plain TextViews. Creation always passes through bind: inflate produces the root, and bind looks
 * up each id in a fixed alphabetical order. Only when all are found does the private constructor
 * run. Otherwise bind stops at the first gap and throws NullPointerException naming that id, so
 * callers never receive a binding with a null field.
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
import mobi.ixtevan.raylibrary.utils.RoundedImageView;

/**
 * Binds view_discussion, one discussion: author row with topic, badges and actions button, then
 * title, text, voice note and vote bar.
 */
public final class ViewDiscussionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this and lockedIcon are typed AppCompatImageView; bind's assignment casts the found view,
   * so a different class under either id throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final AppCompatImageView discussionActions;

  @NonNull
  public final TextView discussionBody;

  @NonNull
  public final TextView discussionTitle;

  @NonNull
  public final AppCompatImageView lockedIcon;

  @NonNull
  public final TextView moderatorBadge;

  @NonNull
  public final TextView postedAt;

  @NonNull
  public final RecordedAudioView recordedAudioView;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final VoteCommentView voteCommentView;

  /**
   * Receives the views bind has already found, in the same order as its lookups; being private, it
   * cannot be handed nulls from outside.
   */
  private ViewDiscussionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView discussionActions,
      @NonNull TextView discussionBody,
      @NonNull TextView discussionTitle,
      @NonNull AppCompatImageView lockedIcon,
      @NonNull TextView moderatorBadge,
      @NonNull TextView postedAt,
      @NonNull RecordedAudioView recordedAudioView,
      @NonNull TextView topicName,
      @NonNull RoundedImageView userImage,
      @NonNull TextView userName,
      @NonNull VoteCommentView voteCommentView) {
    this.rootView = rootView;
    this.discussionActions = discussionActions;
    this.discussionBody = discussionBody;
    this.discussionTitle = discussionTitle;
    this.lockedIcon = lockedIcon;
    this.moderatorBadge = moderatorBadge;
    this.postedAt = postedAt;
    this.recordedAudioView = recordedAudioView;
    this.topicName = topicName;
    this.userImage = userImage;
    this.userName = userName;
    this.voteCommentView = voteCommentView;
  }

  /**
   * Returns the same LinearLayout on every call; the root and the fields belong to one view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes yield no LayoutParams until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ViewDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_discussion, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscussionBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    missingId: {
      // Example: a layout lacking locked_icon passes the first three lookups, then breaks with id
      // equal to R.id.locked_icon, and none of the later ids are checked.
      id = R.id.discussion_actions;
      AppCompatImageView discussionActions = ViewBindings.findChildViewById(rootView, id);
      if (discussionActions == null) {
        break missingId;
      }

      id = R.id.discussion_body;
      TextView discussionBody = ViewBindings.findChildViewById(rootView, id);
      if (discussionBody == null) {
        break missingId;
      }

      id = R.id.discussion_title;
      TextView discussionTitle = ViewBindings.findChildViewById(rootView, id);
      if (discussionTitle == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      AppCompatImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.moderator_badge;
      TextView moderatorBadge = ViewBindings.findChildViewById(rootView, id);
      if (moderatorBadge == null) {
        break missingId;
      }

      id = R.id.posted_at;
      TextView postedAt = ViewBindings.findChildViewById(rootView, id);
      if (postedAt == null) {
        break missingId;
      }

      id = R.id.recorded_audio_view;
      RecordedAudioView recordedAudioView = ViewBindings.findChildViewById(rootView, id);
      if (recordedAudioView == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.user_image;
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eleven views exist.
      id = R.id.vote_comment_view;
      VoteCommentView voteCommentView = ViewBindings.findChildViewById(rootView, id);
      if (voteCommentView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws a ClassCastException here.
      return new ViewDiscussionBinding((LinearLayout) rootView, discussionActions, discussionBody, discussionTitle, lockedIcon, moderatorBadge, postedAt, recordedAudioView, topicName, userImage, userName, voteCommentView);
    }
    // The message holds the full resource name, such as package:id/locked_icon, instead of the raw
    // int, which makes a crash log readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
