/*
 * Wraps the activity_form_details layout so callers reach its child views through typed final
 * fields instead of repeated lookups. A caller either inflates the layout with one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up twenty-eight child ids in a fixed order and hands the toolbar view to
 * RayToolbarBinding.bind. Only then does it call the private constructor, so an instance exists
 * only when every required view was found. The fields never change after construction, and getRoot
 * returns the RelativeLayout the layout starts with.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.customviews.StatusBadgeView;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFEditText;
import mobi.ixtevan.rayui.FFTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot. The class is final and its constructor private, so bind is the only way to obtain an
 * instance.
 */
public final class ActivityFormDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the very object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FFButton btnAddComment;

  /**
   * The four StatusBadgeView fields declinedTag, doneTag, inProgressTag and pendingTag each come
   * from their own id, and bind requires every one of them, so a layout lacking any single badge
   * fails to bind.
   */
  @NonNull
  public final StatusBadgeView declinedTag;

  /**
   * dividerComments, dividerInfo and separator are typed as plain View, so callers get only View
   * methods on them unless they cast.
   */
  @NonNull
  public final View dividerComments;

  @NonNull
  public final View dividerInfo;

  @NonNull
  public final StatusBadgeView doneTag;

  @NonNull
  public final FFEditText editTextMessage;

  @NonNull
  public final ImageButton imageButtonAttach;

  @NonNull
  public final CustomImageView imageViewCancel;

  @NonNull
  public final StatusBadgeView inProgressTag;

  @NonNull
  public final LinearLayout layoutAddComment;

  @NonNull
  public final LinearLayout layoutComments;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final FrameLayout layoutParentFrame;

  @NonNull
  public final StatusBadgeView pendingTag;

  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final View separator;

  @NonNull
  public final HorizontalScrollView tagsLayout;

  @NonNull
  public final FFTextView textViewAttachmentsCount;

  @NonNull
  public final FFTextView textViewCancelReason;

  @NonNull
  public final FFTextView textViewCancelTab;

  @NonNull
  public final FFTextView textViewComments;

  @NonNull
  public final FFTextView textViewFormTitle;

  @NonNull
  public final FFTextView textViewLocation;

  @NonNull
  public final FFTextView textViewName;

  @NonNull
  public final FFTextView textViewPhoneNumber;

  @NonNull
  public final FFTextView textViewPost;

  @NonNull
  public final FFTextView textViewStatus;

  /**
   * A nested binding rather than a View: bind builds it with RayToolbarBinding.bind from the view
   * found under R.id.toolbar, and its own fields give access to the toolbar's children.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded; each argument is stored unchanged in
   * the field of the same position.
   */
  private ActivityFormDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FFButton btnAddComment, @NonNull StatusBadgeView declinedTag,
      @NonNull View dividerComments, @NonNull View dividerInfo, @NonNull StatusBadgeView doneTag,
      @NonNull FFEditText editTextMessage, @NonNull ImageButton imageButtonAttach,
      @NonNull CustomImageView imageViewCancel, @NonNull StatusBadgeView inProgressTag,
      @NonNull LinearLayout layoutAddComment, @NonNull LinearLayout layoutComments,
      @NonNull RelativeLayout layoutFooter, @NonNull FrameLayout layoutParentFrame,
      @NonNull StatusBadgeView pendingTag, @NonNull ScrollView scrollViewMain,
      @NonNull View separator, @NonNull HorizontalScrollView tagsLayout,
      @NonNull FFTextView textViewAttachmentsCount, @NonNull FFTextView textViewCancelReason,
      @NonNull FFTextView textViewCancelTab, @NonNull FFTextView textViewComments,
      @NonNull FFTextView textViewFormTitle, @NonNull FFTextView textViewLocation,
      @NonNull FFTextView textViewName, @NonNull FFTextView textViewPhoneNumber,
      @NonNull FFTextView textViewPost, @NonNull FFTextView textViewStatus,
      @NonNull RayToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.declinedTag = declinedTag;
    this.dividerComments = dividerComments;
    this.dividerInfo = dividerInfo;
    this.doneTag = doneTag;
    this.editTextMessage = editTextMessage;
    this.imageButtonAttach = imageButtonAttach;
    this.imageViewCancel = imageViewCancel;
    this.inProgressTag = inProgressTag;
    this.layoutAddComment = layoutAddComment;
    this.layoutComments = layoutComments;
    this.layoutFooter = layoutFooter;
    this.layoutParentFrame = layoutParentFrame;
    this.pendingTag = pendingTag;
    this.scrollViewMain = scrollViewMain;
    this.separator = separator;
    this.tagsLayout = tagsLayout;
    this.textViewAttachmentsCount = textViewAttachmentsCount;
    this.textViewCancelReason = textViewCancelReason;
    this.textViewCancelTab = textViewCancelTab;
    this.textViewComments = textViewComments;
    this.textViewFormTitle = textViewFormTitle;
    this.textViewLocation = textViewLocation;
    this.textViewName = textViewName;
    this.textViewPhoneNumber = textViewPhoneNumber;
    this.textViewPost = textViewPost;
    this.textViewStatus = textViewStatus;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object on every call; narrowing the return type from View to RelativeLayout
   * spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root is returned detached and the caller must place
   * getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityFormDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityFormDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the parent generate layout params for the
    // root without attaching it; with true, LayoutInflater would return the parent instead of the
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_form_details, parent, false);
    if (attachToParent) {
      // The root keeps the layout params that inflate generated from parent, so its XML width and
      // height survive the manual attach.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Also usable on a root not inflated here, provided it is a RelativeLayout and holds every
   * required id.
   */
  @NonNull
  public static ActivityFormDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code, with id still holding the id that failed, and no later lookup is attempted.
    // Example: if btn_add_comment is found but declinedTag is not, id ends as R.id.declinedTag and
    // the remaining twenty-six lookups are skipped.
    missingId: {
      id = R.id.btn_add_comment;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // the generic result is cast to the variable's type on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      FFButton btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.declinedTag;
      StatusBadgeView declinedTag = ViewBindings.findChildViewById(rootView, id);
      if (declinedTag == null) {
        break missingId;
      }

      id = R.id.divider_comments;
      View dividerComments = ViewBindings.findChildViewById(rootView, id);
      if (dividerComments == null) {
        break missingId;
      }

      id = R.id.divider_info;
      View dividerInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerInfo == null) {
        break missingId;
      }

      id = R.id.doneTag;
      StatusBadgeView doneTag = ViewBindings.findChildViewById(rootView, id);
      if (doneTag == null) {
        break missingId;
      }

      id = R.id.editText_message;
      FFEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.imageButton_attach;
      ImageButton imageButtonAttach = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAttach == null) {
        break missingId;
      }

      id = R.id.image_view_cancel;
      CustomImageView imageViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancel == null) {
        break missingId;
      }

      id = R.id.inProgressTag;
      StatusBadgeView inProgressTag = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTag == null) {
        break missingId;
      }

      id = R.id.layout_add_comment;
      LinearLayout layoutAddComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddComment == null) {
        break missingId;
      }

      id = R.id.layout_comments;
      LinearLayout layoutComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutComments == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_parent_frame;
      FrameLayout layoutParentFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentFrame == null) {
        break missingId;
      }

      id = R.id.pendingTag;
      StatusBadgeView pendingTag = ViewBindings.findChildViewById(rootView, id);
      if (pendingTag == null) {
        break missingId;
      }

      id = R.id.scrollView_main;
      ScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      HorizontalScrollView tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.textView_attachments_count;
      FFTextView textViewAttachmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAttachmentsCount == null) {
        break missingId;
      }

      id = R.id.text_view_cancel_reason;
      FFTextView textViewCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelReason == null) {
        break missingId;
      }

      id = R.id.text_view_cancel_tab;
      FFTextView textViewCancelTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelTab == null) {
        break missingId;
      }

      id = R.id.textView_comments;
      FFTextView textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.textView_form_title;
      FFTextView textViewFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormTitle == null) {
        break missingId;
      }

      id = R.id.textView_location;
      FFTextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textView_name;
      FFTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_phone_number;
      FFTextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textView_post;
      FFTextView textViewPost = ViewBindings.findChildViewById(rootView, id);
      if (textViewPost == null) {
        break missingId;
      }

      id = R.id.textView_status;
      FFTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to RayToolbarBinding.bind, not stored
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to exist; nothing here catches errors, so
      // anything RayToolbarBinding.bind throws leaves this method unchanged.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      // The root is cast last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all twenty-eight lookups have succeeded.
      return new ActivityFormDetailsBinding((RelativeLayout) rootView, btnAddComment, declinedTag,
          dividerComments, dividerInfo, doneTag, editTextMessage, imageButtonAttach, imageViewCancel,
          inProgressTag, layoutAddComment, layoutComments, layoutFooter, layoutParentFrame,
          pendingTag, scrollViewMain, separator, tagsLayout, textViewAttachmentsCount,
          textViewCancelReason, textViewCancelTab, textViewComments, textViewFormTitle,
          textViewLocation, textViewName, textViewPhoneNumber, textViewPost, textViewStatus,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/declinedTag
    // for the example above, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
