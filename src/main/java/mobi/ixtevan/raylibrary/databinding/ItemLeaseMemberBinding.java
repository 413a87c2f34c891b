/*
 * Binds one lease member row, exposing a remove ImageView and three TextViews under a LinearLayout
 * root. inflate creates item_lease_member and defers to bind, which fetches the four views in
 * order and constructs the binding once all exist, or otherwise throws NullPointerException naming
 * the first absent id.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

/**
 * Binding for item_lease_member: one member row (name, email, member type) with its remove button.
 */
public final class ItemLeaseMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain ImageView, so any click handling is set by the caller on this reference;
   * the binding registers no listeners.
   */
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView memberEmail;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberType;

  private ItemLeaseMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRemove,
      @NonNull TextView memberEmail, @NonNull TextView memberName, @NonNull TextView memberType) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.memberEmail = memberEmail;
    this.memberName = memberName;
    this.memberType = memberType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row root's layout_ attributes are dropped until some container
    // assigns LayoutParams when it adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lease_member, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static ItemLeaseMemberBinding bind(@NonNull View rootView) {
    int id;
    // On the first null result control jumps past the return to the throw; btnRemove is checked
    // first, so a row missing every view reports btnRemove.
    missingId: {
      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.memberEmail;
      TextView memberEmail = ViewBindings.findChildViewById(rootView, id);
      if (memberEmail == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.memberType;
      TextView memberType = ViewBindings.findChildViewById(rootView, id);
      if (memberType == null) {
        break missingId;
      }

      // Only a LinearLayout root gets past this cast; any other root type throws
      // ClassCastException.
      return new ItemLeaseMemberBinding((LinearLayout) rootView, btnRemove, memberEmail, memberName,
          memberType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
