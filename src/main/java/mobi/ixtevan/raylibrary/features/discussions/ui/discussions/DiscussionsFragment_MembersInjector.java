package mobi.ixtevan.raylibrary.features.discussions.ui.discussions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class DiscussionsFragment_MembersInjector implements MembersInjector<DiscussionsFragment> {
  private final Provider<DiscussionsContract.Presenter> presenterProvider;

  public DiscussionsFragment_MembersInjector(Provider<DiscussionsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscussionsFragment> create(Provider<DiscussionsContract.Presenter> presenterProvider) {
    return new DiscussionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscussionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(DiscussionsFragment instance, DiscussionsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
