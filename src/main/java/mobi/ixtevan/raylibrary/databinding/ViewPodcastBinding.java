package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.votecommentview.ui.VoteCommentView;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;

/**
 * Binds view_podcast, a live audio post: author picture and name, title, the tune in/out button
 * and the vote bar.
 */
public final class ViewPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTune;

  @NonNull
  public final TextView podcastTitle;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final VoteCommentView voteCommentView;

  private ViewPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTune,
      @NonNull TextView podcastTitle,
      @NonNull RoundedImageView userImage,
      @NonNull TextView userName,
      @NonNull VoteCommentView voteCommentView) {
    this.rootView = rootView;
    this.btnTune = btnTune;
    this.podcastTitle = podcastTitle;
    this.userImage = userImage;
    this.userName = userName;
    this.voteCommentView = voteCommentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_podcast, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPodcastBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    missingId: {
      id = R.id.btn_tune;
      Button btnTune = ViewBindings.findChildViewById(rootView, id);
      if (btnTune == null) {
        break missingId;
      }

      id = R.id.podcast_title;
      TextView podcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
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

      id = R.id.vote_comment_view;
      VoteCommentView voteCommentView = ViewBindings.findChildViewById(rootView, id);
      if (voteCommentView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws a ClassCastException here.
      return new ViewPodcastBinding((ConstraintLayout) rootView, btnTune, podcastTitle, userImage, userName, voteCommentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
