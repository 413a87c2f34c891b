/*
 * Binds the available-subscriptions screen's layout. inflate creates the tree and bind resolves
 * two LinearLayout sections, a RecyclerView inside a SwipeRefreshLayout, the toolbar, an error
 * text and a loader. Unlike the sibling screens, the toolbar here is a RayToolbar view found by ID
 * rather than a nested binding. As in those classes, a missing ID makes bind throw with that ID's
 * name, and success yields an instance whose fields are all non-null.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * A view binding class for the layout res/layout/fragment_available_subscriptions.xml.
 */
@SuppressWarnings("all")
public final class FragmentAvailableSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout myPerks;

  @NonNull
  public final LinearLayout mySubscriptions;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Kept as the RayToolbar widget itself, so the layout element with this ID must be of that
   * class.
   */
  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final TextView vError;

  @NonNull
  public final LoaderView vLoader;

  private FragmentAvailableSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout myPerks, @NonNull LinearLayout mySubscriptions,
      @NonNull RecyclerView rvContent, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RayToolbar toolbar, @NonNull TextView vError, @NonNull LoaderView vLoader) {
    this.rootView = rootView;
    this.myPerks = myPerks;
    this.mySubscriptions = mySubscriptions;
    this.rvContent = rvContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.vError = vError;
    this.vLoader = vLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The check below adds the root to parent only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_available_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableSubscriptionsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so a break reports the first absent ID in this order:
    // my_perks, my_subscriptions, rvContent, swipeRefreshLayout, toolbar, vError, vLoader.
    int id;
    missingId: {
      // The layout IDs my_perks and my_subscriptions use underscores while the fields are named
      // myPerks and mySubscriptions. A search by ID must use the underscored form.
      id = R.id.my_perks;
      LinearLayout myPerks = ViewBindings.findChildViewById(rootView, id);
      if (myPerks == null) {
        break missingId;
      }

      id = R.id.my_subscriptions;
      LinearLayout mySubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptions == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vError;
      TextView vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.vLoader;
      LoaderView vLoader = ViewBindings.findChildViewById(rootView, id);
      if (vLoader == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast then requires a
      // ConstraintLayout at the top of the layout.
      return new FragmentAvailableSubscriptionsBinding((ConstraintLayout) rootView, myPerks,
          mySubscriptions, rvContent, swipeRefreshLayout, toolbar, vError, vLoader);
    }
    // On the break path, the resource name of the first missing ID becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
