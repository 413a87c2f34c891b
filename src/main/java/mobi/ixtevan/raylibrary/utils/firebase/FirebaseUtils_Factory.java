/*
 * Dagger factory for FirebaseUtils. get pulls a FirebaseService from its provider and passes it to
 * the constructor, and newInstance builds one from a service the caller already holds.
 */
package mobi.ixtevan.raylibrary.utils.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.utils.firebase.api.FirebaseService;

public final class FirebaseUtils_Factory implements Factory<FirebaseUtils> {
  private final Provider<FirebaseService> serviceProvider;

  public FirebaseUtils_Factory(Provider<FirebaseService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FirebaseUtils get() {
    // The provider is asked on each get, not when the factory is built.
    return newInstance(serviceProvider.get());
  }

  public static FirebaseUtils_Factory create(Provider<FirebaseService> serviceProvider) {
    return new FirebaseUtils_Factory(serviceProvider);
  }

  public static FirebaseUtils newInstance(FirebaseService service) {
    return new FirebaseUtils(service);
  }
}
