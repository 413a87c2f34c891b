/*
 * Binds the three named children of view_followership, followershipStateText, userImage and
 * usernameText, under a LinearLayout root. inflate creates the layout and hands its root to bind,
 * which looks up the three ids in order and builds the binding once all are present. The first
 * missing id is turned into its resource name and thrown in a NullPointerException.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;

/**
 * Holds typed references to the views of R.layout.view_followership, one row of the followers or
 * followees list.
 */
public final class ViewFollowershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followershipStateText;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final TextView usernameText;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ViewFollowershipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followershipStateText, @NonNull RoundedImageView userImage,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.followershipStateText = followershipStateText;
    this.userImage = userImage;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view returned is the row root that bind expects; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.view_followership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowershipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.followership_state_text;
      TextView followershipStateText = ViewBindings.findChildViewById(rootView, id);
      if (followershipStateText == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The result is cast to RoundedImageView on assignment, so a different class under
      // user_image throws ClassCastException instead of the missing-view error.
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast happens only after all three children are
      // found.
      return new ViewFollowershipBinding((LinearLayout) rootView, followershipStateText, userImage,
          usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
