/*
 * Binds the submit form layout, whose root is a LinearLayout, to typed fields: a submit button, a
 * scroll view, a toolbar view, and a nested UpperTabBinding for the upper tab's subtree. inflate
 * builds the tree and passes it to bind, which checks four looked-up views in order and throws
 * naming the first one that is missing. The form layout field is the root itself rather than a
 * looked-up child.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFButton;

public final class ActivitySubmitDynamicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FFButton buttonSubmit;

  @NonNull
  public final ScrollView fieldScrollView;

  /**
   * Holds the nested binding for the upper tab's subtree rather than its root view.
   */
  @NonNull
  public final UpperTabBinding layoutUpperTab;

  /**
   * Always the same object as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout relativeLayoutSubmitFormLayout;

  @NonNull
  public final RayToolbar toolbar;

  private ActivitySubmitDynamicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FFButton buttonSubmit, @NonNull ScrollView fieldScrollView,
      @NonNull UpperTabBinding layoutUpperTab, @NonNull LinearLayout relativeLayoutSubmitFormLayout,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.fieldScrollView = fieldScrollView;
    this.layoutUpperTab = layoutUpperTab;
    this.relativeLayoutSubmitFormLayout = relativeLayoutSubmitFormLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflate from returning the parent; any attaching happens on the next step, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_submit_dynamic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up four views by id among the root's descendants; a missing one throws with its name,
   * and one of the wrong class throws ClassCastException on assignment.
   */
  @NonNull
  public static ActivitySubmitDynamicLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_submit;
      FFButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.fieldScrollView;
      ScrollView fieldScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fieldScrollView == null) {
        break missingId;
      }

      id = R.id.layout_upper_tab;
      View layoutUpperTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpperTab == null) {
        break missingId;
      }
      // UpperTabBinding.bind runs before the toolbar lookup, so its own failures surface first and
      // propagate unchanged, bypassing the message below.
      UpperTabBinding binding_layoutUpperTab = UpperTabBinding.bind(layoutUpperTab);

      // Not looked up and never null-checked; the cast to LinearLayout fails with
      // ClassCastException if the root is some other type.
      LinearLayout relativeLayoutSubmitFormLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      // Stored as the RayToolbar view itself, not wrapped in a binding as the upper tab is.
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySubmitDynamicLayoutBinding((LinearLayout) rootView, buttonSubmit,
          fieldScrollView, binding_layoutUpperTab, relativeLayoutSubmitFormLayout, toolbar);
    }
    // Reached only by a break, with id naming the failed lookup; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
