package mobi.ixtevan.raylibrary.features.visitor_management.visit_management;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;

/**
 * Sets the visitRepo field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class VisitsManagementFragment_MembersInjector implements MembersInjector<VisitsManagementFragment> {
  private final Provider<VisitManagementRepository> visitRepoProvider;

  public VisitsManagementFragment_MembersInjector(Provider<VisitManagementRepository> visitRepoProvider) {
    this.visitRepoProvider = visitRepoProvider;
  }

  public static MembersInjector<VisitsManagementFragment> create(Provider<VisitManagementRepository> visitRepoProvider) {
    return new VisitsManagementFragment_MembersInjector(visitRepoProvider);
  }

  @Override
  public void injectMembers(VisitsManagementFragment instance) {
    injectVisitRepo(instance, visitRepoProvider.get());
  }

  /**
   * Assigns the field directly, so visitRepo has to stay non-private and reachable from this
   * package.
   */
  public static void injectVisitRepo(VisitsManagementFragment instance, VisitManagementRepository visitRepo) {
    instance.visitRepo = visitRepo;
  }
}
