package mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;

/**
 * Sets the visitRepo field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class SubmittedVisitRequestFragment_MembersInjector implements MembersInjector<SubmittedVisitRequestFragment> {
  private final Provider<VisitManagementRepository> visitRepoProvider;

  public SubmittedVisitRequestFragment_MembersInjector(Provider<VisitManagementRepository> visitRepoProvider) {
    this.visitRepoProvider = visitRepoProvider;
  }

  public static MembersInjector<SubmittedVisitRequestFragment> create(Provider<VisitManagementRepository> visitRepoProvider) {
    return new SubmittedVisitRequestFragment_MembersInjector(visitRepoProvider);
  }

  @Override
  public void injectMembers(SubmittedVisitRequestFragment instance) {
    injectVisitRepo(instance, visitRepoProvider.get());
  }

  /**
   * Assigns the field directly, so visitRepo has to stay non-private and reachable from this
   * package.
   */
  public static void injectVisitRepo(SubmittedVisitRequestFragment instance, VisitManagementRepository visitRepo) {
    instance.visitRepo = visitRepo;
  }
}
