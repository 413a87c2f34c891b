package mobi.ixtevan.raylibrary.features.recents.ui.feedlikes;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class FeedLikesFragment_MembersInjector implements MembersInjector<FeedLikesFragment> {
  private final Provider<FeedLikesContract.Presenter> presenterProvider;

  public FeedLikesFragment_MembersInjector(Provider<FeedLikesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedLikesFragment> create(Provider<FeedLikesContract.Presenter> presenterProvider) {
    return new FeedLikesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedLikesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(FeedLikesFragment instance, FeedLikesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
