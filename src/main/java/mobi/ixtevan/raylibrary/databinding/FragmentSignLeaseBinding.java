/*
 * Gives the lease-signing screen typed access to eight child views under its LinearLayout root.
 * inflate turns fragment_sign_lease into a view tree, optionally adds it to a parent, then passes
 * the root to bind, and bind can also be called on its own with a root inflated elsewhere. bind
 * fetches each view by id in turn and stops at the first absent one, so the resulting object
 * either holds every view or is never created.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binding for fragment_sign_lease: the lease's title and terms, the full name typed as signature,
 * the terms checkbox and the sign button.
 */
public final class FragmentSignLeaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox acceptTermsCheckBox;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final ScrollView content;

  /**
   * Typed as the Material TextInputLayout wrapper rather than the editable field inside it, so
   * callers reach the typed text through getEditText().
   */
  @NonNull
  public final TextInputLayout fullNameInputLayout;

  @NonNull
  public final TextView leaseTerms;

  @NonNull
  public final TextView leaseTitle;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final RayToolbar toolbar;

  private FragmentSignLeaseBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox acceptTermsCheckBox, @NonNull Button btnSign, @NonNull ScrollView content,
      @NonNull TextInputLayout fullNameInputLayout, @NonNull TextView leaseTerms,
      @NonNull TextView leaseTitle, @NonNull LoaderView loader, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.acceptTermsCheckBox = acceptTermsCheckBox;
    this.btnSign = btnSign;
    this.content = content;
    this.fullNameInputLayout = fullNameInputLayout;
    this.leaseTerms = leaseTerms;
    this.leaseTitle = leaseTitle;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignLeaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // LayoutParams; the container the root is later added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignLeaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control and makes inflate return the
    // inflated root, which is what bind needs; the parent, when given, only shapes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sign_lease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentSignLeaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this labeled block to the throw below, leaving
    // id set to the view that failed; success returns from inside the block, so the throw is
    // skipped. The label and the String declared after the block share a name but live in separate
    // Java namespaces.
    missingId: {
      id = R.id.acceptTermsCheckBox;
      CheckBox acceptTermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCheckBox == null) {
        break missingId;
      }

      id = R.id.btnSign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fullNameInputLayout;
      TextInputLayout fullNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameInputLayout == null) {
        break missingId;
      }

      id = R.id.leaseTerms;
      TextView leaseTerms = ViewBindings.findChildViewById(rootView, id);
      if (leaseTerms == null) {
        break missingId;
      }

      id = R.id.leaseTitle;
      TextView leaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaseTitle == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; leaseTerms and leaseTitle are
      // both TextViews, so swapping them would still compile but bind the wrong views.
      return new FragmentSignLeaseBinding((LinearLayout) rootView, acceptTermsCheckBox, btnSign,
          content, fullNameInputLayout, leaseTerms, leaseTitle, loader, toolbar);
    }
    // getResourceName returns the full package:type/entry form, so a missing loader yields a
    // message ending in id/loader, and the toolbar lookup after it is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
