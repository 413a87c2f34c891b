/*
 * Dagger module that obtains the visit-management DAO from the app database; @FeatureScope makes
 * each component instance reuse the first DAO it gets.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.di;

import dagger.Module;
import dagger.Provides;

import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.visitor_management.database.dao.VisitManagementDao;

@Module
public abstract class VisitManagementModule {

    @Provides
    @FeatureScope
    static VisitManagementDao provideVisitManagementDao(AppDatabase appDatabase) {
        return appDatabase.visitManagementDao();
    }

}
