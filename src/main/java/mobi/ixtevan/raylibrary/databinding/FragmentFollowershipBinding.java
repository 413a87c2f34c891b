/*
 * Wraps the followership layout in an object whose final fields hold its empty-state text, loading
 * indicator, list and toolbar. Either inflate overload builds the tree and hands its root to bind,
 * or bind is called directly. bind checks the four ids in order and builds the binding only if all
 * of them resolve; otherwise it throws at the first missing id. The private constructor only
 * stores the references.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_followership, whose root is a
 * LinearLayout.
 */
public final class FragmentFollowershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyFollowershipState;

  /**
   * Typed as a plain ProgressBar here, so it is bound as that widget and not as a custom loader
   * view.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so every field is known to be non-null whenever a binding exists.
   */
  private FragmentFollowershipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyFollowershipState, @NonNull ProgressBar loader,
      @NonNull RecyclerView recycler, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.emptyFollowershipState = emptyFollowershipState;
    this.loader = loader;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so bind receives this layout's root; a
    // parent, if given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_followership, parent, false);
    // When true, parent must not be null, or the call to addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowershipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the constructor call and leaving id set to
    // the missing view.
    missingId: {
      id = R.id.empty_followership_state;
      TextView emptyFollowershipState = ViewBindings.findChildViewById(rootView, id);
      if (emptyFollowershipState == null) {
        break missingId;
      }

      // Lookups run in the order written: if loader and toolbar are both absent, this check fails
      // first and only loader is reported.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws a ClassCastException.
      return new FragmentFollowershipBinding((LinearLayout) rootView, emptyFollowershipState,
          loader, recycler, toolbar);
    }
    // Turns the numeric id into a name such as one ending in id/recycler for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
