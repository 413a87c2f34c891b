package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class UploadDocumentsFragment_MembersInjector implements MembersInjector<UploadDocumentsFragment> {
  private final Provider<UploadDocumentsContract.Presenter> presenterProvider;

  public UploadDocumentsFragment_MembersInjector(Provider<UploadDocumentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadDocumentsFragment> create(Provider<UploadDocumentsContract.Presenter> presenterProvider) {
    return new UploadDocumentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadDocumentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(UploadDocumentsFragment instance, UploadDocumentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
