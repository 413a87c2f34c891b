/*
 * Gives typed access to the fragment_news_simple layout: a RecyclerView list, a label and an
 * included toolbar under a ConstraintLayout root. bind checks the three ids in order, wraps the
 * toolbar view in a RayToolbarBinding, and throws a NullPointerException naming the first missing
 * id. The inflate overloads just inflate the layout and call bind.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class FragmentNewsSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final TextView textViewLabel;

  /**
   * A nested binding created from the view found under R.id.toolbar, not a view itself.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  private FragmentNewsSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView newsList, @NonNull TextView textViewLabel,
      @NonNull RayToolbarBinding toolbar) {
    this.rootView = rootView;
    this.newsList = newsList;
    this.textViewLabel = textViewLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; the addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set to that lookup's id. For example, a
    // missing textView_label stops bind before the toolbar is checked.
    missingId: {
      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only RayToolbarBinding.bind uses it, and that call runs only
      // after the null check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
      return new FragmentNewsSimpleBinding((ConstraintLayout) rootView, newsList, textViewLabel,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
