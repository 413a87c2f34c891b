package mobi.ixtevan.raylibrary.features.recents.ui.myrecents;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class MyRecentsFragment_MembersInjector implements MembersInjector<MyRecentsFragment> {
  private final Provider<MyRecentsContract.Presenter> presenterProvider;

  public MyRecentsFragment_MembersInjector(Provider<MyRecentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyRecentsFragment> create(Provider<MyRecentsContract.Presenter> presenterProvider) {
    return new MyRecentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyRecentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(MyRecentsFragment instance, MyRecentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
