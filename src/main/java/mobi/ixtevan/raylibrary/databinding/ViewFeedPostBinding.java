/*
 * Gives typed, final references to twenty-six views of the view_feed_post layout, plus its
 * ConstraintLayout root. The inflate overloads load that layout and pass the new root to bind.
 * bind looks up twenty-five children by id in a fixed order and reuses the root itself for the
 * feed field. It builds the instance only when every lookup succeeds. The first id that cannot be
 * found stops the lookups and is reported by name in a NullPointerException, so a partially filled
 * binding is never returned.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.imageslider.ImageSliderView;
import mobi.ixtevan.raylibrary.customviews.votecommentview.ui.VoteCommentView;
import mobi.ixtevan.raylibrary.features.feed.customviews.FeedLikeCommentView;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.utils.linkpreview.ImageLinkPreview;

public final class ViewFeedPostBinding implements ViewBinding {
  /**
   * The root is private behind getRoot. The same object is also exposed publicly as feed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like bottomSeparator, this is held as a plain View, so only View methods can be called on it
   * without a cast.
   */
  @NonNull
  public final View blurredView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView eventDateTime;

  @NonNull
  public final TextView eventOrNewsTitle;

  /**
   * This is the root itself, not a looked-up child, so feed and getRoot() always return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout feed;

  @NonNull
  public final FeedLikeCommentView feedLikeCommentView;

  @NonNull
  public final CardView followCard;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageSliderView imagesSliderView;

  @NonNull
  public final ImageLinkPreview linkPreview;

  @NonNull
  public final ImageView liveDot;

  @NonNull
  public final AppCompatImageView lockedIcon;

  @NonNull
  public final CardView moderatorBadge;

  @NonNull
  public final AppCompatImageView postActions;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final TextView postState;

  @NonNull
  public final TextView postTime;

  @NonNull
  public final LinearLayout postUserAndDate;

  @NonNull
  public final Button seeContentBtn;

  @NonNull
  public final TextView sensitiveContentMessage;

  @NonNull
  public final TextView sensitiveContentTitle;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final VoteCommentView voteCommentView;

  @NonNull
  public final LinearLayout youtubeContainer;

  /**
   * The parameter order must match the argument list in bind. Many parameters share a type, such
   * as the TextViews, so swapping two of them would still compile but would wire fields to the
   * wrong views.
   */
  private ViewFeedPostBinding(@NonNull ConstraintLayout rootView, @NonNull View blurredView,
      @NonNull View bottomSeparator, @NonNull LinearLayout content, @NonNull TextView eventDateTime,
      @NonNull TextView eventOrNewsTitle, @NonNull ConstraintLayout feed,
      @NonNull FeedLikeCommentView feedLikeCommentView, @NonNull CardView followCard,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageSliderView imagesSliderView,
      @NonNull ImageLinkPreview linkPreview, @NonNull ImageView liveDot,
      @NonNull AppCompatImageView lockedIcon, @NonNull CardView moderatorBadge,
      @NonNull AppCompatImageView postActions, @NonNull TextView postContent,
      @NonNull TextView postState, @NonNull TextView postTime,
      @NonNull LinearLayout postUserAndDate, @NonNull Button seeContentBtn,
      @NonNull TextView sensitiveContentMessage, @NonNull TextView sensitiveContentTitle,
      @NonNull RoundedImageView userImage, @NonNull TextView userName,
      @NonNull VoteCommentView voteCommentView, @NonNull LinearLayout youtubeContainer) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSeparator = bottomSeparator;
    this.content = content;
    this.eventDateTime = eventDateTime;
    this.eventOrNewsTitle = eventOrNewsTitle;
    this.feed = feed;
    this.feedLikeCommentView = feedLikeCommentView;
    this.followCard = followCard;
    this.imageContainer = imageContainer;
    this.imagesSliderView = imagesSliderView;
    this.linkPreview = linkPreview;
    this.liveDot = liveDot;
    this.lockedIcon = lockedIcon;
    this.moderatorBadge = moderatorBadge;
    this.postActions = postActions;
    this.postContent = postContent;
    this.postState = postState;
    this.postTime = postTime;
    this.postUserAndDate = postUserAndDate;
    this.seeContentBtn = seeContentBtn;
    this.sensitiveContentMessage = sensitiveContentMessage;
    this.sensitiveContentTitle = sensitiveContentTitle;
    this.userImage = userImage;
    this.userName = userName;
    this.voteCommentView = voteCommentView;
    this.youtubeContainer = youtubeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives layout params suited to it. attachToRoot is false
    // so that inflate returns the root itself, and the caller's flag decides attachment below.
    View root = inflater.inflate(R.layout.view_feed_post, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedPostBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor call. Execution then continues at the throw after the block.
    missingId: {
      id = R.id.blurred_view;
      View blurredView = ViewBindings.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.eventDateTime;
      TextView eventDateTime = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTime == null) {
        break missingId;
      }

      id = R.id.eventOrNewsTitle;
      TextView eventOrNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventOrNewsTitle == null) {
        break missingId;
      }

      // The root fills the feed field here. This step neither sets id nor breaks, so a root that
      // is not a ConstraintLayout escapes as a ClassCastException instead of the missing-id
      // message.
      ConstraintLayout feed = (ConstraintLayout) rootView;

      // findChildViewById returns a generic type that is checked only at this assignment. A view
      // with this id but a class other than FeedLikeCommentView would therefore fail here with
      // ClassCastException, not with the null branch.
      id = R.id.feed_like_comment_view;
      FeedLikeCommentView feedLikeCommentView = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeCommentView == null) {
        break missingId;
      }

      id = R.id.follow_card;
      CardView followCard = ViewBindings.findChildViewById(rootView, id);
      if (followCard == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.images_slider_view;
      ImageSliderView imagesSliderView = ViewBindings.findChildViewById(rootView, id);
      if (imagesSliderView == null) {
        break missingId;
      }

      id = R.id.link_preview;
      ImageLinkPreview linkPreview = ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.live_dot;
      ImageView liveDot = ViewBindings.findChildViewById(rootView, id);
      if (liveDot == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      AppCompatImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.moderator_badge;
      CardView moderatorBadge = ViewBindings.findChildViewById(rootView, id);
      if (moderatorBadge == null) {
        break missingId;
      }

      // The same rule applies to each lookup: the null check catches only an absent id, not a view
      // of the wrong class.
      id = R.id.post_actions;
      AppCompatImageView postActions = ViewBindings.findChildViewById(rootView, id);
      if (postActions == null) {
        break missingId;
      }

      id = R.id.postContent;
      TextView postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_state;
      TextView postState = ViewBindings.findChildViewById(rootView, id);
      if (postState == null) {
        break missingId;
      }

      id = R.id.postTime;
      TextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      id = R.id.postUserAndDate;
      LinearLayout postUserAndDate = ViewBindings.findChildViewById(rootView, id);
      if (postUserAndDate == null) {
        break missingId;
      }

      id = R.id.see_content_btn;
      Button seeContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeContentBtn == null) {
        break missingId;
      }

      id = R.id.sensitive_content_message;
      TextView sensitiveContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveContentMessage == null) {
        break missingId;
      }

      id = R.id.sensitive_content_title;
      TextView sensitiveContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveContentTitle == null) {
        break missingId;
      }

      id = R.id.userImage;
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vote_comment_view;
      VoteCommentView voteCommentView = ViewBindings.findChildViewById(rootView, id);
      if (voteCommentView == null) {
        break missingId;
      }

      id = R.id.youtube_container;
      LinearLayout youtubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as feed. The argument order mirrors
      // the constructor's parameter list.
      return new ViewFeedPostBinding((ConstraintLayout) rootView, blurredView, bottomSeparator,
          content, eventDateTime, eventOrNewsTitle, feed, feedLikeCommentView, followCard,
          imageContainer, imagesSliderView, linkPreview, liveDot, lockedIcon, moderatorBadge,
          postActions, postContent, postState, postTime, postUserAndDate, seeContentBtn,
          sensitiveContentMessage, sensitiveContentTitle, userImage, userName, voteCommentView,
          youtubeContainer);
    }
    // This line is reached only through a break. getResourceName converts the id that failed into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
