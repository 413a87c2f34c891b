/*
 * Dagger subcomponent for the visit-management feature, built from the module that supplies the
 * visit DAO. It exposes the feature-scoped repository and member-injects the listed fragments, so
 * each fragment's @Inject fields come from one component instance.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.di;

import dagger.Subcomponent;

import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor.AddVisitorsFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.add_visit.AddVisitFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.history_visits.VisitsHistoryFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request.SubmittedVisitRequestFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.VisitsManagementFragment;

@FeatureScope
@Subcomponent(modules = {
        VisitManagementModule.class
})
public interface VisitManagementComponent {

    VisitManagementRepository visitRepo();

    void inject(AddVisitorsFragment fragment);

    void inject(AddVisitFragment fragment);

    void inject(VisitsHistoryFragment fragment);

    void inject(SubmittedVisitRequestFragment fragment);

    void inject(VisitsManagementFragment fragment);

    // The factory takes no arguments, so the AppDatabase that the module needs must come from the
    // parent component.
    @Subcomponent.Factory
    interface Factory {
        VisitManagementComponent create();
    }

}
