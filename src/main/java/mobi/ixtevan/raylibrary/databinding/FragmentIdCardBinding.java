/*
 * Wraps the ID-card layout in an object whose final fields hold its eight named child views: text
 * fields, an image, a QR image, a progress bar and the toolbar. Either inflate overload builds the
 * tree and passes its root to bind, or bind is called directly. bind checks each id in turn and
 * returns a binding only when all eight are found. If any is missing, it throws, naming the first
 * id that could not be found. The private constructor only stores the references, so a returned
 * binding has no null fields.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_id_card, whose root is a LinearLayout.
 */
public final class FragmentIdCardBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, which exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the seven after it are set once in the constructor from lookups that bind has
   * already checked for null.
   */
  @NonNull
  public final TextView cardId;

  @NonNull
  public final CustomImageView cardImage;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so instances come only from bind after all eight views have been found.
   */
  private FragmentIdCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardId,
      @NonNull CustomImageView cardImage, @NonNull TextView cardName, @NonNull TextView currentTime,
      @NonNull TextView errorText, @NonNull ProgressBar loader, @NonNull ImageView qrCode,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.cardId = cardId;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.currentTime = currentTime;
    this.errorText = errorText;
    this.loader = loader;
    this.qrCode = qrCode;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind received, narrowed from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller must add the returned root to a
   * parent itself.
   */
  @NonNull
  public static FragmentIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind needs to search from.
    View root = inflater.inflate(R.layout.fragment_id_card, parent, false);
    // With true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error code below, with id still set to the
    // view that was absent.
    missingId: {
      // Checks run in the order written: if both card_name and qr_code are missing, card_name
      // fails first and qr_code is never looked up.
      id = R.id.card_id;
      TextView cardId = ViewBindings.findChildViewById(rootView, id);
      if (cardId == null) {
        break missingId;
      }

      id = R.id.card_image;
      CustomImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding a root of another type throws a
      // ClassCastException.
      return new FragmentIdCardBinding((LinearLayout) rootView, cardId, cardImage, cardName,
          currentTime, errorText, loader, qrCode, toolbar);
    }
    // Resolves the id to its resource name, such as one ending in id/qr_code, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so no caller ever receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
