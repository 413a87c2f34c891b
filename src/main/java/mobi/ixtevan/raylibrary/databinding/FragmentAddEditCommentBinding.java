/*
 * Wraps the add-or-edit-comment layout in an object holding its eight named child views as final
 * fields. Either inflate overload builds the tree and passes its root to bind, or bind is called
 * directly on a tree inflated elsewhere. bind checks the ids one at a time and gives up at the
 * first missing one. Only when all eight are found does it cast the root and call the private
 * constructor, so every field of a returned binding is set.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binds fragment_add_edit_comment, whose root is a LinearLayout: the toolbar, the comment text,
 * its voice note and the record and send buttons, or the loader while sending.
 */
public final class FragmentAddEditCommentBinding implements ViewBinding {
  /**
   * Reached through getRoot; kept private so the root is not one of the public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other view fields, set once in the constructor and never null in a binding that bind
   * returned.
   */
  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final TextInputLayout commentInputLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final RecordedAudioView recordedAudioView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned a view; it stores the references and
   * does nothing else.
   */
  private FragmentAddEditCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText commentEditText,
      @NonNull TextInputLayout commentInputLayout,
      @NonNull LoaderView loader,
      @NonNull LinearLayout mainContainer,
      @NonNull Button recordButton,
      @NonNull RecordedAudioView recordedAudioView,
      @NonNull Button sendButton,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.commentInputLayout = commentInputLayout;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.recordButton = recordButton;
    this.recordedAudioView = recordedAudioView;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root passed to bind, typed as LinearLayout instead of the plain View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching; the root is left
   * detached for the caller to place.
   */
  @NonNull
  public static FragmentAddEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_edit_comment, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds from the inflated root and not from the parent, so the search covers only this layout
    // even when it has just been attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditCommentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    // A failed lookup breaks out of this block to the error code below, skipping the constructor
    // call.
    missingId: {
      id = R.id.comment_edit_text;
      TextInputEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      // If comment_input_layout and send_button are both absent, the check here fails first and
      // only comment_input_layout is reported.
      id = R.id.comment_input_layout;
      TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.record_button;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recorded_audio_view;
      RecordedAudioView recordedAudioView = ViewBindings.findChildViewById(rootView, id);
      if (recordedAudioView == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws a ClassCastException here.
      return new FragmentAddEditCommentBinding((LinearLayout) rootView, commentEditText, commentInputLayout, loader, mainContainer, recordButton, recordedAudioView, sendButton, toolbar);
    }
    // Resolves the id to a readable name such as one ending in id/send_button, so the message says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at bind time, before any caller can touch a field of a half-built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
