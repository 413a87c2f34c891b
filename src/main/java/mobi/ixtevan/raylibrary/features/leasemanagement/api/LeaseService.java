/*
 * Declares the lease-management HTTP endpoints as a Retrofit interface, with paths relative to the
 * base URL of the Retrofit instance the module uses to build it. Each method returns an RxJava
 * Single, or a Completable for member deletion, and the request runs when subscribed. Filters, ids
 * and paging travel as query parameters. Signing, inviting and deleting send JSON bodies, and the
 * two uploads send multipart forms.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.api;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.InvoiceDocument;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseDocument;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseMember;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LeaseService {

    /**
     * The lease id goes in the query string, while the signing payload is sent as the JSON body.
     */
    @POST("v1/LeaseManagement/SignLease")
    Single<Lease> signLease(@Query("lease_id") int leaseId, @Body JsonObject obj);

    @GET("v1/LeaseManagement/GetLandlordMetadata")
    Single<GetLandlordMetaDataResponse> getLandlordMetaData();

    /**
     * The active-lease filter is sent as an int, and the page number selects which slice of units
     * to return.
     */
    @GET("v1/LeaseManagement/GetLandlordUnits")
    Single<GetLandlordUnitsResponse> getLandlordUnits(@Query("has_active_lease") int has_active_lease, @Query("page") int page_number);

    /**
     * Calls the GetLandlordActivities endpoint, filtered by invoice_status, and parses the reply
     * as a dues response.
     */
    @GET("v1/LeaseManagement/GetLandlordActivities")
    Single<GetLandlordDuesResponse> getLandlordDues(@Query("invoice_status") int status, @Query("page") int page_number);

    @GET("v1/LeaseManagement/GetLandlordInvoices")
    Single<GetLandlordInvoicesResponse> getLandlordInvoices(@Query("status") int status, @Query("page") int page_number);

    @GET("v1/LeaseManagement/GetLandlordPayments")
    Single<GetLandlordPaymentsResponse> getLandlordPayments(@Query("status") int status, @Query("page") int page_number);

    /**
     * The range bounds are plain strings placed into the query unchanged, so the caller decides
     * their format.
     */
    @GET("v1/LeaseManagement/GetLandlordRevenue")
    Single<GetLandlordMetaRevenueResponse> getLandlordRevenue(@Query("date_range_start") String date_range_start, @Query("date_range_end") String date_range_end);

    @GET("v1/LeaseManagement/GetLandlordCheckPayments")
    Single<GetLandlordPaymentsResponse> getLandlordCheckPayments(@Query("status") int status, @Query("page") int page_number);

    /**
     * The id is a boxed Integer, so it can be null, and Retrofit leaves a null query value out of
     * the URL.
     */
    @GET("v1/LeaseManagement/GetLeases")
    Single<GetLeaseResponse> getLease(@Query("lease_id") Integer id);

    /**
     * Returns the raw ResponseBody, so the caller reads the document bytes itself.
     */
    @GET("v1/LeaseManagement/GetDocument")
    Single<ResponseBody> getDocument(@Query("lease_id") int leaseId, @Query("upload_id") int uploadId);

    @GET("v1/LeaseManagement/GetInvoices")
    Single<Invoice> getInvoice(@Query("id") int invoiceId);

    /**
     * page=1 is fixed in the path, so this variant only ever requests the first page of invoices
     * for the lease.
     */
    @GET("v1/LeaseManagement/GetInvoices?page=1")
    Single<GetInvoicesResponse> getInvoices(@Query("lease_id") int leaseId, @Query("unpaid") int unpaid, @Query("paid") int paid);

    @GET("v1/LeaseManagement/GetMembers")
    Single<List<LeaseMember>> getLeaseMembers(@Query("lease_id") int leaseId);

    // ======================================================================
    //                             MARKET PLACE
    // ======================================================================

    @GET("v1/LeaseManagement/getMarketplaceUnits")
    Single<GetMarketplaceUnitsResponse> getMarketplaceUnits(@Query("value_search") String value_search, @QueryMap Map<String, String> filters, @Query("page") int page_number);


    /**
     * A Completable only signals success or failure; any response body is not parsed.
     */
    @POST("v1/LeaseManagement/DeleteMember")
    Completable deleteLeaseMember(@Body JsonObject jsonObject);

    @POST("v1/LeaseManagement/InviteMember")
    Single<LeaseMember> addLeaseMember(@Body JsonObject jsonObject);

    /**
     * The ids are sent as RequestBody form parts, and the file is its own MultipartBody.Part.
     */
    @Multipart
    @POST("v1/LeaseManagement/UploadDocument")
    Single<LeaseDocument> uploadDocument(@Part("domain_id") RequestBody domain_id, @Part("lease_id") RequestBody lease_id, @Part("upload_id") RequestBody upload_id, @Part MultipartBody.Part file);

    /**
     * Has the same shape as uploadDocument but sends invoice_id and targets AddProofOfPayment.
     */
    @Multipart
    @POST("v1/LeaseManagement/AddProofOfPayment")
    Single<InvoiceDocument> uploadInvoiceDocument(@Part("domain_id") RequestBody domain_id, @Part("lease_id") RequestBody lease_id, @Part("invoice_id") RequestBody invoice_id, @Part MultipartBody.Part file);

}
