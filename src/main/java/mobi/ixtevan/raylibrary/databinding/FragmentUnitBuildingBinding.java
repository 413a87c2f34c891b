/*
 * Holds typed references to the views of the fragment_unit_building layout, so callers reach its
 * buttons, text views, map, image slider and sections without their own lookups. Either inflate
 * overload builds the view tree from the layout and hands the root to bind. bind looks up thirteen
 * child ids in a fixed order and passes the results to the private constructor. A binding
 * therefore exists only once every one of those views was found; any gap ends in an exception
 * naming the first absent id.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.imageslider.ImageSliderView;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public final class FragmentUnitBuildingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final TitleWithActionsView attachmentsContainer;

  @NonNull
  public final Button btnRequestViewing;

  @NonNull
  public final Button btnReserve;

  @NonNull
  public final TextView buildingAddress;

  @NonNull
  public final TitleWithActionsView buildingInfo;

  @NonNull
  public final ImageSliderView imagesSliderView;

  @NonNull
  public final ConstraintLayout locationContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleWithActionsView pricingContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final TitleWithActionsView unitInfo;

  /**
   * Private and called only from bind, so every field receives a view that bind has already
   * checked to be non-null.
   */
  private FragmentUnitBuildingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull TitleWithActionsView attachmentsContainer,
      @NonNull Button btnRequestViewing, @NonNull Button btnReserve,
      @NonNull TextView buildingAddress, @NonNull TitleWithActionsView buildingInfo,
      @NonNull ImageSliderView imagesSliderView, @NonNull ConstraintLayout locationContainer,
      @NonNull MapView mapView, @NonNull TitleWithActionsView pricingContainer,
      @NonNull TextView title, @NonNull RayToolbar toolbar,
      @NonNull TitleWithActionsView unitInfo) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.attachmentsContainer = attachmentsContainer;
    this.btnRequestViewing = btnRequestViewing;
    this.btnReserve = btnReserve;
    this.buildingAddress = buildingAddress;
    this.buildingInfo = buildingInfo;
    this.imagesSliderView = imagesSliderView;
    this.locationContainer = locationContainer;
    this.mapView = mapView;
    this.pricingContainer = pricingContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.unitInfo = unitInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_* attributes into layout
    // params, so the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the inflated root rather than the
    // parent, and that root is what bind receives; the parent only supplies layout params, and
    // attaching is done below by addView.
    View root = inflater.inflate(R.layout.fragment_unit_building, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnitBuildingBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to search before searching, so when a lookup breaks out
    // of the block, id still holds the absent view's id for the message below.
    int id;
    // break missingId skips the return and falls through to the error path; only a run in which
    // all thirteen lookups succeed reaches the constructor.
    missingId: {
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.attachmentsContainer;
      TitleWithActionsView attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.btnRequestViewing;
      Button btnRequestViewing = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestViewing == null) {
        break missingId;
      }

      id = R.id.btnReserve;
      Button btnReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.buildingAddress;
      TextView buildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (buildingAddress == null) {
        break missingId;
      }

      id = R.id.buildingInfo;
      TitleWithActionsView buildingInfo = ViewBindings.findChildViewById(rootView, id);
      if (buildingInfo == null) {
        break missingId;
      }

      id = R.id.imagesSliderView;
      ImageSliderView imagesSliderView = ViewBindings.findChildViewById(rootView, id);
      if (imagesSliderView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      ConstraintLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      // The MapView is only stored here; the code that owns this binding has to forward lifecycle
      // calls to it.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pricingContainer;
      TitleWithActionsView pricingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricingContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unitInfo;
      TitleWithActionsView unitInfo = ViewBindings.findChildViewById(rootView, id);
      if (unitInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentUnitBuildingBinding((ConstraintLayout) rootView, actionsContainer,
          attachmentsContainer, btnRequestViewing, btnReserve, buildingAddress, buildingInfo,
          imagesSliderView, locationContainer, mapView, pricingContainer, title, toolbar, unitInfo);
    }
    // getResourceName turns the int id into its package:type/entry name, so an absent mapView is
    // reported by its full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
