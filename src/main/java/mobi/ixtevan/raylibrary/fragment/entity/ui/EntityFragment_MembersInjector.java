package mobi.ixtevan.raylibrary.fragment.entity.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class EntityFragment_MembersInjector implements MembersInjector<EntityFragment> {
  private final Provider<EntityContract.Presenter> presenterProvider;

  public EntityFragment_MembersInjector(Provider<EntityContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EntityFragment> create(Provider<EntityContract.Presenter> presenterProvider) {
    return new EntityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EntityFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(EntityFragment instance, EntityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
