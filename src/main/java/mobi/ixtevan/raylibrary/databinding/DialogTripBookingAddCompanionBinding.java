/*
 * Wraps the add-companion dialog's layout in a typed holder. The inflate methods build the view
 * tree and pass its root to bind. bind looks up the save button and the email field by ID and
 * keeps them with the root. If either view is absent, bind throws, naming the first missing ID.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

/**
 * A view binding class for the layout res/layout/dialog_trip_booking_add_companion.xml.
 */
@SuppressWarnings("all")
public final class DialogTripBookingAddCompanionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etEmail;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already null-checked
   * every argument.
   */
  private DialogTripBookingAddCompanionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etEmail) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripBookingAddCompanionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripBookingAddCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while the add is left to the check below. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_trip_booking_add_companion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripBookingAddCompanionBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup last attempted, so after a break it names the missing
    // view. For example, with etEmail absent the message ends with the package:id/etEmail resource
    // name.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new DialogTripBookingAddCompanionBinding((LinearLayout) rootView, btnSave, etEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
