package mobi.ixtevan.raylibrary.features.comments.ui.comments;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<CommentsContract.Presenter> presenterProvider;

  public CommentsFragment_MembersInjector(Provider<CommentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentsFragment> create(Provider<CommentsContract.Presenter> presenterProvider) {
    return new CommentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(CommentsFragment instance, CommentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
