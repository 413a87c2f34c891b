/*
 * Builds ProfilePresenterImpl instances for Dagger from four providers: three CompositeDisposable
 * providers and one ProfileRepository provider. The providers are stored once at construction.
 * Each get() pulls fresh values from all four and hands them to newInstance, which calls the
 * presenter constructor directly.
 */
package mobi.ixtevan.raylibrary.features.profile.ui;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.profile.model.ProfileRepository;

public final class ProfilePresenterImpl_Factory implements Factory<ProfilePresenterImpl> {
  /**
   * The three CompositeDisposable providers share one type, so only their position tells them
   * apart. Whether they yield distinct objects depends on how each provider is bound.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<CompositeDisposable> dynamicFieldsDisposableProvider;

  private final Provider<CompositeDisposable> completeRegistrationDisposableProvider;

  private final Provider<ProfileRepository> repoProvider;

  public ProfilePresenterImpl_Factory(
      Provider<CompositeDisposable> disposableProvider,
      Provider<CompositeDisposable> dynamicFieldsDisposableProvider,
      Provider<CompositeDisposable> completeRegistrationDisposableProvider,
      Provider<ProfileRepository> repoProvider) {
    this.disposableProvider = disposableProvider;
    this.dynamicFieldsDisposableProvider = dynamicFieldsDisposableProvider;
    this.completeRegistrationDisposableProvider = completeRegistrationDisposableProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public ProfilePresenterImpl get() {
    // Each call asks every provider again and builds a new presenter, so the factory keeps no
    // presenter of its own.
    return newInstance(
        disposableProvider.get(),
        dynamicFieldsDisposableProvider.get(),
        completeRegistrationDisposableProvider.get(),
        repoProvider.get());
  }

  public static ProfilePresenterImpl_Factory create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<CompositeDisposable> dynamicFieldsDisposableProvider,
      Provider<CompositeDisposable> completeRegistrationDisposableProvider,
      Provider<ProfileRepository> repoProvider) {
    return new ProfilePresenterImpl_Factory(
        disposableProvider,
        dynamicFieldsDisposableProvider,
        completeRegistrationDisposableProvider,
        repoProvider);
  }

  /**
   * Arguments reach the constructor in the order they arrive. Because the three disposables share
   * a type, swapping two of them would still compile.
   */
  public static ProfilePresenterImpl newInstance(
      CompositeDisposable disposable,
      CompositeDisposable dynamicFieldsDisposable,
      CompositeDisposable completeRegistrationDisposable,
      ProfileRepository repo) {
    return new ProfilePresenterImpl(
        disposable, dynamicFieldsDisposable, completeRegistrationDisposable, repo);
  }
}
