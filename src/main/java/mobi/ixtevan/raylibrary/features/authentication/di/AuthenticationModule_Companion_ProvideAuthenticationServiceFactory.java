/*
 * Dagger factory that supplies an AuthenticationService: get() pulls a Retrofit from its provider
 * and hands it to the module companion's provideAuthenticationService.
 */
package mobi.ixtevan.raylibrary.features.authentication.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.authentication.api.AuthenticationService;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationModule_Companion_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthenticationModule_Companion_ProvideAuthenticationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationService get() {
    // The provider is asked on every call and nothing is cached here, so whether instances are
    // shared depends on the provider's scope.
    return provideAuthenticationService(retrofitProvider.get());
  }

  public static AuthenticationModule_Companion_ProvideAuthenticationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AuthenticationModule_Companion_ProvideAuthenticationServiceFactory(retrofitProvider);
  }

  public static AuthenticationService provideAuthenticationService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, since the binding is not
    // declared nullable.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.Companion.provideAuthenticationService(retrofit));
  }
}
