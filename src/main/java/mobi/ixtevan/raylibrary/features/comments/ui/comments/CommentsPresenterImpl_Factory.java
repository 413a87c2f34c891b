/*
 * Dagger factory for CommentsPresenterImpl, which needs six dependencies: the comments repository,
 * a CompositeDisposable and the recents, discussions, block-users and moderation repositories.
 * create stores one provider per dependency; each get() asks all six for an instance and forwards
 * them, in constructor order, through newInstance, so every call yields a new presenter.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.comments;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository;
import mobi.ixtevan.raylibrary.features.comments.model.CommentsRepository;
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionsRepository;
import mobi.ixtevan.raylibrary.features.moderation.model.ModerationRepository;
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentsPresenterImpl_Factory implements Factory<CommentsPresenterImpl> {
  private final Provider<CommentsRepository> repoProvider;

  // The single CompositeDisposable handed to the presenter; unlike the OTP factory, there is only
  // one here.
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<RecentsRepository> recentsRepoProvider;

  private final Provider<DiscussionsRepository> discussionsRepoProvider;

  private final Provider<BlockUsersRepository> blockUserRepoProvider;

  private final Provider<ModerationRepository> moderationRepoProvider;

  // Constructor parameters arrive in the same order as newInstance's arguments; the names pair
  // each provider with its dependency.
  public CommentsPresenterImpl_Factory(Provider<CommentsRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<RecentsRepository> recentsRepoProvider,
      Provider<DiscussionsRepository> discussionsRepoProvider,
      Provider<BlockUsersRepository> blockUserRepoProvider,
      Provider<ModerationRepository> moderationRepoProvider) {
    this.repoProvider = repoProvider;
    this.disposableProvider = disposableProvider;
    this.recentsRepoProvider = recentsRepoProvider;
    this.discussionsRepoProvider = discussionsRepoProvider;
    this.blockUserRepoProvider = blockUserRepoProvider;
    this.moderationRepoProvider = moderationRepoProvider;
  }

  @Override
  public CommentsPresenterImpl get() {
    // Providers are invoked left to right in this order; each call resolves them afresh, so any
    // sharing of instances between presenters depends on how those providers are scoped.
    return newInstance(repoProvider.get(), disposableProvider.get(), recentsRepoProvider.get(), discussionsRepoProvider.get(), blockUserRepoProvider.get(), moderationRepoProvider.get());
  }

  public static CommentsPresenterImpl_Factory create(Provider<CommentsRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<RecentsRepository> recentsRepoProvider,
      Provider<DiscussionsRepository> discussionsRepoProvider,
      Provider<BlockUsersRepository> blockUserRepoProvider,
      Provider<ModerationRepository> moderationRepoProvider) {
    // create does not resolve anything; failures in a provider only surface when get() is called.
    return new CommentsPresenterImpl_Factory(repoProvider, disposableProvider, recentsRepoProvider, discussionsRepoProvider, blockUserRepoProvider, moderationRepoProvider);
  }

  // Direct construction from ready instances, with no providers involved; argument order mirrors
  // the constructor call below.
  public static CommentsPresenterImpl newInstance(CommentsRepository repo,
      CompositeDisposable disposable, RecentsRepository recentsRepo,
      DiscussionsRepository discussionsRepo, BlockUsersRepository blockUserRepo,
      ModerationRepository moderationRepo) {
    return new CommentsPresenterImpl(repo, disposable, recentsRepo, discussionsRepo, blockUserRepo, moderationRepo);
  }
}
