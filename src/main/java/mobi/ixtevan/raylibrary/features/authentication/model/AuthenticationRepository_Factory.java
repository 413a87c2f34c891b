/*
 * Dagger glue that turns a provider of the Retrofit service into repositories: create() wraps the
 * provider, and get() pulls a service from it and hands it to newInstance(), which calls the
 * constructor.
 */
package mobi.ixtevan.raylibrary.features.authentication.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.authentication.api.AuthenticationService;

/**
 * Dagger Factory for AuthenticationRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class AuthenticationRepository_Factory implements Factory<AuthenticationRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public AuthenticationRepository_Factory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // The service provider is asked anew on every call; whether it hands back the same service
    // depends on how the service is bound.
    return newInstance(authenticationServiceProvider.get());
  }

  public static AuthenticationRepository_Factory create(Provider<AuthenticationService> authenticationServiceProvider) {
    return new AuthenticationRepository_Factory(authenticationServiceProvider);
  }

  public static AuthenticationRepository newInstance(AuthenticationService authenticationService) {
    return new AuthenticationRepository(authenticationService);
  }
}
