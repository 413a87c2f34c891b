package mobi.ixtevan.raylibrary.features.more.ui.more;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<MoreContract.Presenter> presenterProvider;

  public MoreFragment_MembersInjector(Provider<MoreContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreFragment> create(Provider<MoreContract.Presenter> presenterProvider) {
    return new MoreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(MoreFragment instance, MoreContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
