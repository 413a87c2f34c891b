/*
 * Builds MorePresenterImpl for Dagger from a MoreRepository and a CompositeDisposable. get() asks
 * both providers on every call and builds a new presenter each time, so sharing of the repository
 * or disposable depends on the providers' scoping. newInstance constructs directly from ready
 * values, and create() wraps the providers.
 */
package mobi.ixtevan.raylibrary.features.more.ui.more;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.more.model.MoreRepository;

public final class MorePresenterImpl_Factory implements Factory<MorePresenterImpl> {
  private final Provider<MoreRepository> repoProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public MorePresenterImpl_Factory(Provider<MoreRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.repoProvider = repoProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public MorePresenterImpl get() {
    return newInstance(repoProvider.get(), disposableProvider.get());
  }

  public static MorePresenterImpl_Factory create(Provider<MoreRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new MorePresenterImpl_Factory(repoProvider, disposableProvider);
  }

  public static MorePresenterImpl newInstance(MoreRepository repo, CompositeDisposable disposable) {
    return new MorePresenterImpl(repo, disposable);
  }
}
