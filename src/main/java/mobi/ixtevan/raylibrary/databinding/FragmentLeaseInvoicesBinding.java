/*
 * Gives typed access to the LinearLayout root of fragment_lease_invoices and its four child views.
 * inflate builds the tree from that layout and delegates to bind. bind finds recycler, separator2,
 * tabLayout and toolbar in that order and constructs the binding only when all four are present.
 * Otherwise it throws, naming the first absent id.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binding for fragment_lease_invoices: the unpaid and paid tabs and the invoices list.
 */
public final class FragmentLeaseInvoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerWithLoaderView recycler;

  /**
   * Typed as plain View, so any element carrying this id passes the lookup. It is held as required
   * even though callers only need it to exist.
   */
  @NonNull
  public final View separator2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private and without checks: bind calls it only after every lookup returned non-null.
   */
  private FragmentLeaseInvoicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerWithLoaderView recycler, @NonNull View separator2,
      @NonNull TabLayout tabLayout, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.separator2 = separator2;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaseInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachToRoot false, so it only shapes the root's
   * LayoutParams. A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentLeaseInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lease_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentLeaseInvoicesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id on the view that failed.
    missingId: {
      id = R.id.recycler;
      RecyclerWithLoaderView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentLeaseInvoicesBinding((LinearLayout) rootView, recycler, separator2,
          tabLayout, toolbar);
    }
    // Example: if separator2 is absent, recycler has been found, id is R.id.separator2 here, and
    // tabLayout and toolbar are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
