package mobi.ixtevan.raylibrary.features.idCard.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class IDCardFragment_MembersInjector implements MembersInjector<IDCardFragment> {
  private final Provider<IDCardContract.Presenter> presenterProvider;

  public IDCardFragment_MembersInjector(Provider<IDCardContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IDCardFragment> create(Provider<IDCardContract.Presenter> presenterProvider) {
    return new IDCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IDCardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(IDCardFragment instance, IDCardContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
