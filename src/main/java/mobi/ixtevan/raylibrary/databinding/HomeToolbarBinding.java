/*
 * Binds the home_toolbar layout, whose root is a RayToolbar, to typed references for its two
 * rounded images and two text views. inflate creates the tree and hands the root to bind. bind
 * looks up the four children in order, then reuses the root as the toolbar field. Any absent child
 * stops bind with an exception naming the first missing id, so a returned binding has every field
 * set.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final RayToolbar rootView;

  @NonNull
  public final RoundedImageView imageViewDomain;

  @NonNull
  public final RoundedImageView imageViewProfile;

  @NonNull
  public final FFTextView textViewCompanyName;

  @NonNull
  public final FFTextView textViewWelcome;

  /**
   * Same instance as the one getRoot returns.
   */
  @NonNull
  public final RayToolbar toolbar;

  private HomeToolbarBinding(@NonNull RayToolbar rootView,
      @NonNull RoundedImageView imageViewDomain, @NonNull RoundedImageView imageViewProfile,
      @NonNull FFTextView textViewCompanyName, @NonNull FFTextView textViewWelcome,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.imageViewDomain = imageViewDomain;
    this.imageViewProfile = imageViewProfile;
    this.textViewCompanyName = textViewCompanyName;
    this.textViewWelcome = textViewWelcome;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RayToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is the toolbar itself rather
    // than the parent; attaching is done by addView, which throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so an early break reports exactly the lookup that returned
    // null; if only textView_welcome is absent, the first three lookups pass and the message names
    // textView_welcome.
    int id;
    missingId: {
      id = R.id.imageView_domain;
      RoundedImageView imageViewDomain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDomain == null) {
        break missingId;
      }

      id = R.id.imageView_profile;
      RoundedImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.textView_company_name;
      FFTextView textViewCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompanyName == null) {
        break missingId;
      }

      id = R.id.textView_welcome;
      FFTextView textViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      // Because this cast comes after the lookups, a wrong root type shows up only when all four
      // children exist; the cast then throws ClassCastException.
      RayToolbar toolbar = (RayToolbar) rootView;

      return new HomeToolbarBinding((RayToolbar) rootView, imageViewDomain, imageViewProfile,
          textViewCompanyName, textViewWelcome, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
