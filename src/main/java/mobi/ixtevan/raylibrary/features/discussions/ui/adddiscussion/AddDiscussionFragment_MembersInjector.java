package mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class AddDiscussionFragment_MembersInjector implements MembersInjector<AddDiscussionFragment> {
  private final Provider<AddDiscussionContract.Presenter> presenterProvider;

  public AddDiscussionFragment_MembersInjector(Provider<AddDiscussionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddDiscussionFragment> create(Provider<AddDiscussionContract.Presenter> presenterProvider) {
    return new AddDiscussionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddDiscussionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(AddDiscussionFragment instance, AddDiscussionContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
