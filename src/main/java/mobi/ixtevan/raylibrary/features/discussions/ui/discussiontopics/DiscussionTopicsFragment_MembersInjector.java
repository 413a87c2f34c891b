package mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class DiscussionTopicsFragment_MembersInjector implements MembersInjector<DiscussionTopicsFragment> {
  private final Provider<DiscussionTopicsContract.Presenter> presenterProvider;

  public DiscussionTopicsFragment_MembersInjector(Provider<DiscussionTopicsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscussionTopicsFragment> create(Provider<DiscussionTopicsContract.Presenter> presenterProvider) {
    return new DiscussionTopicsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscussionTopicsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(DiscussionTopicsFragment instance, DiscussionTopicsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
