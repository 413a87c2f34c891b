package mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class AddEditCommentFragment_MembersInjector implements MembersInjector<AddEditCommentFragment> {
  private final Provider<AddEditCommentContract.Presenter> presenterProvider;

  public AddEditCommentFragment_MembersInjector(Provider<AddEditCommentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddEditCommentFragment> create(Provider<AddEditCommentContract.Presenter> presenterProvider) {
    return new AddEditCommentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddEditCommentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(AddEditCommentFragment instance, AddEditCommentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
