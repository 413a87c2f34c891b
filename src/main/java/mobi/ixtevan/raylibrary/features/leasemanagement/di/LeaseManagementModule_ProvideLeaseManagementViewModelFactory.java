/*
 * Produces LeaseManagementViewModel for Dagger. It needs no inputs, so one shared factory
 * instance, held in a lazily loaded holder class, serves every caller.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementViewModel;

public final class LeaseManagementModule_ProvideLeaseManagementViewModelFactory implements Factory<LeaseManagementViewModel> {
  @Override
  public LeaseManagementViewModel get() {
    return provideLeaseManagementViewModel();
  }

  public static LeaseManagementModule_ProvideLeaseManagementViewModelFactory create() {
    // The holder class is loaded on first access, and the JVM's class initialisation creates
    // INSTANCE once.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a fresh view model through the module and throws if it returns null.
   */
  public static LeaseManagementViewModel provideLeaseManagementViewModel() {
    return Preconditions.checkNotNullFromProvides(LeaseManagementModule.provideLeaseManagementViewModel());
  }

  private static final class InstanceHolder {
    private static final LeaseManagementModule_ProvideLeaseManagementViewModelFactory INSTANCE = new LeaseManagementModule_ProvideLeaseManagementViewModelFactory();
  }
}
