/*
 * Binds activity_mymap, whose RelativeLayout root is stored twice: as the private rootView
 * returned by getRoot, and as the public layout_2 field. Only sendButton is looked up as a child,
 * so it is the only id the error path can ever name.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class ActivityMymapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final Button sendButton;

  /**
   * bind passes the same object for rootView and layout2, so layout_2 and getRoot() are always the
   * same view.
   */
  private ActivityMymapBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout2,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMymapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMymapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mymap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMymapBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Here the root is cast first, so a root that is not a RelativeLayout throws
      // ClassCastException before sendButton is searched, while id is still unset; this step can
      // never reach the break.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ActivityMymapBinding((RelativeLayout) rootView, layout2, sendButton);
    }
    // id can only be R.id.sendButton here, since that is the block's only lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
