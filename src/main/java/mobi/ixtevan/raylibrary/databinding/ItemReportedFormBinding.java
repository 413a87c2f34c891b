/*
 * Binds the item_reported_form layout, a ConstraintLayout root with six text labels, to typed
 * fields. Inflating routes through bind, which checks the six child ids one after another. The
 * first id it cannot find ends the check and becomes the subject of a NullPointerException. If
 * every id is found, a binding holding all of them comes back. Each field is final and set once in
 * the private constructor, so a binding stays tied to the one view tree it was built from.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.rayui.FFTextView;

public final class ItemReportedFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an alias of the root view, the same object getRoot returns, under the layout's own id.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final FFTextView textViewFormBy;

  @NonNull
  public final FFTextView textViewFormCase;

  @NonNull
  public final FFTextView textViewFormStatus;

  @NonNull
  public final FFTextView textViewFormTitle;

  @NonNull
  public final FFTextView textViewFormType;

  @NonNull
  public final FFTextView textViewReportedDate;

  private ItemReportedFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutParent, @NonNull FFTextView textViewFormBy,
      @NonNull FFTextView textViewFormCase, @NonNull FFTextView textViewFormStatus,
      @NonNull FFTextView textViewFormTitle, @NonNull FFTextView textViewFormType,
      @NonNull FFTextView textViewReportedDate) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.textViewFormBy = textViewFormBy;
    this.textViewFormCase = textViewFormCase;
    this.textViewFormStatus = textViewFormStatus;
    this.textViewFormTitle = textViewFormTitle;
    this.textViewFormType = textViewFormType;
    this.textViewReportedDate = textViewReportedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportedFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportedFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here for layout params. Attaching, when asked for, happens through
    // addView, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_reported_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportedFormBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if
    // textView_form_status is absent, the by and case labels are found, id is set to
    // textView_form_status, the lookup returns null and the block is left, so the title, type and
    // date labels are never looked up.
    missingId: {
      // The root doubles as layoutParent. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;
      id = R.id.textView_form_by;
      FFTextView textViewFormBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormBy == null) {
        break missingId;
      }

      id = R.id.textView_form_case;
      FFTextView textViewFormCase = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormCase == null) {
        break missingId;
      }

      id = R.id.textView_form_status;
      FFTextView textViewFormStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormStatus == null) {
        break missingId;
      }

      id = R.id.textView_form_title;
      FFTextView textViewFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormTitle == null) {
        break missingId;
      }

      id = R.id.textView_form_type;
      FFTextView textViewFormType = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormType == null) {
        break missingId;
      }

      id = R.id.textView_reported_date;
      FFTextView textViewReportedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportedDate == null) {
        break missingId;
      }

      return new ItemReportedFormBinding((ConstraintLayout) rootView, layoutParent, textViewFormBy,
          textViewFormCase, textViewFormStatus, textViewFormTitle, textViewFormType,
          textViewReportedDate);
    }
    // id is definitely assigned here because every break follows an assignment. The message
    // therefore names only the first missing view, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
