/*
 * Ties the eleven required child views of fragment_phone_authentication to typed final fields:
 * three buttons, three TextInputLayout fields, two TextViews, a ScrollView, a ProgressBar and the
 * toolbar. Callers obtain an instance through inflate, which creates the tree and passes it to
 * bind, or call bind directly on an existing tree. bind checks all eleven ids in a fixed order and
 * throws on the first absent one, so no field is null once the private constructor runs. getRoot
 * returns the LinearLayout to install as the screen's view.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_phone_authentication, whose root is a
 * LinearLayout. loader and container are shown in turn while a request runs.
 */
public final class FragmentPhoneAuthenticationBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; it is cast from the View given to bind, not
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLoginWithEmail;

  @NonNull
  public final AppCompatButton btnLoginWithWhatsapp;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ScrollView container;

  /**
   * A TextInputLayout wraps an input field; the entered text is reached through getEditText(),
   * which may return null.
   */
  @NonNull
  public final TextInputLayout country;

  @NonNull
  public final TextInputLayout countryCode;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView orSecond;

  @NonNull
  public final TextInputLayout phoneNumber;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so every instance comes from bind with all eleven references already checked for
   * null.
   */
  private FragmentPhoneAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLoginWithEmail, @NonNull AppCompatButton btnLoginWithWhatsapp,
      @NonNull AppCompatButton btnNext, @NonNull ScrollView container,
      @NonNull TextInputLayout country, @NonNull TextInputLayout countryCode,
      @NonNull ProgressBar loader, @NonNull TextView or, @NonNull TextView orSecond,
      @NonNull TextInputLayout phoneNumber, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.btnLoginWithEmail = btnLoginWithEmail;
    this.btnLoginWithWhatsapp = btnLoginWithWhatsapp;
    this.btnNext = btnNext;
    this.container = container;
    this.country = country;
    this.countryCode = countryCode;
    this.loader = loader;
    this.or = or;
    this.orSecond = orSecond;
    this.phoneNumber = phoneNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of parent, while parent, if given, still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_phone_authentication, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthenticationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the view it was looking for,
    // skipping the constructor call.
    missingId: {
      id = R.id.btn_login_with_email;
      AppCompatButton btnLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithEmail == null) {
        break missingId;
      }

      id = R.id.btn_login_with_whatsapp;
      AppCompatButton btnLoginWithWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithWhatsapp == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.country;
      // country, country_code and phone_number must each be the TextInputLayout itself, not the
      // EditText inside it; a bare EditText with one of these ids fails the assignment cast.
      TextInputLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextInputLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // or and or_second are both required; visibility has no effect on the lookup, so a GONE view
      // still counts as present, but removing either from the layout aborts binding.
      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.or_second;
      TextView orSecond = ViewBindings.findChildViewById(rootView, id);
      if (orSecond == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven views exist; a root of any type other than LinearLayout
      // throws ClassCastException here.
      return new FragmentPhoneAuthenticationBinding((LinearLayout) rootView, btnLoginWithEmail,
          btnLoginWithWhatsapp, btnNext, container, country, countryCode, loader, or, orSecond,
          phoneNumber, toolbar);
    }
    // Example: if btn_login_with_email and btn_login_with_whatsapp resolve but btn_next does not,
    // id is R.id.btn_next and the message ends in id/btn_next, whatever else is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
