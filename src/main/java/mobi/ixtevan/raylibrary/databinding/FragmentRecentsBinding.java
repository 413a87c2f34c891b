/*
 * Gives typed access to the views of the fragment_recents layout, so callers use fields instead of
 * repeated id lookups. Both inflate methods create the layout from resources and pass its root to
 * bind. bind finds each of thirty-two required children by id in a fixed order and builds an
 * instance only when all are present; otherwise it throws, naming the first id it could not find.
 * A built instance never changes: every field is final and set once in the private constructor,
 * and getRoot returns the same root every time.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. The
 * constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class FragmentRecentsBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot. It is typed
   * ConstraintLayout because bind casts the root to that type before building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockedText;

  @NonNull
  public final TextView emptyPostsState;

  @NonNull
  public final TextView emptyRecentsState;

  @NonNull
  public final TextView exploreDescText;

  @NonNull
  public final LinearLayout explorePostsStateLayout;

  @NonNull
  public final TextView exploreText;

  @NonNull
  public final ExtendedFloatingActionButton fabAddPost;

  @NonNull
  public final TextView feed;

  @NonNull
  public final ConstraintLayout feedContainer;

  @NonNull
  public final ContentLoadingProgressBar feedLoader;

  @NonNull
  public final RecyclerView feedRecycler;

  @NonNull
  public final CardView followCard;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final RecyclerView highlightsRecyclerView;

  @NonNull
  public final TextView highlightsTitle;

  @NonNull
  public final TextView myActivity;

  @NonNull
  public final ConstraintLayout myRecentsContainer;

  @NonNull
  public final ContentLoadingProgressBar myRecentsLoader;

  @NonNull
  public final TextView noFollowText;

  @NonNull
  public final LinearLayout recentsList;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final AppCompatImageView subscribeImg;

  @NonNull
  public final AppCompatImageView subscribedImg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final AppCompatImageView userActions;

  @NonNull
  public final ContentLoadingProgressBar userInfoLoader;

  @NonNull
  public final ConstraintLayout userPostsContainer;

  @NonNull
  public final RoundedImageView usernamePostImage;

  @NonNull
  public final TextView usernamePostText;

  /**
   * Only assigns, with no checks of its own, so the non-null state of every field depends on bind,
   * its caller here. Arguments are positional and many share a type, TextView above all, so
   * swapping two in bind's call would still compile but bind the wrong views.
   */
  private FragmentRecentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blockedText,
      @NonNull TextView emptyPostsState, @NonNull TextView emptyRecentsState,
      @NonNull TextView exploreDescText, @NonNull LinearLayout explorePostsStateLayout,
      @NonNull TextView exploreText, @NonNull ExtendedFloatingActionButton fabAddPost,
      @NonNull TextView feed, @NonNull ConstraintLayout feedContainer,
      @NonNull ContentLoadingProgressBar feedLoader, @NonNull RecyclerView feedRecycler,
      @NonNull CardView followCard, @NonNull TextView followingText,
      @NonNull RecyclerView highlightsRecyclerView, @NonNull TextView highlightsTitle,
      @NonNull TextView myActivity, @NonNull ConstraintLayout myRecentsContainer,
      @NonNull ContentLoadingProgressBar myRecentsLoader, @NonNull TextView noFollowText,
      @NonNull LinearLayout recentsList, @NonNull NestedScrollView scrollview,
      @NonNull TextView seeAll, @NonNull AppCompatImageView subscribeImg,
      @NonNull AppCompatImageView subscribedImg, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabsLayout, @NonNull RayToolbar toolbar,
      @NonNull AppCompatImageView userActions, @NonNull ContentLoadingProgressBar userInfoLoader,
      @NonNull ConstraintLayout userPostsContainer, @NonNull RoundedImageView usernamePostImage,
      @NonNull TextView usernamePostText) {
    this.rootView = rootView;
    this.blockedText = blockedText;
    this.emptyPostsState = emptyPostsState;
    this.emptyRecentsState = emptyRecentsState;
    this.exploreDescText = exploreDescText;
    this.explorePostsStateLayout = explorePostsStateLayout;
    this.exploreText = exploreText;
    this.fabAddPost = fabAddPost;
    this.feed = feed;
    this.feedContainer = feedContainer;
    this.feedLoader = feedLoader;
    this.feedRecycler = feedRecycler;
    this.followCard = followCard;
    this.followingText = followingText;
    this.highlightsRecyclerView = highlightsRecyclerView;
    this.highlightsTitle = highlightsTitle;
    this.myActivity = myActivity;
    this.myRecentsContainer = myRecentsContainer;
    this.myRecentsLoader = myRecentsLoader;
    this.noFollowText = noFollowText;
    this.recentsList = recentsList;
    this.scrollview = scrollview;
    this.seeAll = seeAll;
    this.subscribeImg = subscribeImg;
    this.subscribedImg = subscribedImg;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabsLayout = tabsLayout;
    this.toolbar = toolbar;
    this.userActions = userActions;
    this.userInfoLoader = userInfoLoader;
    this.userPostsContainer = userPostsContainer;
    this.usernamePostImage = usernamePostImage;
    this.usernamePostText = usernamePostText;
  }

  /**
   * Returns the root given to bind, the same object on every call. ViewBinding declares it as
   * View, and this override narrows it to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * params and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout_ attributes become layout params
   * suited to that parent. attachToRoot stays false because LayoutInflater would otherwise return
   * the parent instead of the new root, which bind needs.
   */
  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recents, parent, false);
    // Attaching is a separate addView step, so a true flag needs a non-null parent; with a null
    // parent this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception comes after the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that is already inflated. rootView must itself be a
   * ConstraintLayout; otherwise the cast at construction throws ClassCastException, and only after
   * every lookup has succeeded.
   */
  @NonNull
  public static FragmentRecentsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Every success path returns from inside this block. Leaving it by break is the only way to
    // reach the throw below, and at that point id still holds the id whose lookup just failed.
    missingId: {
      // id is set before each lookup, so it names the view being searched for at the moment of any
      // break. For example, if blocked_text is found but empty_posts_state is not, id is left
      // equal to R.id.empty_posts_state, and feed and the later views are never searched.
      id = R.id.blocked_text;
      TextView blockedText = ViewBindings.findChildViewById(rootView, id);
      if (blockedText == null) {
        break missingId;
      }

      id = R.id.empty_posts_state;
      TextView emptyPostsState = ViewBindings.findChildViewById(rootView, id);
      if (emptyPostsState == null) {
        break missingId;
      }

      id = R.id.empty_recents_state;
      TextView emptyRecentsState = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecentsState == null) {
        break missingId;
      }

      id = R.id.explore_desc_text;
      TextView exploreDescText = ViewBindings.findChildViewById(rootView, id);
      if (exploreDescText == null) {
        break missingId;
      }

      id = R.id.explore_posts_state_layout;
      LinearLayout explorePostsStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (explorePostsStateLayout == null) {
        break missingId;
      }

      id = R.id.explore_text;
      TextView exploreText = ViewBindings.findChildViewById(rootView, id);
      if (exploreText == null) {
        break missingId;
      }

      id = R.id.fab_add_post;
      ExtendedFloatingActionButton fabAddPost = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPost == null) {
        break missingId;
      }

      id = R.id.feed;
      TextView feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      id = R.id.feed_container;
      ConstraintLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feed_loader;
      ContentLoadingProgressBar feedLoader = ViewBindings.findChildViewById(rootView, id);
      if (feedLoader == null) {
        break missingId;
      }

      id = R.id.feed_recycler;
      RecyclerView feedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedRecycler == null) {
        break missingId;
      }

      id = R.id.follow_card;
      CardView followCard = ViewBindings.findChildViewById(rootView, id);
      if (followCard == null) {
        break missingId;
      }

      id = R.id.following_text;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = R.id.highlights_recycler_view;
      RecyclerView highlightsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (highlightsRecyclerView == null) {
        break missingId;
      }

      id = R.id.highlights_title;
      TextView highlightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightsTitle == null) {
        break missingId;
      }

      id = R.id.my_activity;
      TextView myActivity = ViewBindings.findChildViewById(rootView, id);
      if (myActivity == null) {
        break missingId;
      }

      id = R.id.my_recents_container;
      ConstraintLayout myRecentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myRecentsContainer == null) {
        break missingId;
      }

      id = R.id.my_recents_loader;
      ContentLoadingProgressBar myRecentsLoader = ViewBindings.findChildViewById(rootView, id);
      if (myRecentsLoader == null) {
        break missingId;
      }

      id = R.id.no_follow_text;
      TextView noFollowText = ViewBindings.findChildViewById(rootView, id);
      if (noFollowText == null) {
        break missingId;
      }

      id = R.id.recents_list;
      LinearLayout recentsList = ViewBindings.findChildViewById(rootView, id);
      if (recentsList == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.subscribe_img;
      AppCompatImageView subscribeImg = ViewBindings.findChildViewById(rootView, id);
      if (subscribeImg == null) {
        break missingId;
      }

      id = R.id.subscribed_img;
      AppCompatImageView subscribedImg = ViewBindings.findChildViewById(rootView, id);
      if (subscribedImg == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its neighbours, and is used exactly as named in
      // R. Renaming it in the layout means changing this line, or the code will not compile.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_actions;
      AppCompatImageView userActions = ViewBindings.findChildViewById(rootView, id);
      if (userActions == null) {
        break missingId;
      }

      id = R.id.user_info_loader;
      ContentLoadingProgressBar userInfoLoader = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLoader == null) {
        break missingId;
      }

      id = R.id.user_posts_container;
      ConstraintLayout userPostsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPostsContainer == null) {
        break missingId;
      }

      id = R.id.username_post_image;
      RoundedImageView usernamePostImage = ViewBindings.findChildViewById(rootView, id);
      if (usernamePostImage == null) {
        break missingId;
      }

      id = R.id.username_post_text;
      TextView usernamePostText = ViewBindings.findChildViewById(rootView, id);
      if (usernamePostText == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null. The arguments must stay in the
      // constructor's parameter order.
      return new FragmentRecentsBinding((ConstraintLayout) rootView, blockedText, emptyPostsState,
          emptyRecentsState, exploreDescText, explorePostsStateLayout, exploreText, fabAddPost,
          feed, feedContainer, feedLoader, feedRecycler, followCard, followingText,
          highlightsRecyclerView, highlightsTitle, myActivity, myRecentsContainer, myRecentsLoader,
          noFollowText, recentsList, scrollview, seeAll, subscribeImg, subscribedImg,
          swipeRefreshLayout, tabsLayout, toolbar, userActions, userInfoLoader, userPostsContainer,
          usernamePostImage, usernamePostText);
    }
    // getResourceName gives the full package:type/entry name, so the message names the absent view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller that receives a binding never gets a
    // partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
