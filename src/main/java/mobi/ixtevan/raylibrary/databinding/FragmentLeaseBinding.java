/*
 * Gives typed access to the LinearLayout root of fragment_lease and its nine child views. inflate
 * builds the tree from that layout and hands it to bind. bind looks up every view in field order
 * and calls the private constructor only when all lookups succeed. Each field is final, so the
 * binding holds one fixed set of views. Changing what they show, including switching between
 * content, loader and errorText, is left to the code that owns the binding.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.customviews.StatusBadgeView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binding for fragment_lease: the leases tabs, the selected lease (title, status, sections), its sign
 * button, and the loader and error text shown in place of the lease.
 */
public final class FragmentLeaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field, it is final and non-null once bind has returned.
   */
  @NonNull
  public final Button btnSign;

  /**
   * A ScrollView, so it can hold only one direct child. The lease views inside it are still found
   * by id, because the lookup searches the whole tree below the root.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView errorText;

  /**
   * StatusBadgeView comes from the project's customviews package. The binding stores it and does
   * not set a status.
   */
  @NonNull
  public final StatusBadgeView leaseStatus;

  @NonNull
  public final TextView leaseTitle;

  @NonNull
  public final TabLayout leasesTabLayout;

  @NonNull
  public final LoaderView loader;

  /**
   * The binding only exposes this container. It adds no section views, so any rows come from the
   * owner.
   */
  @NonNull
  public final LinearLayout sectionsContainer;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so bind is the only source of instances. errorText and leaseTitle are both TextViews,
   * so swapping them in the call from bind would still compile and bind the wrong view.
   */
  private FragmentLeaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnSign,
      @NonNull ScrollView content, @NonNull TextView errorText,
      @NonNull StatusBadgeView leaseStatus, @NonNull TextView leaseTitle,
      @NonNull TabLayout leasesTabLayout, @NonNull LoaderView loader,
      @NonNull LinearLayout sectionsContainer, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.content = content;
    this.errorText = errorText;
    this.leaseStatus = leaseStatus;
    this.leaseTitle = leaseTitle;
    this.leasesTabLayout = leasesTabLayout;
    this.loader = loader;
    this.sectionsContainer = sectionsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only supplies the root's LayoutParams. A true
   * attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentLeaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentLeaseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id keeps the value of the lookup that
    // failed.
    missingId: {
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

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.leaseStatus;
      StatusBadgeView leaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (leaseStatus == null) {
        break missingId;
      }

      id = R.id.leaseTitle;
      TextView leaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaseTitle == null) {
        break missingId;
      }

      id = R.id.leasesTabLayout;
      TabLayout leasesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (leasesTabLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      LinearLayout sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast requires the layout's top
      // element to be a LinearLayout.
      return new FragmentLeaseBinding((LinearLayout) rootView, btnSign, content, errorText,
          leaseStatus, leaseTitle, leasesTabLayout, loader, sectionsContainer, toolbar);
    }
    // Example: if loader is absent, btnSign through leasesTabLayout have been found, id is
    // R.id.loader here, and sectionsContainer and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
