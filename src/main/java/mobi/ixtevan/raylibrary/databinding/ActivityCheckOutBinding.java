/*
 * Wraps the check-out screen's layout in an object that holds a typed reference to each of its
 * required views. The inflate overloads create the layout, and bind resolves every view by id. Two
 * included sections, the order price and the toolbar, are wrapped in their own binding objects
 * instead of being held as plain views. If any required view is absent, bind throws a
 * NullPointerException that names the first missing id, so a caller either gets a complete binding
 * or none at all.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFTextView;

public final class ActivityCheckOutBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as the LinearLayout
   * the root is cast to in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FFTextView addNote;

  @NonNull
  public final FFButton btnCancel;

  @NonNull
  public final FFButton btnConfirm;

  @NonNull
  public final AppCompatEditText editTextNotes;

  @NonNull
  public final ConstraintLayout layoutDeliveringToInfo;

  /**
   * The orderPrice and toolbar fields hold binding objects built from an included view, not the
   * views themselves, so their children are reached through those objects.
   */
  @NonNull
  public final OrderPriceBinding orderPrice;

  @NonNull
  public final RecyclerView recyclerViewCheckoutItems;

  @NonNull
  public final View separator;

  @NonNull
  public final FFTextView textViewDelivery;

  @NonNull
  public final FFTextView textViewDeliveryTo;

  @NonNull
  public final FFTextView textViewEditLocation;

  @NonNull
  public final FFTextView textViewPickup;

  @NonNull
  public final FFTextView textViewUserLocation;

  @NonNull
  public final FFTextView textViewUserName;

  @NonNull
  public final RayToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * passed a null check.
   */
  private ActivityCheckOutBinding(@NonNull LinearLayout rootView, @NonNull FFTextView addNote,
      @NonNull FFButton btnCancel, @NonNull FFButton btnConfirm,
      @NonNull AppCompatEditText editTextNotes, @NonNull ConstraintLayout layoutDeliveringToInfo,
      @NonNull OrderPriceBinding orderPrice, @NonNull RecyclerView recyclerViewCheckoutItems,
      @NonNull View separator, @NonNull FFTextView textViewDelivery,
      @NonNull FFTextView textViewDeliveryTo, @NonNull FFTextView textViewEditLocation,
      @NonNull FFTextView textViewPickup, @NonNull FFTextView textViewUserLocation,
      @NonNull FFTextView textViewUserName, @NonNull RayToolbarBinding toolbar,
      @NonNull ConstraintLayout topLayout, @NonNull View view) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editTextNotes = editTextNotes;
    this.layoutDeliveringToInfo = layoutDeliveringToInfo;
    this.orderPrice = orderPrice;
    this.recyclerViewCheckoutItems = recyclerViewCheckoutItems;
    this.separator = separator;
    this.textViewDelivery = textViewDelivery;
    this.textViewDeliveryTo = textViewDeliveryTo;
    this.textViewEditLocation = textViewEditLocation;
    this.textViewPickup = textViewPickup;
    this.textViewUserLocation = textViewUserLocation;
    this.textViewUserName = textViewUserName;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the caller to place
   * getRoot() in a hierarchy, for example with setContentView.
   */
  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater while attachToRoot stays false, so the inflater can use
    // the parent to build the root's layout params without adding the view to it.
    View root = inflater.inflate(R.layout.activity_check_out, parent, false);
    // Attaching is done here, after inflation and before bind, so with attachToParent true the
    // returned binding's root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, and any break skips to the code after the block with
    // that id still set, so the lookup order decides which id is reported when several views are
    // missing.
    missingId: {
      id = R.id.addNote;
      FFTextView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      FFButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FFButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editText_notes;
      AppCompatEditText editTextNotes = ViewBindings.findChildViewById(rootView, id);
      if (editTextNotes == null) {
        break missingId;
      }

      id = R.id.layout_delivering_to_info;
      ConstraintLayout layoutDeliveringToInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveringToInfo == null) {
        break missingId;
      }

      id = R.id.order_price;
      View orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }
      // The included view is wrapped straight away. An exception thrown inside
      // OrderPriceBinding.bind passes out of this method and is not turned into the missing-id
      // message below.
      OrderPriceBinding binding_orderPrice = OrderPriceBinding.bind(orderPrice);

      id = R.id.recyclerView_checkout_items;
      RecyclerView recyclerViewCheckoutItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCheckoutItems == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView_delivery;
      FFTextView textViewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelivery == null) {
        break missingId;
      }

      id = R.id.textView_delivery_to;
      FFTextView textViewDeliveryTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryTo == null) {
        break missingId;
      }

      id = R.id.textView_edit_location;
      FFTextView textViewEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditLocation == null) {
        break missingId;
      }

      id = R.id.textView_pickup;
      FFTextView textViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickup == null) {
        break missingId;
      }

      id = R.id.textView_user_location;
      FFTextView textViewUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserLocation == null) {
        break missingId;
      }

      id = R.id.textView_user_name;
      FFTextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar gets the same treatment as the order price: it is found as a plain View and
      // then wrapped in its own binding.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast to LinearLayout, so a
      // root of another type fails here with a ClassCastException rather than the message below.
      return new ActivityCheckOutBinding((LinearLayout) rootView, addNote, btnCancel, btnConfirm,
          editTextNotes, layoutDeliveringToInfo, binding_orderPrice, recyclerViewCheckoutItems,
          separator, textViewDelivery, textViewDeliveryTo, textViewEditLocation, textViewPickup,
          textViewUserLocation, textViewUserName, binding_toolbar, topLayout, view);
    }
    // getResourceName gives the package-qualified name. For example, if btn_cancel is the first
    // view missing, id still holds R.id.btn_cancel and the message ends with id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
