/*
 * Gives typed access to the LinearLayout root of fragment_landlord_units and its three child
 * views. inflate builds the tree from that layout and passes it to bind. bind finds recycler,
 * tabLayout and toolbar in that order and creates the binding only when all three are present. A
 * missing view stops the search and is named in a NullPointerException.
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
 * Binding for fragment_landlord_units: the leased and vacant tabs and the units list.
 */
public final class FragmentLandlordUnitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerWithLoaderView recycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private and without checks: every argument has already been found non-null by bind.
   */
  private FragmentLandlordUnitsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerWithLoaderView recycler, @NonNull TabLayout tabLayout,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandlordUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build LayoutParams, because attachToRoot is false.
   * Attaching is a separate addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentLandlordUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landlord_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentLandlordUnitsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, leaving id on the view that
    // failed.
    missingId: {
      id = R.id.recycler;
      RecyclerWithLoaderView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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
      return new FragmentLandlordUnitsBinding((LinearLayout) rootView, recycler, tabLayout, toolbar);
    }
    // Example: if recycler itself is absent, id is R.id.recycler here, and neither tabLayout nor
    // toolbar is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
