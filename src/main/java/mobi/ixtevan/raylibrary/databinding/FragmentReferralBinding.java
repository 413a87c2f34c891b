/*
 * Binds the views of the fragment_referral layout to typed fields. inflate creates the layout,
 * attaches it to a parent if asked, and passes the root to bind. bind looks up ten required
 * children by id and throws NullPointerException naming the first one absent. The root must be a
 * LinearLayout, since bind casts it to that type before calling the private constructor.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public final class FragmentReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView emptyGiftsState;

  @NonNull
  public final LinearLayout giftsList;

  @NonNull
  public final ContentLoadingProgressBar giftsLoader;

  /**
   * Holds the LinearLayout that bind finds under R.id.layout. The field name differs from the id,
   * so searching for the id name will not find this field.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextInputLayout referralCode;

  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final TextView verifyNumberTitle;

  /**
   * The parameter layout2 fills the field layout_2, and bind passes its local variable layout
   * here, so all three names refer to one view.
   */
  private FragmentReferralBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull TextView description1, @NonNull TextView description2,
      @NonNull TextView emptyGiftsState, @NonNull LinearLayout giftsList,
      @NonNull ContentLoadingProgressBar giftsLoader, @NonNull LinearLayout layout2,
      @NonNull TextInputLayout referralCode, @NonNull RayToolbar toolbar,
      @NonNull TextView verifyNumberTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.description1 = description1;
    this.description2 = description2;
    this.emptyGiftsState = emptyGiftsState;
    this.giftsList = giftsList;
    this.giftsLoader = giftsLoader;
    this.layout_2 = layout2;
    this.referralCode = referralCode;
    this.toolbar = toolbar;
    this.verifyNumberTitle = verifyNumberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the new root rather than the parent. A true
   * attachToParent therefore needs a non-null parent for the addView below.
   */
  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from btnNext to verify_number_title and stop at the first miss,
   * so only the earliest missing view is reported.
   */
  @NonNull
  public static FragmentReferralBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.empty_gifts_state;
      TextView emptyGiftsState = ViewBindings.findChildViewById(rootView, id);
      if (emptyGiftsState == null) {
        break missingId;
      }

      id = R.id.gifts_list;
      LinearLayout giftsList = ViewBindings.findChildViewById(rootView, id);
      if (giftsList == null) {
        break missingId;
      }

      id = R.id.gifts_loader;
      ContentLoadingProgressBar giftsLoader = ViewBindings.findChildViewById(rootView, id);
      if (giftsLoader == null) {
        break missingId;
      }

      // A missing view here is reported under the resource name of R.id.layout, not under the
      // field name layout_2.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.referral_code;
      TextInputLayout referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_number_title;
      TextView verifyNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyNumberTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentReferralBinding((LinearLayout) rootView, btnNext, description1,
          description2, emptyGiftsState, giftsList, giftsLoader, layout, referralCode, toolbar,
          verifyNumberTitle);
    }
    // id still holds the failed lookup's id. For example, if gifts_list was found but gifts_loader
    // was not, id equals R.id.gifts_loader and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
