/*
 * Exposes the actionContent, actionTitle and icon views of view_action_with_icon as final fields
 * over a ConstraintLayout root. inflate creates the layout and passes its root to bind, which
 * resolves each id in turn. bind then either builds the binding or throws, naming the first id it
 * could not find.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * Holds the views of view_action_with_icon, the row that ActionWithIconView inflates into itself.
 */
public final class ViewActionWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionContent;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final CustomImageView icon;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private ViewActionWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionContent, @NonNull TextView actionTitle,
      @NonNull CustomImageView icon) {
    this.rootView = rootView;
    this.actionContent = actionContent;
    this.actionTitle = actionTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root rather than the parent; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_action_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionWithIconBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing; for instance, a missing icon leaves R.id.icon, reported as package:id/icon.
    int id;
    missingId: {
      id = R.id.actionContent;
      TextView actionContent = ViewBindings.findChildViewById(rootView, id);
      if (actionContent == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      CustomImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casting last means a missing child is reported before a root of the wrong type would throw
      // ClassCastException.
      return new ViewActionWithIconBinding((ConstraintLayout) rootView, actionContent, actionTitle,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
