/*
 * Feature-scoped gateway to visit data that pairs a local DAO with remote API access classes. DAO
 * reads return Flowables that do their work on the io scheduler and deliver on the Android main
 * thread; DAO writes are started here on io and return nothing. API calls return Singles that also
 * deliver on the main thread and run either on io or on a new thread per subscription.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.model;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.requests.visit_management.GetVisitRequestApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.visit_management.GetVisitsApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.visit_management.PostAddVisitApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.visit_management.PostCancelVisitApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.visitor_management.database.dao.VisitManagementDao;

@FeatureScope
public class VisitManagementRepository {

    private final VisitManagementDao visitDao;

    @Inject
    public VisitManagementRepository(VisitManagementDao visitDao) {
        this.visitDao = visitDao;
    }

    public Flowable<Visit> getVisit(int visitId) {
        return visitDao.getVisit(
                visitId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The write is subscribed here with no handlers, so the caller gets neither a completion nor
     * an error signal.
     */
    public void updateVisit(Visit visit) {
        visitDao.updateVisit(
                visit
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The active domain id is parsed when this method is called, on the caller's thread, not
     * inside the stream: "12" becomes 12, while a null or non-numeric id throws
     * NumberFormatException here.
     */
    public Flowable<List<Visit>> getVisits(boolean history) {
        return visitDao.getVisits(
                Integer.parseInt(DomainManager.getActiveDomainId()),
                history
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fire-and-forget like updateVisit; the list is handed to the DAO as given.
     */
    public void insertVisits(ArrayList<Visit> visits) {
        visitDao.insertVisits(
                visits
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    public Single<ApiResponse> getVisitFromApi(int id) {
        return new GetVisitRequestApiAccess()
                .getVisit(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse> getVisitsFromApi() {
        return new GetVisitsApiAccess()
                .getVisits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * nextUrl selects the page of history to fetch, while getVisitsFromApi takes no paging input.
     */
    public Single<ApiResponse> getHistoryVisitsFromApi(String nextUrl) {
        return new GetVisitsApiAccess()
                .getHistoryVisits(nextUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse> addVisit(Visit visit) {
        return new PostAddVisitApiAccess()
                .addVisit(visit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse> cancelVisit(int visitId) {
        return new PostCancelVisitApiAccess()
                .cancelVisit(visitId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse> editVisitor(Visitor visitor) {
        // Visitor edits are sent through the same access class used to add visits.
        return new PostAddVisitApiAccess()
                .editVisitor(visitor)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
