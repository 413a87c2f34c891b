/*
 * Gives typed access to the views of the fragment_iot_controls layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id in a fixed order and wraps the included toolbar in its own
 * RayToolbarBinding. Only after every lookup succeeds does it call the private constructor. A
 * missing child stops bind with a NullPointerException naming that id, so a returned binding has
 * every field set; the fields are final and point into that one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.features.iot.custom_views.IoTRoomSelectorView;

public final class FragmentIotControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSensors;

  @NonNull
  public final RecyclerView rvActionableDevices;

  @NonNull
  public final RecyclerView rvEnvironmentalDevices;

  /**
   * A nested binding rather than a view, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  @NonNull
  public final LinearLayout vActionableDevices;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final LoaderView vLoader;

  @NonNull
  public final TextView vMessage;

  @NonNull
  public final IoTRoomSelectorView vRoomSelector;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentIotControlsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSensors, @NonNull RecyclerView rvActionableDevices,
      @NonNull RecyclerView rvEnvironmentalDevices, @NonNull RayToolbarBinding toolbar,
      @NonNull LinearLayout vActionableDevices, @NonNull LinearLayout vContent,
      @NonNull LoaderView vLoader, @NonNull TextView vMessage,
      @NonNull IoTRoomSelectorView vRoomSelector) {
    this.rootView = rootView;
    this.ivSensors = ivSensors;
    this.rvActionableDevices = rvActionableDevices;
    this.rvEnvironmentalDevices = rvEnvironmentalDevices;
    this.toolbar = toolbar;
    this.vActionableDevices = vActionableDevices;
    this.vContent = vContent;
    this.vLoader = vLoader;
    this.vMessage = vMessage;
    this.vRoomSelector = vRoomSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIotControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root receives no layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIotControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view below only when asked. parent is still
    // passed so the root gets layout params that match it. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_iot_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIotControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, with id still holding the id whose lookup
    // failed. For example, if ivSensors is found but rvActionableDevices is not, the message names
    // rvActionableDevices and the later ids are never checked.
    missingId: {
      id = R.id.ivSensors;
      AppCompatImageView ivSensors = ViewBindings.findChildViewById(rootView, id);
      if (ivSensors == null) {
        break missingId;
      }

      id = R.id.rvActionableDevices;
      RecyclerView rvActionableDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvActionableDevices == null) {
        break missingId;
      }

      id = R.id.rvEnvironmentalDevices;
      RecyclerView rvEnvironmentalDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvEnvironmentalDevices == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the nested binding needs it; RayToolbarBinding.bind
      // runs only after this presence check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      id = R.id.vActionableDevices;
      LinearLayout vActionableDevices = ViewBindings.findChildViewById(rootView, id);
      if (vActionableDevices == null) {
        break missingId;
      }

      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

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

      id = R.id.vRoomSelector;
      IoTRoomSelectorView vRoomSelector = ViewBindings.findChildViewById(rootView, id);
      if (vRoomSelector == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException here,
      // after all lookups have succeeded.
      return new FragmentIotControlsBinding((LinearLayout) rootView, ivSensors, rvActionableDevices,
          rvEnvironmentalDevices, binding_toolbar, vActionableDevices, vContent, vLoader, vMessage,
          vRoomSelector);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
