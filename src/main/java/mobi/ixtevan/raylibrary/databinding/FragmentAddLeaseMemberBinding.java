/*
 * Holds the views of the add-lease-member screen: three text-input wrappers, a pair of role radio
 * buttons in a group, two containers, a scrolling content area, a loader, a separator and the add
 * button. Either inflate method builds the tree and passes the root to bind. bind resolves each ID
 * in turn and either returns the filled holder or throws for the first view it cannot find. Every
 * field is final and non-null once construction succeeds.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;

/**
 * A view binding class for the layout res/layout/fragment_add_lease_member.xml.
 */
@SuppressWarnings("all")
public final class FragmentAddLeaseMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed ConstraintLayout, so bind casts the root it is given to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddMember;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final LinearLayout ownerContainer;

  @NonNull
  public final RadioButton radioOwnerMember;

  @NonNull
  public final RadioButton radioRegularMember;

  @NonNull
  public final LinearLayout regularContainer;

  @NonNull
  public final RadioGroup roleRadioGroup;

  @NonNull
  public final View separator;

  /**
   * Callers reach this only through bind, whose lookups guarantee that none of the twelve child
   * views passed here is null.
   */
  private FragmentAddLeaseMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddMember, @NonNull ScrollView content,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull LoaderView loader,
      @NonNull LinearLayout ownerContainer, @NonNull RadioButton radioOwnerMember,
      @NonNull RadioButton radioRegularMember, @NonNull LinearLayout regularContainer,
      @NonNull RadioGroup roleRadioGroup, @NonNull View separator) {
    this.rootView = rootView;
    this.btnAddMember = btnAddMember;
    this.content = content;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameInputLayout = lastNameInputLayout;
    this.loader = loader;
    this.ownerContainer = ownerContainer;
    this.radioOwnerMember = radioOwnerMember;
    this.radioRegularMember = radioRegularMember;
    this.regularContainer = regularContainer;
    this.roleRadioGroup = roleRadioGroup;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddLeaseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at the addView call. The one-argument overload
   * avoids this by passing null and false.
   */
  @NonNull
  public static FragmentAddLeaseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the layout's params be built for that
    // parent. The add then happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_add_lease_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddLeaseMemberBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and each overwrites id, so only the first absent view is
    // reported. For example, if both loader and separator are missing, the exception names loader,
    // because the break occurs before separator is tried.
    int id;
    missingId: {
      id = R.id.btnAddMember;
      // findChildViewById searches the descendants of rootView and returns null rather than
      // throwing when the ID is absent. The null check is what turns that into the labelled break.
      Button btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.lastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      // LoaderView is a custom view, so the layout must declare this ID on an element of that
      // class for the assignment to type-check at run time.
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.ownerContainer;
      LinearLayout ownerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.radioOwnerMember;
      RadioButton radioOwnerMember = ViewBindings.findChildViewById(rootView, id);
      if (radioOwnerMember == null) {
        break missingId;
      }

      id = R.id.radioRegularMember;
      RadioButton radioRegularMember = ViewBindings.findChildViewById(rootView, id);
      if (radioRegularMember == null) {
        break missingId;
      }

      id = R.id.regularContainer;
      LinearLayout regularContainer = ViewBindings.findChildViewById(rootView, id);
      if (regularContainer == null) {
        break missingId;
      }

      id = R.id.roleRadioGroup;
      RadioGroup roleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (roleRadioGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is kept as a plain View because nothing narrower is needed. Any view class
      // with this ID satisfies the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout. A different
      // root class throws ClassCastException here, even after all the lookups pass.
      return new FragmentAddLeaseMemberBinding((ConstraintLayout) rootView, btnAddMember, content,
          emailInputLayout, firstNameInputLayout, lastNameInputLayout, loader, ownerContainer,
          radioOwnerMember, radioRegularMember, regularContainer, roleRadioGroup, separator);
    }
    // getResourceName turns the int ID back into its package:id/name form so that the message is
    // readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
