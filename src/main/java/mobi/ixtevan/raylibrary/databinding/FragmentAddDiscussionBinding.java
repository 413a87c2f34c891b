/*
 * Wraps the add-discussion layout in one object whose final fields point at its twelve named child
 * views, so callers reach them without repeated lookups. Control runs from either inflate
 * overload, which builds the view tree and passes its root on, or goes straight into bind for a
 * tree inflated elsewhere. bind looks up each id in turn and stops at the first one it cannot
 * find. Only when all twelve are present does it hand them, with the cast root, to the private
 * constructor. Each successful bind returns a new object, and two bindings made over the same root
 * point at the same views.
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
 * Binds fragment_add_discussion, whose root is a LinearLayout: the toolbar, the topic (opens the
 * picker), title and text fields, the voice note with its record button, and the save button, or
 * the loader while saving.
 */
public final class FragmentAddDiscussionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so callers get the root with its LinearLayout type
   * while the children are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * already checked for null, so a built binding never holds a null view.
   */
  @NonNull
  public final TextInputEditText bodyEditText;

  @NonNull
  public final TextInputLayout bodyInputLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final RecordedAudioView recordedAudioView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputEditText titleEditText;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final TextInputEditText topicEditText;

  @NonNull
  public final TextInputLayout topicInputLayout;

  /**
   * Private, so a binding can only come from bind after every lookup has succeeded; the
   * constructor only stores the references it is given.
   */
  private FragmentAddDiscussionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText bodyEditText,
      @NonNull TextInputLayout bodyInputLayout,
      @NonNull LoaderView loader,
      @NonNull LinearLayout mainContainer,
      @NonNull Button recordButton,
      @NonNull RecordedAudioView recordedAudioView,
      @NonNull Button saveButton,
      @NonNull TextInputEditText titleEditText,
      @NonNull TextInputLayout titleInputLayout,
      @NonNull RayToolbar toolbar,
      @NonNull TextInputEditText topicEditText,
      @NonNull TextInputLayout topicInputLayout) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.bodyInputLayout = bodyInputLayout;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.recordButton = recordButton;
    this.recordedAudioView = recordedAudioView;
    this.saveButton = saveButton;
    this.titleEditText = titleEditText;
    this.titleInputLayout = titleInputLayout;
    this.toolbar = toolbar;
    this.topicEditText = topicEditText;
    this.topicInputLayout = topicInputLayout;
  }

  /**
   * Narrows the View that ViewBinding declares to LinearLayout, so no cast is needed at the call
   * site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentAddDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_discussion, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The search runs from the inflated root, so even after attaching, only this layout's views
    // are looked up and not other children of the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddDiscussionBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error code
    // below, with id still set to the view that was not found.
    missingId: {
      id = R.id.body_edit_text;
      TextInputEditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      // Lookups run in the order written: if both body_input_layout and toolbar are absent, this
      // check fails first and toolbar is never looked up.
      id = R.id.body_input_layout;
      TextInputLayout bodyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyInputLayout == null) {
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

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      TextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_edit_text;
      TextInputEditText topicEditText = ViewBindings.findChildViewById(rootView, id);
      if (topicEditText == null) {
        break missingId;
      }

      id = R.id.topic_input_layout;
      TextInputLayout topicInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicInputLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws a ClassCastException here.
      return new FragmentAddDiscussionBinding((LinearLayout) rootView, bodyEditText, bodyInputLayout, loader, mainContainer, recordButton, recordedAudioView, saveButton, titleEditText, titleInputLayout, toolbar, topicEditText, topicInputLayout);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, such as one
    // ending in id/save_button when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes an exception here rather than a null field, so a layout that lacks
    // one of these ids fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
