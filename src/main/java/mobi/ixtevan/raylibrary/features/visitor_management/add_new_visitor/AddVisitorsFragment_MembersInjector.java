package mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;

/**
 * Sets the visitRepo field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class AddVisitorsFragment_MembersInjector implements MembersInjector<AddVisitorsFragment> {
  private final Provider<VisitManagementRepository> visitRepoProvider;

  public AddVisitorsFragment_MembersInjector(Provider<VisitManagementRepository> visitRepoProvider) {
    this.visitRepoProvider = visitRepoProvider;
  }

  public static MembersInjector<AddVisitorsFragment> create(Provider<VisitManagementRepository> visitRepoProvider) {
    return new AddVisitorsFragment_MembersInjector(visitRepoProvider);
  }

  @Override
  public void injectMembers(AddVisitorsFragment instance) {
    injectVisitRepo(instance, visitRepoProvider.get());
  }

  /**
   * Assigns the field directly, so visitRepo has to stay non-private and reachable from this
   * package.
   */
  public static void injectVisitRepo(AddVisitorsFragment instance, VisitManagementRepository visitRepo) {
    instance.visitRepo = visitRepo;
  }
}
