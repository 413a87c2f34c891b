package mobi.ixtevan.raylibrary.features.comments.ui.reportitems;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class ReportItemsFragment_MembersInjector implements MembersInjector<ReportItemsFragment> {
  private final Provider<ReportItemsContract.Presenter> presenterProvider;

  public ReportItemsFragment_MembersInjector(Provider<ReportItemsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportItemsFragment> create(Provider<ReportItemsContract.Presenter> presenterProvider) {
    return new ReportItemsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportItemsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(ReportItemsFragment instance, ReportItemsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
