/*
 * Dagger factory for PhoneAuthenticationPresenterImpl: it keeps providers for the authentication
 * repository and a CompositeDisposable, and each get() takes one of each and passes them through
 * newInstance to the constructor.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneAuthenticationPresenterImpl_Factory implements Factory<PhoneAuthenticationPresenterImpl> {
  private final Provider<AuthenticationRepository> repoProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public PhoneAuthenticationPresenterImpl_Factory(Provider<AuthenticationRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.repoProvider = repoProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public PhoneAuthenticationPresenterImpl get() {
    // Both providers are asked again on each call, so a new presenter is built every time and any
    // sharing of its parts rests on the providers' scope.
    return newInstance(repoProvider.get(), disposableProvider.get());
  }

  public static PhoneAuthenticationPresenterImpl_Factory create(
      Provider<AuthenticationRepository> repoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new PhoneAuthenticationPresenterImpl_Factory(repoProvider, disposableProvider);
  }

  // Builds the presenter directly from given instances, with no providers involved.
  public static PhoneAuthenticationPresenterImpl newInstance(AuthenticationRepository repo,
      CompositeDisposable disposable) {
    return new PhoneAuthenticationPresenterImpl(repo, disposable);
  }
}
