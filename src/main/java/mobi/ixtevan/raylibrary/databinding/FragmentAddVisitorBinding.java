/*
 * Binds the add-visitor form's layout. The inflate methods create the tree and hand the root to
 * bind. bind checks, in order, five text-input wrappers, the scrolling form container, the
 * toolbar, a message text and a loader. The toolbar is stored as a nested RayToolbarBinding. A
 * missing ID ends bind with an exception naming it, and otherwise the holder is built with the
 * root cast to ConstraintLayout.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;

/**
 * A view binding class for the layout res/layout/fragment_add_visitor.xml.
 */
@SuppressWarnings("all")
public final class FragmentAddVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final ScrollView formContainer;

  @NonNull
  public final TextInputLayout idInputLayout;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputLayout nationalityInputLayout;

  /**
   * A nested binding, not a view, created by binding the included toolbar view found under
   * R.id.toolbar.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LoaderView vLoader;

  private FragmentAddVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout firstNameInputLayout,
      @NonNull ScrollView formContainer, @NonNull TextInputLayout idInputLayout,
      @NonNull TextInputLayout lastNameInputLayout,
      @NonNull TextInputLayout nationalityInputLayout, @NonNull RayToolbarBinding toolbar,
      @NonNull TextView tvMessage, @NonNull LoaderView vLoader) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInputLayout = firstNameInputLayout;
    this.formContainer = formContainer;
    this.idInputLayout = idInputLayout;
    this.lastNameInputLayout = lastNameInputLayout;
    this.nationalityInputLayout = nationalityInputLayout;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.vLoader = vLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attach, so the root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentAddVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call rather than by the inflater. Passing true with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_add_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVisitorBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found. For example, if only nationalityInputLayout is absent, the message names it, and the
    // toolbar is never bound.
    int id;
    missingId: {
      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.formContainer;
      ScrollView formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.idInputLayout;
      TextInputLayout idInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInputLayout == null) {
        break missingId;
      }

      id = R.id.lastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.nationalityInputLayout;
      TextInputLayout nationalityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalityInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be present before it is wrapped. Otherwise RayToolbarBinding.bind would
      // be called with null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vLoader;
      LoaderView vLoader = ViewBindings.findChildViewById(rootView, id);
      if (vLoader == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires that class as the layout's top element, or a
      // ClassCastException is thrown after all the lookups have passed.
      return new FragmentAddVisitorBinding((ConstraintLayout) rootView, emailInputLayout,
          firstNameInputLayout, formContainer, idInputLayout, lastNameInputLayout,
          nationalityInputLayout, binding_toolbar, tvMessage, vLoader);
    }
    // The int ID is converted to its package:id/name resource name so that the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
