/*
 * Gives typed access to the three text views of the redeemed-gift row. inflate builds the layout,
 * adds it to a parent only on request and hands the root to bind, which looks each view up by id
 * and either builds the binding or throws naming the first missing id.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

/**
 * Holds typed references to the views of R.layout.view_redeemed_gift, one row of the redemption
 * history.
 */
public final class ViewRedeemedGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftPoints;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final TextView redeemedAt;

  private ViewRedeemedGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView giftPoints,
      @NonNull TextView giftTitle, @NonNull TextView redeemedAt) {
    this.rootView = rootView;
    this.giftPoints = giftPoints;
    this.giftTitle = giftTitle;
    this.redeemedAt = redeemedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedeemedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedeemedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself, which bind needs, while the parent still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.view_redeemed_gift, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedeemedGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.gift_points;
      TextView giftPoints = ViewBindings.findChildViewById(rootView, id);
      if (giftPoints == null) {
        // Leaves the labelled block past the return, so control reaches the throw with id naming
        // this view.
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.redeemed_at;
      TextView redeemedAt = ViewBindings.findChildViewById(rootView, id);
      if (redeemedAt == null) {
        break missingId;
      }

      // A root of any type but LinearLayout throws a ClassCastException.
      return new ViewRedeemedGiftBinding((LinearLayout) rootView, giftPoints, giftTitle,
          redeemedAt);
    }
    // getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
