/*
 * Wraps the inflated redeemed-gifts screen so callers reach its empty-state text, recycler and
 * toolbar through typed fields instead of repeated id lookups. Both inflate overloads build the
 * view tree and hand its root to bind, which resolves the three children in a fixed order and then
 * either constructs the binding or throws, naming the first id it could not find. An instance
 * cannot change once built, and every public field is non-null because the constructor is reached
 * only after all lookups succeed.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_redeemed_gifts, whose root is a
 * LinearLayout.
 */
public final class FragmentRedeemedGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyRedeemedGiftsState;

  @NonNull
  public final RecyclerWithLoaderView recycler;

  @NonNull
  public final RayToolbar toolbar;

  private FragmentRedeemedGiftsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyRedeemedGiftsState, @NonNull RecyclerWithLoaderView recycler,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.emptyRedeemedGiftsState = emptyRedeemedGiftsState;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemedGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemedGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // a non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_redeemed_gifts, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemedGiftsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_redeemed_gifts_state;
      TextView emptyRedeemedGiftsState = ViewBindings.findChildViewById(rootView, id);
      if (emptyRedeemedGiftsState == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerWithLoaderView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, so binding a root of another type throws
      // ClassCastException even after all three lookups have passed.
      return new FragmentRedeemedGiftsBinding((LinearLayout) rootView, emptyRedeemedGiftsState,
          recycler, toolbar);
    }
    // For example, if only the recycler is absent, id still holds R.id.recycler here, so the
    // message ends in the package:id/recycler form of that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
