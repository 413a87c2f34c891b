package mobi.ixtevan.raylibrary.features.recents.ui.recents;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class RecentsFragment_MembersInjector implements MembersInjector<RecentsFragment> {
  private final Provider<RecentsContract.Presenter> presenterProvider;

  public RecentsFragment_MembersInjector(Provider<RecentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecentsFragment> create(Provider<RecentsContract.Presenter> presenterProvider) {
    return new RecentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(RecentsFragment instance, RecentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
