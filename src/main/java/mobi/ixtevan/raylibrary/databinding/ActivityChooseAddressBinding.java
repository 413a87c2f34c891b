/*
 * Binds the choose-address layout, a RelativeLayout root with buttons, a small title label, an
 * address list, a separator and a toolbar, to typed fields. inflate creates the layout and hands
 * it to bind. bind looks up each required view in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. It returns a new binding only once every lookup has
 * succeeded.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFTextView;

public final class ActivityChooseAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FFButton bddAddAddress;

  @NonNull
  public final FFButton btnAddAddress;

  @NonNull
  public final FFButton buttonX;

  @NonNull
  public final FFTextView labelTitleSmall;

  @NonNull
  public final RecyclerView recyclerViewAddresses;

  @NonNull
  public final View separator;

  /**
   * Unlike the other screens' toolbars, this one is held as the RayToolbar view itself rather than
   * wrapped in a nested binding.
   */
  @NonNull
  public final RayToolbar toolbar;

  private ActivityChooseAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull FFButton bddAddAddress, @NonNull FFButton btnAddAddress, @NonNull FFButton buttonX,
      @NonNull FFTextView labelTitleSmall, @NonNull RecyclerView recyclerViewAddresses,
      @NonNull View separator, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.bddAddAddress = bddAddAddress;
    this.btnAddAddress = btnAddAddress;
    this.buttonX = buttonX;
    this.labelTitleSmall = labelTitleSmall;
    this.recyclerViewAddresses = recyclerViewAddresses;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens below, when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.activity_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom, and the first one to return null breaks out with its own id left
    // in id.
    missingId: {
      id = R.id.bdd_add_address;
      FFButton bddAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (bddAddAddress == null) {
        break missingId;
      }

      id = R.id.btn_add_address;
      FFButton btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.button_x;
      FFButton buttonX = ViewBindings.findChildViewById(rootView, id);
      if (buttonX == null) {
        break missingId;
      }

      id = R.id.label_title_small;
      FFTextView labelTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleSmall == null) {
        break missingId;
      }

      id = R.id.recyclerView_addresses;
      RecyclerView recyclerViewAddresses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddresses == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a RelativeLayout.
      return new ActivityChooseAddressBinding((RelativeLayout) rootView, bddAddAddress,
          btnAddAddress, buttonX, labelTitleSmall, recyclerViewAddresses, separator, toolbar);
    }
    // For example, if recyclerView_addresses is absent, id holds R.id.recyclerView_addresses when
    // the block is left, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
