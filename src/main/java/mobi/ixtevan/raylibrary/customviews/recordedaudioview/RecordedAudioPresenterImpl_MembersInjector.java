/*
 * Sets the repository field of a RecordedAudioPresenterImpl through Dagger's MembersInjector
 * contract: injectMembers takes one RecentsRepository from the provider on each call and hands it
 * to the static injectRepo, which writes the field directly.
 */
package mobi.ixtevan.raylibrary.customviews.recordedaudioview;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository;

public final class RecordedAudioPresenterImpl_MembersInjector implements MembersInjector<RecordedAudioPresenterImpl> {
  private final Provider<RecentsRepository> repoProvider;

  public RecordedAudioPresenterImpl_MembersInjector(Provider<RecentsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RecordedAudioPresenterImpl> create(
      Provider<RecentsRepository> repoProvider) {
    return new RecordedAudioPresenterImpl_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RecordedAudioPresenterImpl instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Static so a repository can be assigned without a provider; the direct write needs repo to be a
   * non-private field reachable from this package.
   */
  public static void injectRepo(RecordedAudioPresenterImpl instance, RecentsRepository repo) {
    instance.repo = repo;
  }
}
