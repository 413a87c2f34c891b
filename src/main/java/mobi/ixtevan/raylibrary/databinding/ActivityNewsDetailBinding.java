/*
 * Ties the views of the news detail screen layout to typed fields so that callers can reach them
 * without doing their own lookups. A caller either starts from inflate, which builds the layout
 * and hands the new tree to bind, or calls bind directly on a tree that already exists. bind finds
 * each required view under the root and throws on the first one that is absent. The private
 * constructor only stores what bind found, so every field is final and is set exactly once.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentsView;
import mobi.ixtevan.raylibrary.view.HeaderImageView;
import mobi.ixtevan.raylibrary.view.tag.TagFlowLayout;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFTextView;

public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires; it is the
   * same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttachmentsView attachmentsView;

  @NonNull
  public final FFTextView author;

  @NonNull
  public final FFButton btnJoin;

  @NonNull
  public final FFTextView date;

  @NonNull
  public final View dateSeparator;

  @NonNull
  public final TagFlowLayout idTagFlowLayout;

  @NonNull
  public final LinearLayout layoutJoin;

  @NonNull
  public final FFTextView newsDescription;

  @NonNull
  public final HeaderImageView newsImage;

  @NonNull
  public final FFTextView newsTitle;

  @NonNull
  public final ScrollView scrollView;

  private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttachmentsView attachmentsView, @NonNull FFTextView author,
      @NonNull FFButton btnJoin, @NonNull FFTextView date, @NonNull View dateSeparator,
      @NonNull TagFlowLayout idTagFlowLayout, @NonNull LinearLayout layoutJoin,
      @NonNull FFTextView newsDescription, @NonNull HeaderImageView newsImage,
      @NonNull FFTextView newsTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.attachmentsView = attachmentsView;
    this.author = author;
    this.btnJoin = btnJoin;
    this.date = date;
    this.dateSeparator = dateSeparator;
    this.idTagFlowLayout = idTagFlowLayout;
    this.layoutJoin = layoutJoin;
    this.newsDescription = newsDescription;
    this.newsImage = newsImage;
    this.newsTitle = newsTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root takes no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent; a
    // parent, when one is given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    // Attaching is done by hand here, which needs a non-null parent whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a lookup fails the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants, and the generic result is cast on assignment, so
   * a view that has the right id but a different class throws ClassCastException instead of being
   * reported as missing.
   */
  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that was not
    // found; e.g. if author is absent, id is R.id.author and btn_join is never searched.
    missingId: {
      id = R.id.attachmentsView;
      AttachmentsView attachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsView == null) {
        break missingId;
      }

      id = R.id.author;
      FFTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.btn_join;
      FFButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.date;
      FFTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_separator;
      View dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      id = R.id.id_tagFlowLayout;
      TagFlowLayout idTagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (idTagFlowLayout == null) {
        break missingId;
      }

      id = R.id.layout_join;
      LinearLayout layoutJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoin == null) {
        break missingId;
      }

      id = R.id.news_description;
      FFTextView newsDescription = ViewBindings.findChildViewById(rootView, id);
      if (newsDescription == null) {
        break missingId;
      }

      id = R.id.news_image;
      HeaderImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_title;
      FFTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, attachmentsView, author,
          btnJoin, date, dateSeparator, idTagFlowLayout, layoutJoin, newsDescription, newsImage,
          newsTitle, scrollView);
    }
    // Runs only after a break; getResourceName maps the int id back to its package:type/entry
    // name, so the message carries a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
