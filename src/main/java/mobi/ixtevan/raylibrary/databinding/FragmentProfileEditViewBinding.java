/*
 * Resolves the eleven required views of fragment_profile_edit_view into typed final fields for
 * code that edits a profile: five TextInputLayout fields, a DynamicFieldLayout, a
 * FloatingActionButton, an ImageView, a ScrollView, a ProgressBar and the toolbar. inflate builds
 * the tree from the layout, optionally attaches it to a parent, and passes it to bind. bind looks
 * the ids up one after another, throws a NullPointerException naming the first one not found, and
 * only otherwise calls the private constructor. The root must be a LinearLayout, which getRoot
 * returns.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.DynamicFieldView.DynamicFieldLayout;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_profile_edit_view, whose root is a
 * LinearLayout. loader and container are shown in turn while a request runs.
 */
public final class FragmentProfileEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like email, fname, lname and phone, this holds the TextInputLayout wrapper; its EditText comes
   * from getEditText(), which may be null.
   */
  @NonNull
  public final TextInputLayout about;

  @NonNull
  public final ScrollView container;

  /**
   * Declared as the nested type DynamicFieldView.DynamicFieldLayout, so the view under
   * dynamic_field_layout must be that class or a subclass of it.
   */
  @NonNull
  public final DynamicFieldLayout dynamicFieldLayout;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final FloatingActionButton fabAddImage;

  @NonNull
  public final TextInputLayout fname;

  @NonNull
  public final TextInputLayout lname;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so bind is the only caller, after each argument has passed its null check.
   */
  private FragmentProfileEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout about, @NonNull ScrollView container,
      @NonNull DynamicFieldLayout dynamicFieldLayout, @NonNull TextInputLayout email,
      @NonNull FloatingActionButton fabAddImage, @NonNull TextInputLayout fname,
      @NonNull TextInputLayout lname, @NonNull ProgressBar loader, @NonNull TextInputLayout phone,
      @NonNull ImageView profileImage, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.about = about;
    this.container = container;
    this.dynamicFieldLayout = dynamicFieldLayout;
    this.email = email;
    this.fabAddImage = fabAddImage;
    this.fname = fname;
    this.lname = lname;
    this.loader = loader;
    this.phone = phone;
    this.profileImage = profileImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; a non-null parent only sets
    // its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_profile_edit_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it was seeking, so
    // the code after the block knows which view to report.
    missingId: {
      id = R.id.about;
      TextInputLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dynamic_field_layout;
      DynamicFieldLayout dynamicFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fab_add_image;
      // Cast to the Material FloatingActionButton on assignment; another widget class under
      // fab_add_image throws ClassCastException rather than the missing-view exception.
      FloatingActionButton fabAddImage = ViewBindings.findChildViewById(rootView, id);
      if (fabAddImage == null) {
        break missingId;
      }

      id = R.id.fname;
      TextInputLayout fname = ViewBindings.findChildViewById(rootView, id);
      if (fname == null) {
        break missingId;
      }

      id = R.id.lname;
      TextInputLayout lname = ViewBindings.findChildViewById(rootView, id);
      if (lname == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root of any other type than LinearLayout
      // fails this cast.
      return new FragmentProfileEditViewBinding((LinearLayout) rootView, about, container,
          dynamicFieldLayout, email, fabAddImage, fname, lname, loader, phone, profileImage,
          toolbar);
    }
    // Example: if a layout variant drops fab_add_image, id is R.id.fab_add_image at the break and
    // the message ends in id/fab_add_image, even if profile_image is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
