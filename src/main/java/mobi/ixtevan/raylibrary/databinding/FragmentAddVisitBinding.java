/*
 * Binds the add-visit screen's layout. The view tree is inflated, then bind resolves the submit
 * button, the terms views, the toolbar, the content and details containers, the loader, the
 * message text and the four custom field views. The toolbar is wrapped in its own
 * RayToolbarBinding rather than kept as a view. vDetails is not looked up and is the root
 * LinearLayout itself. Any absent view ID stops bind with an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.PurposeFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.ToFromDateFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.VehiclesFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.VisitorsFieldView;

/**
 * A view binding class for the layout res/layout/fragment_add_visit.xml.
 */
@SuppressWarnings("all")
public final class FragmentAddVisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout termsContainer;

  /**
   * Holds a nested binding built from the included toolbar view, so the toolbar's children are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final LinearLayout vContent;

  /**
   * The four custom field views (dates, purpose, vehicles, visitors) are resolved by ID like the
   * stock widgets. Each must be declared with its exact class in the layout.
   */
  @NonNull
  public final ToFromDateFieldView vDates;

  /**
   * Refers to the same object as rootView, so vDetails and getRoot() return one LinearLayout
   * instance.
   */
  @NonNull
  public final LinearLayout vDetails;

  @NonNull
  public final LoaderView vLoader;

  @NonNull
  public final TextView vMessage;

  @NonNull
  public final PurposeFieldView vPurpose;

  @NonNull
  public final VehiclesFieldView vVehicles;

  @NonNull
  public final VisitorsFieldView vVisitors;

  private FragmentAddVisitBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout termsContainer, @NonNull RayToolbarBinding toolbar,
      @NonNull TextView tvTermsAndConditions, @NonNull LinearLayout vContent,
      @NonNull ToFromDateFieldView vDates, @NonNull LinearLayout vDetails,
      @NonNull LoaderView vLoader, @NonNull TextView vMessage, @NonNull PurposeFieldView vPurpose,
      @NonNull VehiclesFieldView vVehicles, @NonNull VisitorsFieldView vVisitors) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.termsContainer = termsContainer;
    this.toolbar = toolbar;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.vContent = vContent;
    this.vDates = vDates;
    this.vDetails = vDetails;
    this.vLoader = vLoader;
    this.vMessage = vMessage;
    this.vPurpose = vPurpose;
    this.vVehicles = vVehicles;
    this.vVisitors = vVisitors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached and attaching is done manually below. A null parent is
    // acceptable only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_add_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVisitBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure message can name it. vDetails never updates id,
    // because no lookup is done for it.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is first found as a plain View and null-checked. Only then is it handed to
      // RayToolbarBinding.bind, so a missing toolbar is reported under this ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // before tvTermsAndConditions is checked.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vDates;
      ToFromDateFieldView vDates = ViewBindings.findChildViewById(rootView, id);
      if (vDates == null) {
        break missingId;
      }

      // vDetails is the root layout itself
      LinearLayout vDetails = (LinearLayout) rootView;

      id = R.id.vLoader;
      LoaderView vLoader = ViewBindings.findChildViewById(rootView, id);
      if (vLoader == null) {
        break missingId;
      }

      id = R.id.vMessage;
      TextView vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
        break missingId;
      }

      id = R.id.vPurpose;
      PurposeFieldView vPurpose = ViewBindings.findChildViewById(rootView, id);
      if (vPurpose == null) {
        break missingId;
      }

      id = R.id.vVehicles;
      VehiclesFieldView vVehicles = ViewBindings.findChildViewById(rootView, id);
      if (vVehicles == null) {
        break missingId;
      }

      id = R.id.vVisitors;
      VisitorsFieldView vVisitors = ViewBindings.findChildViewById(rootView, id);
      if (vVisitors == null) {
        break missingId;
      }

      // rootView is cast once more here, for the root field, and vDetails is the same cast object.
      // Both therefore require the layout's top element to be a LinearLayout.
      return new FragmentAddVisitBinding((LinearLayout) rootView, btnSubmit, termsContainer,
          binding_toolbar, tvTermsAndConditions, vContent, vDates, vDetails, vLoader, vMessage,
          vPurpose, vVehicles, vVisitors);
    }
    // Reached only through a break, when id holds the ID of the first absent view. The exception
    // is a NullPointerException carrying that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
