/*
 * Gives typed access to the views of the fragment_news_advanced layout under a ConstraintLayout
 * root. The views are a tab strip, a ViewPager2, a collapsing app bar with its own Toolbar, a
 * label and a RayToolbar. Inflation goes through bind, which checks seven child ids in order and
 * throws a NullPointerException naming the first absent one. Otherwise bind passes all the views
 * to the private constructor. Nothing here connects the tabs to the pager; the binding only holds
 * references.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public final class FragmentNewsAdvancedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout activityNewsSectionsTabs;

  @NonNull
  public final ViewPager2 activityNewsSectionsViewpager;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  /**
   * One of two toolbars in this binding: this androidx Toolbar sits in the collapsing app bar,
   * while the RayToolbar is held separately in toolbar.
   */
  @NonNull
  public final Toolbar htabToolbar;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so every instance comes from bind with all seven views checked non-null.
   */
  private FragmentNewsAdvancedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout activityNewsSectionsTabs,
      @NonNull ViewPager2 activityNewsSectionsViewpager, @NonNull AppBarLayout htabAppbar,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar, @NonNull Toolbar htabToolbar,
      @NonNull TextView textViewLabel, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.activityNewsSectionsTabs = activityNewsSectionsTabs;
    this.activityNewsSectionsViewpager = activityNewsSectionsViewpager;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabToolbar = htabToolbar;
    this.textViewLabel = textViewLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the addView below when asked,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsAdvancedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If the tabs and pager are found but htab_appbar is not, the break leaves id at
    // R.id.htab_appbar and the last four lookups are skipped.
    missingId: {
      id = R.id.activity_news_sections_tabs;
      TabLayout activityNewsSectionsTabs = ViewBindings.findChildViewById(rootView, id);
      if (activityNewsSectionsTabs == null) {
        break missingId;
      }

      id = R.id.activity_news_sections_viewpager;
      ViewPager2 activityNewsSectionsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (activityNewsSectionsViewpager == null) {
        break missingId;
      }

      id = R.id.htab_appbar;
      AppBarLayout htabAppbar = ViewBindings.findChildViewById(rootView, id);
      if (htabAppbar == null) {
        break missingId;
      }

      id = R.id.htab_collapse_toolbar;
      CollapsingToolbarLayout htabCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (htabCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.htab_toolbar;
      // A view with this id but an unrelated class fails with ClassCastException at this
      // assignment, before the null check.
      Toolbar htabToolbar = ViewBindings.findChildViewById(rootView, id);
      if (htabToolbar == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentNewsAdvancedBinding((ConstraintLayout) rootView, activityNewsSectionsTabs,
          activityNewsSectionsViewpager, htabAppbar, htabCollapseToolbar, htabToolbar, textViewLabel,
          toolbar);
    }
    // Converts the failing id to its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
