/*
 * Gives typed access to the views of the fragment_report_items layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and forwards the
 * root to bind, or by calling bind on a tree they already hold. bind resolves eight required
 * children by id, stops at the first one missing and throws NullPointerException with its resource
 * name, so a returned binding has every field set.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public final class FragmentReportItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonReport;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final ScrollView mainContainer;

  /**
   * reasonEditText and reasonEditTextContainer are looked up separately by their own ids. bind
   * does not check that the edit text sits inside that container.
   */
  @NonNull
  public final TextInputEditText reasonEditText;

  @NonNull
  public final TextInputLayout reasonEditTextContainer;

  @NonNull
  public final RadioGroup reasonsContainer;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Stores the views as given. It is private, so the non-null state of every field is established
   * only through bind.
   */
  private FragmentReportItemsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonReport,
      @NonNull LoaderView loader, @NonNull ScrollView mainContainer,
      @NonNull TextInputEditText reasonEditText,
      @NonNull TextInputLayout reasonEditTextContainer, @NonNull RadioGroup reasonsContainer,
      @NonNull TextView reportTitle, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.buttonReport = buttonReport;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.reasonEditText = reasonEditText;
    this.reasonEditTextContainer = reasonEditTextContainer;
    this.reasonsContainer = reasonsContainer;
    this.reportTitle = reportTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching happens afterward
   * through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentReportItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportItemsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Leaving this block by break is the only path to the throw. Each successful path returns the
    // finished binding from inside it.
    missingId: {
      id = R.id.button_report;
      Button buttonReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_container;
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // reason_edit_text is searched before reason_edit_text_container, so if both are missing the
      // message names the edit text.
      id = R.id.reason_edit_text;
      TextInputEditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.reason_edit_text_container;
      TextInputLayout reasonEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditTextContainer == null) {
        break missingId;
      }

      id = R.id.reasons_container;
      RadioGroup reasonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonsContainer == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentReportItemsBinding((LinearLayout) rootView, buttonReport, loader,
          mainContainer, reasonEditText, reasonEditTextContainer, reasonsContainer, reportTitle,
          toolbar);
    }
    // id was set just before the lookup that failed, so the resource name here is the first
    // required view not found, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
