/*
 * Maps the upload-documents screen's LinearLayout root to four typed children: the scrolling
 * content, the documentsContainer LinearLayout, the loader and the toolbar. inflate creates the
 * tree from fragment_upload_documents and always routes through bind, so both entry points share
 * the same missing-view check and the same failure message.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binding for fragment_upload_documents: the container the lease's document rows are added to.
 */
public final class FragmentUploadDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView content;

  /**
   * Held as a LinearLayout so callers can add or remove child rows on it directly; the binding
   * itself never changes its contents.
   */
  @NonNull
  public final LinearLayout documentsContainer;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final RayToolbar toolbar;

  private FragmentUploadDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView content, @NonNull LinearLayout documentsContainer,
      @NonNull LoaderView loader, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.documentsContainer = documentsContainer;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_upload_documents, parent, false);
    if (attachToParent) {
      // Attaches only when asked; a true flag with a null parent fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentUploadDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding its resource id; with
    // documentsContainer absent, for example, the loader and toolbar lookups are never run.
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.documentsContainer;
      LinearLayout documentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only at this point, so a root of another type throws
      // ClassCastException even when every child was found.
      return new FragmentUploadDocumentsBinding((LinearLayout) rootView, content,
          documentsContainer, loader, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
