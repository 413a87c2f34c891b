/*
 * Binds the trip booking document submission layout's views to typed fields: one button, two text
 * inputs, five image buttons, ten text views and a nested toolbar binding. A caller either
 * inflates the layout through an inflate overload, which then calls bind, or calls bind on an
 * existing root. bind checks nineteen ids in a fixed sequence and builds the toolbar binding as
 * soon as its view is found. It either returns an instance with every field set or throws at the
 * first absent id, naming it.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class ActivityTripBookingSubmitDocumentBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind stores the view it receives after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final AppCompatImageButton ibDocumentType;

  @NonNull
  public final AppCompatImageButton ibExpiryDate;

  @NonNull
  public final AppCompatImageButton ibImage;

  @NonNull
  public final AppCompatImageButton ibIssueDate;

  @NonNull
  public final AppCompatImageButton ibIssuingCountry;

  /**
   * A nested binding rather than a view. bind creates it from the view under the toolbar id, so
   * toolbar children are reached through this field.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  /**
   * Value and label text views such as tvDocumentType and tvDocumentTypeLabel are separate
   * lookups, and each must be present in the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvDocumentType;

  @NonNull
  public final TextView tvDocumentTypeLabel;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvExpiryDateLabel;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvImageLabel;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  public final TextView tvIssueDateLabel;

  @NonNull
  public final TextView tvIssuingCountry;

  @NonNull
  public final TextView tvIssuingCountryLabel;

  /**
   * Called only by bind once every lookup has returned non-null, so all twenty fields are set
   * exactly once and none are null.
   */
  private ActivityTripBookingSubmitDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etName, @NonNull EditText etNumber,
      @NonNull AppCompatImageButton ibDocumentType, @NonNull AppCompatImageButton ibExpiryDate,
      @NonNull AppCompatImageButton ibImage, @NonNull AppCompatImageButton ibIssueDate,
      @NonNull AppCompatImageButton ibIssuingCountry, @NonNull RayToolbarBinding toolbar,
      @NonNull TextView tvDocumentType, @NonNull TextView tvDocumentTypeLabel,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvExpiryDateLabel,
      @NonNull TextView tvImage, @NonNull TextView tvImageLabel, @NonNull TextView tvIssueDate,
      @NonNull TextView tvIssueDateLabel, @NonNull TextView tvIssuingCountry,
      @NonNull TextView tvIssuingCountryLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ibDocumentType = ibDocumentType;
    this.ibExpiryDate = ibExpiryDate;
    this.ibImage = ibImage;
    this.ibIssueDate = ibIssueDate;
    this.ibIssuingCountry = ibIssuingCountry;
    this.toolbar = toolbar;
    this.tvDocumentType = tvDocumentType;
    this.tvDocumentTypeLabel = tvDocumentTypeLabel;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateLabel = tvExpiryDateLabel;
    this.tvImage = tvImage;
    this.tvImageLabel = tvImageLabel;
    this.tvIssueDate = tvIssueDate;
    this.tvIssueDateLabel = tvIssueDateLabel;
    this.tvIssuingCountry = tvIssuingCountry;
    this.tvIssuingCountryLabel = tvIssuingCountryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripBookingSubmitDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root is not attached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripBookingSubmitDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so inflate returns the layout root itself, which bind expects.
    // Adding to the parent is a separate step. A true flag with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_trip_booking_submit_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripBookingSubmitDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a null lookup, control breaks out of this labelled block carrying the failing id. The
    // return inside the block means the code after it runs only when some view is absent.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ibDocumentType;
      AppCompatImageButton ibDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (ibDocumentType == null) {
        break missingId;
      }

      id = R.id.ibExpiryDate;
      AppCompatImageButton ibExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (ibExpiryDate == null) {
        break missingId;
      }

      id = R.id.ibImage;
      AppCompatImageButton ibImage = ViewBindings.findChildViewById(rootView, id);
      if (ibImage == null) {
        break missingId;
      }

      id = R.id.ibIssueDate;
      AppCompatImageButton ibIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (ibIssueDate == null) {
        break missingId;
      }

      id = R.id.ibIssuingCountry;
      AppCompatImageButton ibIssuingCountry = ViewBindings.findChildViewById(rootView, id);
      if (ibIssuingCountry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar happens mid-sequence, after the five image buttons and before the text
      // views. If RayToolbarBinding.bind throws, that exception leaves this method directly and
      // the later lookups never run.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      // Lookups follow field order, so the earliest absent id decides the message. For example,
      // with tvDocumentType and tvIssueDate both absent, id is left as R.id.tvDocumentType and
      // tvIssueDate is never checked.
      id = R.id.tvDocumentType;
      TextView tvDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentType == null) {
        break missingId;
      }

      id = R.id.tvDocumentTypeLabel;
      TextView tvDocumentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvExpiryDateLabel;
      TextView tvExpiryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateLabel == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvImageLabel;
      TextView tvImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLabel == null) {
        break missingId;
      }

      id = R.id.tvIssueDate;
      TextView tvIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDate == null) {
        break missingId;
      }

      id = R.id.tvIssueDateLabel;
      TextView tvIssueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDateLabel == null) {
        break missingId;
      }

      id = R.id.tvIssuingCountry;
      TextView tvIssuingCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuingCountry == null) {
        break missingId;
      }

      id = R.id.tvIssuingCountryLabel;
      TextView tvIssuingCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuingCountryLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // nineteen lookups pass.
      return new ActivityTripBookingSubmitDocumentBinding((LinearLayout) rootView, btnSubmit, etName,
          etNumber, ibDocumentType, ibExpiryDate, ibImage, ibIssueDate, ibIssuingCountry,
          binding_toolbar, tvDocumentType, tvDocumentTypeLabel, tvExpiryDate, tvExpiryDateLabel,
          tvImage, tvImageLabel, tvIssueDate, tvIssueDateLabel, tvIssuingCountry,
          tvIssuingCountryLabel);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // absent view. The thrown type is NullPointerException for every failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
