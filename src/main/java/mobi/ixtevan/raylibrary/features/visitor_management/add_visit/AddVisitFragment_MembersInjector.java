package mobi.ixtevan.raylibrary.features.visitor_management.add_visit;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;

/**
 * Sets the visitRepo field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class AddVisitFragment_MembersInjector implements MembersInjector<AddVisitFragment> {
  private final Provider<VisitManagementRepository> visitRepoProvider;

  public AddVisitFragment_MembersInjector(Provider<VisitManagementRepository> visitRepoProvider) {
    this.visitRepoProvider = visitRepoProvider;
  }

  public static MembersInjector<AddVisitFragment> create(Provider<VisitManagementRepository> visitRepoProvider) {
    return new AddVisitFragment_MembersInjector(visitRepoProvider);
  }

  @Override
  public void injectMembers(AddVisitFragment instance) {
    injectVisitRepo(instance, visitRepoProvider.get());
  }

  /**
   * Assigns the field directly, so visitRepo has to stay non-private and reachable from this
   * package.
   */
  public static void injectVisitRepo(AddVisitFragment instance, VisitManagementRepository visitRepo) {
    instance.visitRepo = visitRepo;
  }
}
