/*
 * Holds typed references to the views of the landlord dashboard layout, so callers reach them
 * without their own lookups. Both inflate overloads build the tree from R.layout.fragment_landlord
 * and hand it to bind, which can also be called directly on a tree inflated elsewhere. bind finds
 * every required child by id and passes them to the private constructor. Every field is final and
 * checked for null first, so a binding either holds all twenty-two child views or is never built.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binding for fragment_landlord: the landlord dashboard's dues figures and counts (each opening
 * its list), and the revenue of the range chosen in the range tabs.
 */
public final class FragmentLandlordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to LinearLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the public view fields. Each is set once by the constructor and is non-null, because
   * bind will not build the binding when any lookup fails.
   */
  @NonNull
  public final Button btnDuesAndPayments;

  @NonNull
  public final TextView collectedAmount;

  @NonNull
  public final LinearLayout duesContent;

  @NonNull
  public final TextView duesError;

  /**
   * LoaderView comes from the project's customviews package. The binding only stores it; nothing
   * here shows or hides it, duesContent or duesError, so that switching is left to the owner.
   */
  @NonNull
  public final LoaderView duesLoader;

  @NonNull
  public final TextView expectedAmount;

  @NonNull
  public final TextView outstandingAmount;

  @NonNull
  public final TextView overdueAmount;

  @NonNull
  public final LinearLayout overdueContainer;

  @NonNull
  public final TextView overdueCount;

  @NonNull
  public final LinearLayout paymentsContainer;

  @NonNull
  public final TextView pendingPaymentsCount;

  @NonNull
  public final LinearLayout revenueContent;

  @NonNull
  public final TextView revenueError;

  @NonNull
  public final LoaderView revenueLoader;

  /**
   * The binding adds no tab listener, so choosing a revenue range does nothing until the owning
   * code registers one.
   */
  @NonNull
  public final TabLayout revenueRangeTabs;

  /**
   * The id toolbar is also used by the other layouts bound here. That does not clash, because each
   * bind searches only the root it is given.
   */
  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final LinearLayout unitsContainer;

  @NonNull
  public final TextView unitsCount;

  @NonNull
  public final TextView upcomingAmount;

  @NonNull
  public final LinearLayout upcomingContainer;

  @NonNull
  public final TextView upcomingCount;

  /**
   * Private, so bind is the only way to get an instance. It copies its arguments without checks
   * and relies on bind having rejected nulls. Many parameters share the TextView or LinearLayout
   * type, so a swapped argument in bind would still compile and bind the wrong view.
   */
  private FragmentLandlordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDuesAndPayments, @NonNull TextView collectedAmount,
      @NonNull LinearLayout duesContent, @NonNull TextView duesError,
      @NonNull LoaderView duesLoader, @NonNull TextView expectedAmount,
      @NonNull TextView outstandingAmount, @NonNull TextView overdueAmount,
      @NonNull LinearLayout overdueContainer, @NonNull TextView overdueCount,
      @NonNull LinearLayout paymentsContainer, @NonNull TextView pendingPaymentsCount,
      @NonNull LinearLayout revenueContent, @NonNull TextView revenueError,
      @NonNull LoaderView revenueLoader, @NonNull TabLayout revenueRangeTabs,
      @NonNull RayToolbar toolbar, @NonNull LinearLayout unitsContainer,
      @NonNull TextView unitsCount, @NonNull TextView upcomingAmount,
      @NonNull LinearLayout upcomingContainer, @NonNull TextView upcomingCount) {
    this.rootView = rootView;
    this.btnDuesAndPayments = btnDuesAndPayments;
    this.collectedAmount = collectedAmount;
    this.duesContent = duesContent;
    this.duesError = duesError;
    this.duesLoader = duesLoader;
    this.expectedAmount = expectedAmount;
    this.outstandingAmount = outstandingAmount;
    this.overdueAmount = overdueAmount;
    this.overdueContainer = overdueContainer;
    this.overdueCount = overdueCount;
    this.paymentsContainer = paymentsContainer;
    this.pendingPaymentsCount = pendingPaymentsCount;
    this.revenueContent = revenueContent;
    this.revenueError = revenueError;
    this.revenueLoader = revenueLoader;
    this.revenueRangeTabs = revenueRangeTabs;
    this.toolbar = toolbar;
    this.unitsContainer = unitsContainer;
    this.unitsCount = unitsCount;
    this.upcomingAmount = upcomingAmount;
    this.upcomingContainer = upcomingContainer;
    this.upcomingCount = upcomingCount;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root's layout_* attributes. Use
   * the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentLandlordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it is used only to build the
   * root's LayoutParams. Attaching, when asked for, is a separate addView. A true attachToParent
   * needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentLandlordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landlord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentLandlordBinding bind(@NonNull View rootView) {
    // After a break this still holds the id whose lookup failed, which is how the message below
    // names the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and only the path where
    // every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.btnDuesAndPayments;
      Button btnDuesAndPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnDuesAndPayments == null) {
        break missingId;
      }

      id = R.id.collectedAmount;
      TextView collectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (collectedAmount == null) {
        break missingId;
      }

      id = R.id.duesContent;
      LinearLayout duesContent = ViewBindings.findChildViewById(rootView, id);
      if (duesContent == null) {
        break missingId;
      }

      id = R.id.duesError;
      TextView duesError = ViewBindings.findChildViewById(rootView, id);
      if (duesError == null) {
        break missingId;
      }

      id = R.id.duesLoader;
      LoaderView duesLoader = ViewBindings.findChildViewById(rootView, id);
      if (duesLoader == null) {
        break missingId;
      }

      id = R.id.expectedAmount;
      TextView expectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (expectedAmount == null) {
        break missingId;
      }

      id = R.id.outstandingAmount;
      TextView outstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (outstandingAmount == null) {
        break missingId;
      }

      id = R.id.overdueAmount;
      TextView overdueAmount = ViewBindings.findChildViewById(rootView, id);
      if (overdueAmount == null) {
        break missingId;
      }

      id = R.id.overdueContainer;
      LinearLayout overdueContainer = ViewBindings.findChildViewById(rootView, id);
      if (overdueContainer == null) {
        break missingId;
      }

      id = R.id.overdueCount;
      TextView overdueCount = ViewBindings.findChildViewById(rootView, id);
      if (overdueCount == null) {
        break missingId;
      }

      id = R.id.paymentsContainer;
      LinearLayout paymentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentsContainer == null) {
        break missingId;
      }

      id = R.id.pendingPaymentsCount;
      TextView pendingPaymentsCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentsCount == null) {
        break missingId;
      }

      id = R.id.revenueContent;
      LinearLayout revenueContent = ViewBindings.findChildViewById(rootView, id);
      if (revenueContent == null) {
        break missingId;
      }

      id = R.id.revenueError;
      TextView revenueError = ViewBindings.findChildViewById(rootView, id);
      if (revenueError == null) {
        break missingId;
      }

      id = R.id.revenueLoader;
      LoaderView revenueLoader = ViewBindings.findChildViewById(rootView, id);
      if (revenueLoader == null) {
        break missingId;
      }

      id = R.id.revenueRangeTabs;
      TabLayout revenueRangeTabs = ViewBindings.findChildViewById(rootView, id);
      if (revenueRangeTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unitsContainer;
      LinearLayout unitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (unitsContainer == null) {
        break missingId;
      }

      id = R.id.unitsCount;
      TextView unitsCount = ViewBindings.findChildViewById(rootView, id);
      if (unitsCount == null) {
        break missingId;
      }

      id = R.id.upcomingAmount;
      TextView upcomingAmount = ViewBindings.findChildViewById(rootView, id);
      if (upcomingAmount == null) {
        break missingId;
      }

      id = R.id.upcomingContainer;
      LinearLayout upcomingContainer = ViewBindings.findChildViewById(rootView, id);
      if (upcomingContainer == null) {
        break missingId;
      }

      id = R.id.upcomingCount;
      TextView upcomingCount = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must follow the
      // constructor's parameter order.
      return new FragmentLandlordBinding((LinearLayout) rootView, btnDuesAndPayments,
          collectedAmount, duesContent, duesError, duesLoader, expectedAmount, outstandingAmount,
          overdueAmount, overdueContainer, overdueCount, paymentsContainer, pendingPaymentsCount,
          revenueContent, revenueError, revenueLoader, revenueRangeTabs, toolbar, unitsContainer,
          unitsCount, upcomingAmount, upcomingContainer, upcomingCount);
    }
    // Example: if overdueCount and toolbar are both absent, the break at the overdueCount check
    // leaves id at R.id.overdueCount. Only that view is named, and the ids after it are never
    // searched. getResourceName gives a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. A layout without a required
    // id fails on its first bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
