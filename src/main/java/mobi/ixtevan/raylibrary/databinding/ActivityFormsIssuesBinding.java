/*
 * Gives typed access to the seven required child views of activity_forms_issues, with the toolbar
 * wrapped in its own RayToolbarBinding. Both inflate overloads end in bind, which looks up the ids
 * in a fixed order and throws NullPointerException naming the first one it cannot find. The
 * private constructor runs only after every lookup succeeds. The root must be a ConstraintLayout,
 * and getRoot returns it.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.rayui.FFTextView;

public final class ActivityFormsIssuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutReceived;

  @NonNull
  public final ProgressBar progressBarFooter;

  @NonNull
  public final RecyclerView recyclerViewMainList;

  @NonNull
  public final FFTextView textViewLabel;

  @NonNull
  public final FFTextView textViewReceived;

  @NonNull
  public final FFTextView textViewSent;

  /**
   * Built by RayToolbarBinding.bind from the view under R.id.toolbar, so callers reach the
   * toolbar's children through this nested binding.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  private ActivityFormsIssuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutReceived, @NonNull ProgressBar progressBarFooter,
      @NonNull RecyclerView recyclerViewMainList, @NonNull FFTextView textViewLabel,
      @NonNull FFTextView textViewReceived, @NonNull FFTextView textViewSent,
      @NonNull RayToolbarBinding toolbar) {
    this.rootView = rootView;
    this.layoutReceived = layoutReceived;
    this.progressBarFooter = progressBarFooter;
    this.recyclerViewMainList = recyclerViewMainList;
    this.textViewLabel = textViewLabel;
    this.textViewReceived = textViewReceived;
    this.textViewSent = textViewSent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormsIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormsIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while inflate still returns the root;
    // attaching happens next, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forms_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormsIssuesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The first failed lookup breaks out with its id. Example: if textView_label is missing, id
    // ends as R.id.textView_label, and textView_received, textView_sent and toolbar are never
    // searched.
    missingId: {
      id = R.id.layout_received;
      LinearLayout layoutReceived = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceived == null) {
        break missingId;
      }

      id = R.id.progressBarFooter;
      ProgressBar progressBarFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFooter == null) {
        break missingId;
      }

      id = R.id.recyclerView_main_list;
      RecyclerView recyclerViewMainList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMainList == null) {
        break missingId;
      }

      id = R.id.textView_label;
      FFTextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textView_received;
      FFTextView textViewReceived = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceived == null) {
        break missingId;
      }

      id = R.id.textView_sent;
      FFTextView textViewSent = ViewBindings.findChildViewById(rootView, id);
      if (textViewSent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found; errors from RayToolbarBinding.bind pass out of
      // this method uncaught.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      // The cast comes after all seven lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once every child was found.
      return new ActivityFormsIssuesBinding((ConstraintLayout) rootView, layoutReceived,
          progressBarFooter, recyclerViewMainList, textViewLabel, textViewReceived, textViewSent,
          binding_toolbar);
    }
    // The resource name makes the message show the id's full name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
