/*
 * Dagger factory that calls FirebaseModule's companion provider with a Retrofit taken from its
 * provider on each get.
 */
package mobi.ixtevan.raylibrary.utils.firebase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.utils.firebase.api.FirebaseService;

import retrofit2.Retrofit;

public final class FirebaseModule_Companion_ProvideFirebaseServiceFactory implements Factory<FirebaseService> {
  private final Provider<Retrofit> retrofitProvider;

  public FirebaseModule_Companion_ProvideFirebaseServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FirebaseService get() {
    return provideFirebaseService(retrofitProvider.get());
  }

  public static FirebaseModule_Companion_ProvideFirebaseServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FirebaseModule_Companion_ProvideFirebaseServiceFactory(retrofitProvider);
  }

  public static FirebaseService provideFirebaseService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null service
    // fails here rather than later at a call site.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.Companion.provideFirebaseService(retrofit));
  }
}
