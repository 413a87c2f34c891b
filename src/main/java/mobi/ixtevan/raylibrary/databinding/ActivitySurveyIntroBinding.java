/*
 * Binds the survey intro layout's child views to typed final fields, so callers use them without
 * repeated lookups. A caller gets an instance from one of the inflate overloads, which inflate the
 * layout and pass its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up ten children by id in a fixed order. It returns a fully populated binding or
 * throws at the first id it cannot find, so an instance never holds a null field.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFTextView;

public final class ActivitySurveyIntroBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is set only through bind, which casts the
   * given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FFButton btnJoin;

  @NonNull
  public final FFButton btnNext;

  @NonNull
  public final FFTextView date;

  @NonNull
  public final LinearLayout layoutJoin;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final FFTextView surveyDescription;

  @NonNull
  public final CustomImageView surveyImage;

  @NonNull
  public final FFTextView surveyTitle;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is
   * assigned once with a non-null view.
   */
  private ActivitySurveyIntroBinding(@NonNull RelativeLayout rootView, @NonNull FFButton btnJoin,
      @NonNull FFButton btnNext, @NonNull FFTextView date, @NonNull LinearLayout layoutJoin,
      @NonNull ScrollView scrollView, @NonNull View separator,
      @NonNull FFTextView surveyDescription, @NonNull CustomImageView surveyImage,
      @NonNull FFTextView surveyTitle, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnNext = btnNext;
    this.date = date;
    this.layoutJoin = layoutJoin;
    this.scrollView = scrollView;
    this.separator = separator;
    this.surveyDescription = surveyDescription;
    this.surveyImage = surveyImage;
    this.surveyTitle = surveyTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root element's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment and attaches by hand afterwards, so the value
    // handed to bind is the inflated root and not the parent. A non-null parent still supplies the
    // root's layout parameters. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_survey_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id.
    // The success path returns from inside the block, so the code after it runs only when a view
    // is absent.
    missingId: {
      id = R.id.btn_join;
      FFButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FFButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.date;
      FFTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.layout_join;
      LinearLayout layoutJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoin == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.survey_description;
      FFTextView surveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (surveyDescription == null) {
        break missingId;
      }

      id = R.id.survey_image;
      CustomImageView surveyImage = ViewBindings.findChildViewById(rootView, id);
      if (surveyImage == null) {
        break missingId;
      }

      id = R.id.survey_title;
      FFTextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here, even after all ten lookups succeed.
      return new ActivitySurveyIntroBinding((RelativeLayout) rootView, btnJoin, btnNext, date,
          layoutJoin, scrollView, separator, surveyDescription, surveyImage, surveyTitle, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception type is NullPointerException whichever view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
