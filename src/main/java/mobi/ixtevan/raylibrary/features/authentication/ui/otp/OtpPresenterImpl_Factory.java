/*
 * Dagger factory for OtpPresenterImpl: each get() draws a repository and two CompositeDisposable
 * instances from their providers and passes them, via newInstance, to the presenter's constructor.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.otp;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtpPresenterImpl_Factory implements Factory<OtpPresenterImpl> {
  private final Provider<AuthenticationRepository> repoProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  // Same type as disposableProvider, so only argument position tells the two apart.
  private final Provider<CompositeDisposable> loginDisposableProvider;

  public OtpPresenterImpl_Factory(Provider<AuthenticationRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<CompositeDisposable> loginDisposableProvider) {
    this.repoProvider = repoProvider;
    this.disposableProvider = disposableProvider;
    this.loginDisposableProvider = loginDisposableProvider;
  }

  @Override
  public OtpPresenterImpl get() {
    // Order must match the constructor: disposable second, loginDisposable third. Swapping them
    // would still compile, as both are CompositeDisposable.
    return newInstance(repoProvider.get(), disposableProvider.get(), loginDisposableProvider.get());
  }

  // create only stores the providers; nothing is resolved until get() runs.
  public static OtpPresenterImpl_Factory create(Provider<AuthenticationRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<CompositeDisposable> loginDisposableProvider) {
    return new OtpPresenterImpl_Factory(repoProvider, disposableProvider, loginDisposableProvider);
  }

  // Callable with ready instances, bypassing the providers.
  public static OtpPresenterImpl newInstance(AuthenticationRepository repo,
      CompositeDisposable disposable, CompositeDisposable loginDisposable) {
    return new OtpPresenterImpl(repo, disposable, loginDisposable);
  }
}
