/*
 * Gives typed access to the six views of the upload-document slot. inflate builds the layout
 * without attaching it, adds the root to the parent only when asked and passes it to bind. bind
 * fetches every view by id in a fixed order and builds the binding only once all six are found;
 * otherwise it throws a NullPointerException with the resource name of the first absent one.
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
import mobi.ixtevan.raylibrary.customviews.StatusBadgeView;
import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentsView;

/**
 * Binding for view_upload_document: a lease document slot (name, status badge, upload action,
 * the uploaded file, and the progress line shown while it changes).
 */
public final class ViewUploadDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentsView attachmentView;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final StatusBadgeView statusBadge;

  @NonNull
  public final TextView uploadFile;

  private ViewUploadDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentsView attachmentView, @NonNull TextView documentName,
      @NonNull TextView loadingMessage, @NonNull LinearLayout progressContainer,
      @NonNull StatusBadgeView statusBadge, @NonNull TextView uploadFile) {
    this.rootView = rootView;
    this.attachmentView = attachmentView;
    this.documentName = documentName;
    this.loadingMessage = loadingMessage;
    this.progressContainer = progressContainer;
    this.statusBadge = statusBadge;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from the layout; the container it is later
    // added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.view_upload_document, parent, false);
    // Only reached with a true flag; a null parent then throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static ViewUploadDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so after a break it still names the view that was not found.
      id = R.id.attachmentView;
      AttachmentsView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        // The labelled break skips every later lookup and the return, landing on the throw.
        break missingId;
      }

      id = R.id.documentName;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      StatusBadgeView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.uploadFile;
      TextView uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's root is of
      // another type.
      return new ViewUploadDocumentBinding((LinearLayout) rootView, attachmentView, documentName,
          loadingMessage, progressContainer, statusBadge, uploadFile);
    }
    // The name comes in package:type/entry form, so the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
