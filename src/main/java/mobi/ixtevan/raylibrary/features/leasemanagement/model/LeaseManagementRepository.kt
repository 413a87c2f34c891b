/*
 * Repository for leases, lease documents, invoices, members, landlord reports and the marketplace,
 * built on LeaseService and, for leases, on LeaseDao. Callers observe the Room-backed lease
 * Flowables. Network calls such as getAllLeasesFromApi and updateLeaseFromApi feed the cache
 * through handleUpdatedLeasesResponse or a direct insert, and the Flowables then emit again. Every
 * other method wraps one service call, doing the work on the io scheduler and delivering results
 * on the main thread. Lease rows are filed under DomainManager's active community at the moment
 * they are written. Uploads are built from multipart text and file parts made by textPart and
 * filePart.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.model

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLConnection

import javax.inject.Inject

import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetInvoicesResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordDuesResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordInvoicesResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaDataResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaRevenueResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordPaymentsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordUnitsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLeaseResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetMarketplaceUnitsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.LeaseService
import mobi.ixtevan.raylibrary.features.leasemanagement.database.dao.LeaseDao
import mobi.ixtevan.raylibrary.features.leasemanagement.database.entity.LeaseEntity

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * One instance per component. Leases are read from the local database, which the API results are
 * written into; every other call goes to the API and is returned for the caller to subscribe.
 * Everything is delivered on the main thread, so subscribers may touch views.
 */
