/*
 * Builds RecentsPresenterImpl instances for Dagger from eight providers: the recents,
 * blocked-users, moderation, followership and profile repositories plus three CompositeDisposable
 * providers. The constructor or create stores the providers. get() resolves all eight in a fixed
 * order and forwards the results to newInstance, which calls the presenter constructor. No value
 * is cached, so each get() produces a new presenter.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.recents;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository;
import mobi.ixtevan.raylibrary.features.followership.model.FollowershipRepository;
import mobi.ixtevan.raylibrary.features.moderation.model.ModerationRepository;
import mobi.ixtevan.raylibrary.features.profile.model.ProfileRepository;
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository;

public final class RecentsPresenterImpl_Factory implements Factory<RecentsPresenterImpl> {
  /**
   * Field order mirrors the constructor parameter order. The three CompositeDisposable providers
   * (recents, feed and general) are told apart only by position.
   */
  private final Provider<RecentsRepository> repoProvider;

  private final Provider<CompositeDisposable> recentsDisposableProvider;

  private final Provider<CompositeDisposable> feedDisposableProvider;

  private final Provider<BlockUsersRepository> blockUserRepoProvider;

  private final Provider<ModerationRepository> moderationRepoProvider;

  private final Provider<FollowershipRepository> followershipRepoProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public RecentsPresenterImpl_Factory(
      Provider<RecentsRepository> repoProvider,
      Provider<CompositeDisposable> recentsDisposableProvider,
      Provider<CompositeDisposable> feedDisposableProvider,
      Provider<BlockUsersRepository> blockUserRepoProvider,
      Provider<ModerationRepository> moderationRepoProvider,
      Provider<FollowershipRepository> followershipRepoProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.repoProvider = repoProvider;
    this.recentsDisposableProvider = recentsDisposableProvider;
    this.feedDisposableProvider = feedDisposableProvider;
    this.blockUserRepoProvider = blockUserRepoProvider;
    this.moderationRepoProvider = moderationRepoProvider;
    this.followershipRepoProvider = followershipRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public RecentsPresenterImpl get() {
    // Every provider is queried on each call, in parameter order. Whether the returned
    // repositories or disposables are shared depends on how each one is bound.
    return newInstance(
        repoProvider.get(),
        recentsDisposableProvider.get(),
        feedDisposableProvider.get(),
        blockUserRepoProvider.get(),
        moderationRepoProvider.get(),
        followershipRepoProvider.get(),
        profileRepoProvider.get(),
        disposableProvider.get());
  }

  /**
   * Static alternative to the constructor. Both only keep the eight providers without resolving
   * any of them, so building the factory does no work.
   */
  public static RecentsPresenterImpl_Factory create(
      Provider<RecentsRepository> repoProvider,
      Provider<CompositeDisposable> recentsDisposableProvider,
      Provider<CompositeDisposable> feedDisposableProvider,
      Provider<BlockUsersRepository> blockUserRepoProvider,
      Provider<ModerationRepository> moderationRepoProvider,
      Provider<FollowershipRepository> followershipRepoProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new RecentsPresenterImpl_Factory(
        repoProvider,
        recentsDisposableProvider,
        feedDisposableProvider,
        blockUserRepoProvider,
        moderationRepoProvider,
        followershipRepoProvider,
        profileRepoProvider,
        disposableProvider);
  }

  /**
   * Lets callers that already hold concrete objects build a presenter without providers. The
   * parameter order must match the RecentsPresenterImpl constructor. recentsDisposable,
   * feedDisposable and disposable all share the CompositeDisposable type, so a swap among them
   * would compile without error.
   */
  public static RecentsPresenterImpl newInstance(
      RecentsRepository repo,
      CompositeDisposable recentsDisposable,
      CompositeDisposable feedDisposable,
      BlockUsersRepository blockUserRepo,
      ModerationRepository moderationRepo,
      FollowershipRepository followershipRepo,
      ProfileRepository profileRepo,
      CompositeDisposable disposable) {
    return new RecentsPresenterImpl(
        repo,
        recentsDisposable,
        feedDisposable,
        blockUserRepo,
        moderationRepo,
        followershipRepo,
        profileRepo,
        disposable);
  }
}
