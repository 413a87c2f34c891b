/*
 * Binds the two named children of view_blocked_user, btnUnblock and userName, under a LinearLayout
 * root. Both inflate overloads end in bind. bind looks up the ids in order and builds the binding
 * only when every view is present; otherwise it throws NullPointerException with the missing id's
 * resource name.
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

/**
 * Holds typed references to the views of R.layout.view_blocked_user, one row of the blocked users
 * list.
 */
public final class ViewBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnblock;

  @NonNull
  public final TextView userName;

  /**
   * Private, so only bind creates instances, and it passes views already known to be non-null.
   */
  private ViewBlockedUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUnblock,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the value passed to bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockedUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_unblock;
      TextView btnUnblock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewBlockedUserBinding((LinearLayout) rootView, btnUnblock, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