@FeatureScope
class LeaseManagementRepository @Inject constructor(
    private val service: LeaseService,
    private val leaseDao: LeaseDao
) {

    // ======================================================================
    //                             LEASES (cached)
    // ======================================================================

    /**
     * The active community's cached leases; emits again whenever they change.
     */
    fun getLeases(): Flowable<List<Lease>> {
        // The community id is read once, when getLeases is called, so switching communities later
        // does not redirect an existing Flowable. Each emission parses every row's JSON back into
        // a Lease before observeOn hands the list to the main thread.
        return leaseDao
            .getLeases(DomainManager.getActiveDomainId())
            .map { entities -> entities.map { it.toLease() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The cached lease; emits once it is stored and again on every change.
     */
    fun getLease(leaseId: Int): Flowable<Lease> {
        // Only the lease id is passed to the DAO, not the community id. The stored JSON is parsed
        // again on each emission.
        return leaseDao
            .getLease(leaseId)
            .map { it.toLease() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllLeasesFromApi(): Single<GetLeaseResponse> {
        // Passes null as the lease id, unlike updateLeaseFromApi. The response is not cached here;
        // it has to go through handleUpdatedLeasesResponse to reach the database.
        return service.getLease(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Replaces the active community's cached leases with the full list from the server; the
     * lease Flowables then emit it.
     */
    fun handleUpdatedLeasesResponse(response: GetLeaseResponse) {
        // The community id and the JSON for every lease are taken on the calling thread, before
        // the write is scheduled. An empty leases list still calls replaceLeases, with no
        // entities.
        val domainId = DomainManager.getActiveDomainId()
        val entities = response.leases.map { LeaseEntity.fromLease(it, domainId) }
        // This starts at once and runs on its own. The Disposable is not kept, nothing waits for
        // the write to finish, and an error is only printed.
        Completable
            .fromAction { leaseDao.replaceLeases(domainId, entities) }
            .subscribeOn(Schedulers.io())
            .subscribe({/*onComplete*/ }, { it.printStackTrace() })
    }

    /**
     * Fetches one lease and stores it; the result reaches the UI only through getLease. A failed
     * request leaves the cached copy as it is.
     */
    fun updateLeaseFromApi(leaseId: Int) {
        // Both subscribeOn and observeOn use io, so onApiSuccess, which writes to the database,
        // runs off the main thread. Room rejects main-thread queries by default.
        service.getLease(leaseId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : SingleApiWrapper<GetLeaseResponse>(null) {
                override fun onApiSuccess(response: GetLeaseResponse) {
                    // The active community is read when the response arrives, not when the request
                    // was sent. The lease is filed under whichever community is active at that
                    // moment.
                    val domainId = DomainManager.getActiveDomainId()
                    leaseDao.insertLeases(response.leases.map { LeaseEntity.fromLease(it, domainId) })
                }
            })
    }

    /**
     * Inserts the lease, or replaces the cached one with the same id, under the active community.
     */
    fun updateLeaseInDB(lease: Lease): Completable {
        // The entity, and so its JSON, is built now. The write itself runs only when the returned
        // Completable is subscribed.
        val entity = LeaseEntity.fromLease(lease, DomainManager.getActiveDomainId())
        return Completable
            .fromAction { leaseDao.updateLease(entity) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun signLease(leaseId: Int, signature: String): Single<Lease> {
        // The server receives a JSON body with a single signature key. The returned lease is not
        // stored here, so updateLeaseInDB has to be called with it before the cached Flowables
        // change.
        val body = JsonObject()
        body.addProperty("signature", signature)
        return service.signLease(leaseId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ======================================================================
    //                             DOCUMENTS
    // ======================================================================

    /**
     * Uploads the file at filePath into the document's slot; a null path removes the uploaded
     * file (the request then carries no file part). The server answers with the updated document.
     */
    fun updateDocument(document: LeaseDocument, filePath: String?): Single<LeaseDocument> {
        // The three text parts are the community id, the lease id and the document id, in the
        // order of the service method's parameters.
        return service.uploadDocument(
            textPart(DomainManager.getActiveDomainId()),
            textPart(document.leaseId.toString()),
            textPart(document.id.toString()),
            filePath?.let { filePart(it) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The uploaded file's bytes; the caller writes them to a file.
     */
    fun getDocument(document: LeaseDocument): Single<ResponseBody> {
        // Nothing is cached. Each call downloads the file again, using the lease id and the
        // document id.
        return service.getDocument(document.leaseId, document.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ======================================================================
    //                             INVOICES
    // ======================================================================

    fun getInvoice(invoiceId: Int): Single<Invoice> {
        return service.getInvoice(invoiceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * unpaid and paid are 0/1 flags.
     */
    fun getInvoices(leaseId: Int, unpaid: Int, paid: Int): Single<GetInvoicesResponse> {
        return service.getInvoices(leaseId, unpaid, paid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadInvoiceDocument(leaseId: Int, invoiceId: Int, filePath: String): Single<InvoiceDocument> {
        // Same part layout as updateDocument, with the invoice id in the third text part. The file
        // part is always present here because filePath cannot be null.
        return service.uploadInvoiceDocument(
            textPart(DomainManager.getActiveDomainId()),
            textPart(leaseId.toString()),
            textPart(invoiceId.toString()),
            filePart(filePath)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ======================================================================
    //                             MEMBERS
    // ======================================================================

    fun getLeaseMembers(leaseId: Int): Single<List<LeaseMember>> {
        return service.getLeaseMembers(leaseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addLeaseMember(leaseId: Int, firstName: String, lastName: String, email: String, memberType: Int): Single<LeaseMember> {
        val body = JsonObject()
        // The body carries five snake_case keys. memberType is passed through exactly as the
        // caller gives it.
        body.addProperty("lease_id", leaseId)
        body.addProperty("first_name", firstName)
        body.addProperty("last_name", lastName)
        body.addProperty("email", email)
        body.addProperty("member_type", memberType)
        return service.addLeaseMember(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteLeaseMember(leaseId: Int, memberId: Int): Completable {
        // Only the two ids are sent. The cached lease is not changed by this call.
        val body = JsonObject()
        body.addProperty("lease_id", leaseId)
        body.addProperty("member_id", memberId)
        return service.deleteLeaseMember(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ======================================================================
    //                             LANDLORD
    // ======================================================================

    fun getLandlordMetadata(): Single<GetLandlordMetaDataResponse> {
        return service.getLandlordMetaData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Dates are yyyy-MM-dd, both days included.
     */
    fun getLandlordRevenue(startDate: String, endDate: String): Single<GetLandlordMetaRevenueResponse> {
        return service.getLandlordRevenue(startDate, endDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLandlordDues(invoiceStatus: Int, pageNumber: Int): Single<GetLandlordDuesResponse> {
        return service.getLandlordDues(invoiceStatus, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLandlordInvoices(status: Int, pageNumber: Int): Single<GetLandlordInvoicesResponse> {
        return service.getLandlordInvoices(status, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLandlordUnits(hasActiveLease: Boolean, pageNumber: Int): Single<GetLandlordUnitsResponse> {
        // The boolean is sent as a 1 or 0 flag; for example, true becomes 1.
        return service.getLandlordUnits(if (hasActiveLease) 1 else 0, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLandlordPayments(status: Int, pageNumber: Int): Single<GetLandlordPaymentsResponse> {
        return service.getLandlordPayments(status, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLandlordCheckPayments(status: Int, pageNumber: Int): Single<GetLandlordPaymentsResponse> {
        return service.getLandlordCheckPayments(status, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ======================================================================
    //                             MARKET PLACE
    // ======================================================================

    /**
     * An empty search text is not sent.
     */
    fun getMarketplaceUnits(searchText: String, filters: Map<String, String>, pageNumber: Int): Single<GetMarketplaceUnitsResponse> {
        // ifEmpty maps only the empty string to null. A single space is not empty, so it is sent
        // as is. filters is passed through unchanged.
        return service.getMarketplaceUnits(searchText.ifEmpty { null }, filters, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a plain-text part, which OkHttp encodes as UTF-8. It carries the ids in the multipart
     * uploads.
     */
    private fun textPart(value: String): RequestBody = value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * The file goes in the "file" part under its own name; its type is guessed from the name.
     */
    private fun filePart(filePath: String): MultipartBody.Part {
        // The file is not read here. OkHttp opens it only when the request body is written, so a
        // missing or unreadable file shows up as the Single's error.
        val file = File(filePath)
        // guessContentTypeFromName looks only at the name's extension. For example, scan.pdf gives
        // application/pdf, while a name with no known extension gives null and falls back to
        // application/octet-stream.
        val mediaType = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaTypeOrNull()
        // file.name drops the directory, so /cache/img/scan.pdf is sent as scan.pdf.
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType))
    }
}
