/*
 * Wraps the item_lease_unit layout in a typed object, so callers reach its five child views
 * through final fields instead of repeated lookups. Both inflate overloads end in bind, and bind
 * resolves every child before the constructor runs, so a constructed binding never holds a null
 * view. A caller either inflates the layout here or passes an already-inflated root to bind, then
 * reads the fields and getRoot.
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
import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * Binding for item_lease_unit: one unit row (image, name, building, size and floor, price).
 */
public final class ItemLeaseUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildingName;

  @NonNull
  public final TextView unitDetails;

  @NonNull
  public final CustomImageView unitImage;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView unitPrice;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked non-null.
   */
  private ItemLeaseUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView buildingName,
      @NonNull TextView unitDetails, @NonNull CustomImageView unitImage, @NonNull TextView unitName,
      @NonNull TextView unitPrice) {
    this.rootView = rootView;
    this.buildingName = buildingName;
    this.unitDetails = unitDetails;
    this.unitImage = unitImage;
    this.unitName = unitName;
    this.unitPrice = unitPrice;
  }

  /**
   * Returns the root as its concrete LinearLayout type rather than the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams, so the caller sets them
   * when adding the view.
   */
  @NonNull
  public static ItemLeaseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs;
    // the parent, when given, only supplies LayoutParams. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_lease_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static ItemLeaseUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buildingName;
      TextView buildingName = ViewBindings.findChildViewById(rootView, id);
      if (buildingName == null) {
        break missingId;
      }

      id = R.id.unitDetails;
      TextView unitDetails = ViewBindings.findChildViewById(rootView, id);
      if (unitDetails == null) {
        break missingId;
      }

      id = R.id.unitImage;
      CustomImageView unitImage = ViewBindings.findChildViewById(rootView, id);
      if (unitImage == null) {
        break missingId;
      }

      id = R.id.unitName;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.unitPrice;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      return new ItemLeaseUnitBinding((LinearLayout) rootView, buildingName, unitDetails, unitImage,
          unitName, unitPrice);
    }
    // Example: if buildingName and unitDetails are found but unitImage is not, id still holds
    // R.id.unitImage, so the message ends with its full resource name, such as
    // package:id/unitImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
