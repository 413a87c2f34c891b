/*
 * Binds the edit-profile layout, whose root is a ConstraintLayout, to typed fields for its image
 * views, save button, dynamic container, policy checkbox, add-image area and toolbar. inflate
 * builds the layout and passes it to bind. bind looks up each child by id and wraps the included
 * toolbar in its own binding. The first missing id stops the lookups with a NullPointerException,
 * and mainLayout is taken from the root itself rather than from a lookup.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.view.HeaderImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly after its id, R.id.FFImageView, which is why it starts with capital letters
   * unlike the other fields.
   */
  @NonNull
  public final CustomImageView FFImageView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayout dynamicLayout;

  @NonNull
  public final HeaderImageView imageViewProfilePic;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CheckBox policyCheckbox;

  @NonNull
  public final ConstraintLayout relativeLayoutAddImage;

  @NonNull
  public final RayToolbarBinding toolbar;

  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView FFImageView, @NonNull AppCompatButton btnSave,
      @NonNull LinearLayout dynamicLayout, @NonNull HeaderImageView imageViewProfilePic,
      @NonNull ConstraintLayout mainLayout, @NonNull CheckBox policyCheckbox,
      @NonNull ConstraintLayout relativeLayoutAddImage, @NonNull RayToolbarBinding toolbar) {
    this.rootView = rootView;
    this.FFImageView = FFImageView;
    this.btnSave = btnSave;
    this.dynamicLayout = dynamicLayout;
    this.imageViewProfilePic = imageViewProfilePic;
    this.mainLayout = mainLayout;
    this.policyCheckbox = policyCheckbox;
    this.relativeLayoutAddImage = relativeLayoutAddImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only, while attachToRoot is false. The
    // view is added to the parent further down if requested.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id to id before searching, so a break leaves the id of the view that
    // failed.
    missingId: {
      id = R.id.FFImageView;
      CustomImageView FFImageView = ViewBindings.findChildViewById(rootView, id);
      if (FFImageView == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dynamic_layout;
      LinearLayout dynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.imageView_profile_pic;
      HeaderImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      // The root itself is used, with no id lookup and no change to id. If the root is not a
      // ConstraintLayout, this cast throws a ClassCastException instead of reaching the missing-id
      // message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.policy_checkbox;
      CheckBox policyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (policyCheckbox == null) {
        break missingId;
      }

      id = R.id.relativeLayout_add_image;
      ConstraintLayout relativeLayoutAddImage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAddImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding, and any exception from
      // RayToolbarBinding.bind propagates from here unchanged.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      return new ActivityEditProfileBinding((ConstraintLayout) rootView, FFImageView, btnSave,
          dynamicLayout, imageViewProfilePic, mainLayout, policyCheckbox, relativeLayoutAddImage,
          binding_toolbar);
    }
    // For example, a missing policy_checkbox leaves id at R.id.policy_checkbox, and the message
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
