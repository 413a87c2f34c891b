package mobi.ixtevan.raylibrary.features.visitor_management.history_visits;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;

/**
 * Sets the visitRepo field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class VisitsHistoryFragment_MembersInjector implements MembersInjector<VisitsHistoryFragment> {
  private final Provider<VisitManagementRepository> visitRepoProvider;

  public VisitsHistoryFragment_MembersInjector(Provider<VisitManagementRepository> visitRepoProvider) {
    this.visitRepoProvider = visitRepoProvider;
  }

  public static MembersInjector<VisitsHistoryFragment> create(Provider<VisitManagementRepository> visitRepoProvider) {
    return new VisitsHistoryFragment_MembersInjector(visitRepoProvider);
  }

  @Override
  public void injectMembers(VisitsHistoryFragment instance) {
    injectVisitRepo(instance, visitRepoProvider.get());
  }

  /**
   * Assigns the field directly, so visitRepo has to stay non-private and reachable from this
   * package.
   */
  public static void injectVisitRepo(VisitsHistoryFragment instance, VisitManagementRepository visitRepo) {
    instance.visitRepo = visitRepo;
  }
}
