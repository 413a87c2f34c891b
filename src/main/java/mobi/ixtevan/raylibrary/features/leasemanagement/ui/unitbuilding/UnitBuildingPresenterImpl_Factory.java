/*
 * Dagger factory whose get builds a new presenter on every call, while the factory itself is one
 * shared instance.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding;

import dagger.internal.Factory;

public final class UnitBuildingPresenterImpl_Factory implements Factory<UnitBuildingPresenterImpl> {
  @Override
  public UnitBuildingPresenterImpl get() {
    return newInstance();
  }

  public static UnitBuildingPresenterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnitBuildingPresenterImpl newInstance() {
    return new UnitBuildingPresenterImpl();
  }

  /**
   * Holder class, so the shared factory is created on first use by the JVM's thread-safe class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final UnitBuildingPresenterImpl_Factory INSTANCE = new UnitBuildingPresenterImpl_Factory();
  }
}
