/*
 * Wraps one inflated notification row so callers reach its six child views through fields instead
 * of repeated lookups. inflate builds the layout without letting the inflater attach it, adds it
 * to the parent when asked, then hands the root to bind. bind looks up each child by id in a fixed
 * order and either returns a binding that holds them all or throws at the first one that is
 * absent.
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
import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * Binds view_notification, one row of the notifications list. The root LinearLayout holds
 * content_container, whose background marks unread rows.
 */
public final class ViewNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final CustomImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so none
   * of the public fields is ever null.
   */
  private ViewNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowRight,
      @NonNull LinearLayout contentContainer,
      @NonNull TextView date,
      @NonNull TextView description,
      @NonNull CustomImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.contentContainer = contentContainer;
    this.date = date;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into LayoutParams;
    // whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    missingId: {
      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      CustomImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException instead of the missing-view error.
      return new ViewNotificationBinding((LinearLayout) rootView, arrowRight, contentContainer, date, description, icon, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a row without
    // a date view reports R.id.date by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
