// Stand-in for the app's backend REST server: lease management (tenants' leases, documents, signing, invoices, proof of payment, members; landlords' dashboard and lists; the marketplace).
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Units belong to a landlord and a community; a lease rents a unit to a tenant and holds its document slots; invoices
 * (rent, down payment, security deposit) belong to a lease and hold their payments and proof-of-payment files.
 * Uploaded files are kept in memory ("lease_files"). Dates are "yyyy-MM-dd HH:mm:ss"; an unpaid invoice whose due
 * date has passed is sent as overdue (status 4).
 */
public final class LeaseRoutes {
    private static final String P = "/api/v1/LeaseManagement/";
    private static final int PAGE_SIZE = 10;
    public static final int PENDING = 1;
    public static final int ACTIVE = 2;
    private static final int UNPAID = 1;
    private static final int PAID = 2;
    private static final int CANCELED = 3;
    private static final int OVERDUE = 4;
    private static final int CHECK = 2;
    private static final String[] INVOICE_TYPES = {"Invoice", "Rent", "Down payment", "Security deposit"};
    private static final List<String> INTERNAL = Arrays.asList("user_id", "landlord_id", "domain_id", "unit_id",
            "down_payment_id", "security_deposit_id", "on_offer");
    private final Store store;

    private LeaseRoutes(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        LeaseRoutes l = new LeaseRoutes(s.store);
        s.on("GET", P + "GetLeases", true, l::leases);
        s.on("POST", P + "SignLease", true, l::sign);
        s.on("POST", P + "UploadDocument", true, l::uploadDocument);
        s.on("GET", P + "GetDocument", true, l::document);
        s.on("GET", P + "GetFile", true, l::file);
        s.on("GET", P + "GetInvoices", true, l::invoices);
        s.on("POST", P + "AddProofOfPayment", true, l::addProofOfPayment);
        s.on("GET", P + "GetMembers", true, l::members);
        s.on("POST", P + "InviteMember", true, l::inviteMember);
        s.on("POST", P + "DeleteMember", true, l::deleteMember);
        s.on("GET", P + "GetLandlordMetadata", true, l::metadata);
        s.on("GET", P + "GetLandlordRevenue", true, l::revenue);
        s.on("GET", P + "GetLandlordActivities", true, l::dues);
        s.on("GET", P + "GetLandlordInvoices", true, l::landlordInvoiceList);
        s.on("GET", P + "GetLandlordUnits", true, l::landlordUnitList);
        s.on("GET", P + "GetLandlordPayments", true, r -> l.landlordPayments(r, false));
        s.on("GET", P + "GetLandlordCheckPayments", true, r -> l.landlordPayments(r, true));
        s.on("GET", P + "getMarketplaceUnits", true, l::marketplace);
    }

    // ---------------------------------------------------------------- seeding (the server's side, for tests)

    /** A unit of the landlord in the community, in a building; not on offer until "on_offer" is set. */
    public static Map<String, Object> addUnit(Store store, Store.User landlord, String domainId, String name, String buildingName) {
        Map<String, Object> building = new LinkedHashMap<>();
        building.put("id", store.nextId());
        building.put("name", buildingName);
        building.put("number_of_floors", 12);
        building.put("latitude", 25.2048);
        building.put("longitude", 55.2708);
        building.put("images", new ArrayList<>());
        building.put("attachments", new ArrayList<>());
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("landlord_id", landlord.id);
        unit.put("domain_id", domainId);
        unit.put("name", name);
        unit.put("unit_type", 1);
        unit.put("area", 85);
        unit.put("area_unit", "sqm");
        unit.put("floor", "3");
        unit.put("capacity", 2);
        unit.put("building", building);
        unit.put("images", new ArrayList<>());
        unit.put("attachments", new ArrayList<>());
        unit.put("on_offer", false);
        unit.put("currency", "AED");
        unit.put("show_booking_request", false);
        unit.put("show_viewing_request", false);
        return store.insert("units", unit);
    }

    /** A lease of the unit to the tenant, with the given status (PENDING leases can be signed). */
    public static Map<String, Object> addLease(Store store, Store.User tenant, Map<String, Object> unit, String title, int status) {
        Map<String, Object> lease = new LinkedHashMap<>();
        lease.put("user_id", tenant.id);
        lease.put("landlord_id", unit.get("landlord_id"));
        lease.put("domain_id", unit.get("domain_id"));
        lease.put("unit_id", unit.get("id"));
        lease.put("title", title);
        lease.put("status", status);
        lease.put("signable", status == PENDING);
        lease.put("can_view_lease_details", true);
        lease.put("lessee_can_invite", 1);
        lease.put("lessee_signature", "");
        lease.put("lease_start_date", "2027-01-01");
        lease.put("lease_end_date", "2027-12-31");
        lease.put("terms_conditions", "<p>The lessee keeps the unit in good order.</p>");
        lease.put("attachments", new ArrayList<>());
        lease.put("lease_documents", new ArrayList<Map<String, Object>>());
        return store.insert("leases", lease);
    }

    /** An empty document slot of the lease (e.g. "Passport"). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> addDocument(Store store, Map<String, Object> lease, String name, boolean required) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("id", store.nextId());
        doc.put("lease_id", lease.get("id"));
        doc.put("upload_object_name", name);
        doc.put("required", required);
        doc.put("status", 0);
        doc.put("url", "");
        doc.put("file_name", "");
        doc.put("file_type", "");
        ((List<Map<String, Object>>) lease.get("lease_documents")).add(doc);
        return doc;
    }

    /** An unpaid invoice of the lease (type 1 rent, 2 down payment, 3 security deposit) due on that date. */
    public static Map<String, Object> addInvoice(Store store, Map<String, Object> lease, int type, double amount, String dueOn) {
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("lease_id", lease.get("id"));
        invoice.put("landlord_id", lease.get("landlord_id"));
        invoice.put("invoice_type", type);
        invoice.put("status", UNPAID);
        invoice.put("currency", "AED");
        invoice.put("total_amount", amount);
        invoice.put("remaining_amount", amount);
        invoice.put("due_on", dueOn);
        invoice.put("settled_on", null);
        invoice.put("canceled_on", null);
        invoice.put("payments", new ArrayList<Map<String, Object>>());
        invoice.put("attachments", new ArrayList<Map<String, Object>>());
        store.insert("invoices", invoice);
        if (type == 2) lease.put("down_payment_id", invoice.get("id"));
        if (type == 3) lease.put("security_deposit_id", invoice.get("id"));
        return invoice;
    }

    /**
     * A payment received against the invoice (method 1 cash, 2 check, 3 bank transfer, 4 card; status 1 waiting for
     * the landlord, 2 confirmed). A confirmed payment lowers what remains; the invoice is paid once nothing remains.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> addPayment(Store store, Map<String, Object> invoice, double amount, int method, int status) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("id", store.nextId());
        payment.put("currency", invoice.get("currency"));
        payment.put("amount", amount);
        payment.put("payment_method", method);
        payment.put("status", status);
        payment.put("received_on", now());
        payment.put("check", null);
        ((List<Map<String, Object>>) invoice.get("payments")).add(payment);
        if (status == 2) {
            double remaining = ((Number) invoice.get("remaining_amount")).doubleValue() - amount;
            invoice.put("remaining_amount", remaining);
            if (remaining <= 0) {
                invoice.put("status", PAID);
                invoice.put("settled_on", now());
            }
        }
        return payment;
    }

    // ---------------------------------------------------------------- tenant

    private Object leases(Request r) {
        String leaseId = r.param("lease_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> lease : store.select("leases", x -> Store.same(x.get("user_id"), r.user.id)
                && Store.same(x.get("domain_id"), r.param("domain_id")))) {
            if (leaseId == null || Store.same(lease.get("id"), leaseId)) out.add(leaseJson(lease));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("leases", out);
        return body;
    }

    @SuppressWarnings("unchecked")
    private Object sign(Request r) throws ApiError {
        Map<String, Object> lease = tenantLease(r, r.require("lease_id"));
        String signature = r.require("signature").trim();
        if (signature.length() < 3) throw new ApiError(400, "Invalid signature", "Type your full name to sign");
        if (!Store.same(lease.get("status"), PENDING) || !Boolean.TRUE.equals(lease.get("signable"))) {
            throw new ApiError(400, "Not signable", "This lease cannot be signed");
        }
        for (Map<String, Object> doc : (List<Map<String, Object>>) lease.get("lease_documents")) {
            if (Boolean.TRUE.equals(doc.get("required")) && !Store.same(doc.get("status"), 2)) {
                throw new ApiError(400, "Documents missing", "The required documents are not approved yet");
            }
        }
        for (String key : new String[] {"down_payment_id", "security_deposit_id"}) {
            Map<String, Object> invoice = invoice(lease.get(key));
            if (invoice != null && !Store.same(invoice.get("status"), PAID)) {
                throw new ApiError(400, "Payment missing", "The down payment and deposit must be paid first");
            }
        }
        lease.put("status", ACTIVE);
        lease.put("signable", false);
        lease.put("lessee_signature", signature);
        return leaseJson(lease);
    }

    /** Uploads a file into a document slot, or empties the slot when no file is sent; only while the lease is pending. */
    @SuppressWarnings("unchecked")
    private Object uploadDocument(Request r) throws ApiError {
        Map<String, Part> parts = multipart(r);
        Map<String, Object> lease = tenantLease(r, text(parts, "lease_id"));
        if (!Store.same(lease.get("status"), PENDING)) {
            throw new ApiError(400, "Lease not pending", "Documents can be changed only before the lease is signed");
        }
        String uploadId = text(parts, "upload_id");
        Map<String, Object> doc = null;
        for (Map<String, Object> d : (List<Map<String, Object>>) lease.get("lease_documents")) {
            if (Store.same(d.get("id"), uploadId)) doc = d;
        }
        if (doc == null) throw new ApiError(404, "Not found", "No such document");
        Part file = parts.get("file");
        if (file == null) {
            doc.put("status", 0);
            doc.put("url", "");
            doc.put("file_name", "");
            doc.put("file_type", "");
        } else {
            Map<String, Object> stored = storeFile(file);
            stored.put("user_id", r.user.id);
            stored.put("landlord_id", lease.get("landlord_id"));
            doc.put("status", 1);
            doc.put("url", fileUrl(r, stored));
            doc.put("file_name", stored.get("name"));
            doc.put("file_type", stored.get("file_type"));
            doc.put("file_id", stored.get("id"));
        }
        return doc;
    }

    @SuppressWarnings("unchecked")
    private Object document(Request r) throws ApiError {
        Map<String, Object> lease = tenantLease(r, r.require("lease_id"));
        for (Map<String, Object> d : (List<Map<String, Object>>) lease.get("lease_documents")) {
            if (Store.same(d.get("id"), r.require("upload_id")) && d.get("file_id") != null && !"".equals(d.get("url"))) {
                return storedFile(d.get("file_id")).get("bytes");
            }
        }
        throw new ApiError(404, "Not found", "No file uploaded for this document");
    }

    private Object file(Request r) throws ApiError {
        Map<String, Object> f = storedFile(r.require("id"));
        if (!Store.same(f.get("user_id"), r.user.id) && !Store.same(f.get("landlord_id"), r.user.id)) {
            throw new ApiError(403, "Forbidden", "Not your file");
        }
        return f.get("bytes");
    }

    /** With id: that invoice. Otherwise one page of a lease's invoices, unpaid ones or paid (and canceled) ones. */
    private Object invoices(Request r) throws ApiError {
        if (r.param("id") != null) {
            Map<String, Object> invoice = invoice(r.require("id"));
            if (invoice == null) throw new ApiError(404, "Not found", "No such invoice");
            lease(r, invoice.get("lease_id"));
            return invoiceJson(invoice);
        }
        Map<String, Object> lease = lease(r, r.require("lease_id"));
        boolean unpaid = "1".equals(r.param("unpaid"));
        boolean paid = "1".equals(r.param("paid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> invoice : store.select("invoices", x -> Store.same(x.get("lease_id"), lease.get("id")))) {
            boolean open = Store.same(invoice.get("status"), UNPAID);
            if (open ? unpaid : paid) out.add(invoiceJson(invoice));
        }
        out.sort((a, b) -> String.valueOf(a.get("due_on")).compareTo(String.valueOf(b.get("due_on"))));
        return BackendServer.pageOf(out, r.page(), PAGE_SIZE, "items");
    }

    @SuppressWarnings("unchecked")
    private Object addProofOfPayment(Request r) throws ApiError {
        Map<String, Part> parts = multipart(r);
        Map<String, Object> lease = tenantLease(r, text(parts, "lease_id"));
        Map<String, Object> invoice = invoice(text(parts, "invoice_id"));
        if (invoice == null || !Store.same(invoice.get("lease_id"), lease.get("id"))) {
            throw new ApiError(404, "Not found", "No such invoice on this lease");
        }
        Part file = parts.get("file");
        if (file == null) throw new ApiError(400, "Missing field", "file is required");
        Map<String, Object> stored = storeFile(file);
        stored.put("user_id", r.user.id);
        stored.put("landlord_id", lease.get("landlord_id"));
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("id", stored.get("id"));
        doc.put("name", stored.get("name"));
        doc.put("file_type", stored.get("file_type"));
        doc.put("url", fileUrl(r, stored));
        ((List<Map<String, Object>>) invoice.get("attachments")).add(doc);
        return doc;
    }

    private Object members(Request r) throws ApiError {
        Map<String, Object> lease = tenantLease(r, r.require("lease_id"));
        return store.select("lease_members", m -> Store.same(m.get("lease_id"), lease.get("id")));
    }

    private Object inviteMember(Request r) throws ApiError {
        Map<String, Object> lease = tenantLease(r, r.require("lease_id"));
        if (!Store.same(lease.get("status"), ACTIVE) || Store.same(lease.get("lessee_can_invite"), 0)) {
            throw new ApiError(400, "Not allowed", "Members can be invited only to an active lease");
        }
        String email = r.require("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Invalid email", "The email is not valid");
        int type = r.requireInt("member_type");
        if (type != 1 && type != 2) throw new ApiError(400, "Invalid field", "member_type must be 1 or 2");
        if (store.find("lease_members", m -> Store.same(m.get("lease_id"), lease.get("id"))
                && email.equalsIgnoreCase(String.valueOf(m.get("email")))) != null) {
            throw new ApiError(400, "Already a member", email + " is already a member of this lease");
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("lease_id", lease.get("id"));
        member.put("first_name", r.require("first_name").trim());
        member.put("last_name", r.require("last_name").trim());
        member.put("email", email);
        member.put("member_type", type);
        return store.insert("lease_members", member);
    }

    private Object deleteMember(Request r) throws ApiError {
        Map<String, Object> lease = tenantLease(r, r.require("lease_id"));
        String memberId = r.require("member_id");
        boolean removed;
        synchronized (store) {
            removed = store.table("lease_members").removeIf(m -> Store.same(m.get("lease_id"), lease.get("id"))
                    && Store.same(m.get("id"), memberId));
        }
        if (!removed) throw new ApiError(404, "Not found", "No such member");
        return "";
    }

    // ---------------------------------------------------------------- landlord

    private Object metadata(Request r) throws ApiError {
        landlord(r);
        double overdue = 0;
        double upcoming = 0;
        int overdueCount = 0;
        int upcomingCount = 0;
        String monthAhead = format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        for (Map<String, Object> invoice : landlordInvoices(r.user)) {
            int status = status(invoice);
            double remaining = ((Number) invoice.get("remaining_amount")).doubleValue();
            if (status == OVERDUE) {
                overdue += remaining;
                overdueCount++;
            } else if (status == UNPAID && String.valueOf(invoice.get("due_on")).compareTo(monthAhead) <= 0) {
                upcoming += remaining;
                upcomingCount++;
            }
        }
        List<Map<String, Object>> units = landlordUnits(r);
        int leased = 0;
        for (Map<String, Object> unit : units) if (hasActiveLease(unit)) leased++;
        int pending = 0;
        for (Map<String, Object> payment : payments(r.user)) if (Store.same(payment.get("status"), 1)) pending++;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("currency", "AED");
        body.put("overdue_amount", overdue);
        body.put("overdue_count", overdueCount);
        body.put("upcoming_amount", upcoming);
        body.put("upcoming_count", upcomingCount);
        body.put("units_count", units.size());
        body.put("leased_units_count", leased);
        body.put("vacant_units_count", units.size() - leased);
        body.put("pending_payments_count", pending);
        return body;
    }

    /** The invoices due in the range (days included), not canceled: what they add up to, what is paid, what remains. */
    private Object revenue(Request r) throws ApiError {
        landlord(r);
        String start = r.require("date_range_start");
        String end = r.require("date_range_end");
        if (!start.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}") || start.compareTo(end) > 0) {
            throw new ApiError(400, "Invalid range", "Dates must be yyyy-MM-dd, start before end");
        }
        double expected = 0;
        double remaining = 0;
        for (Map<String, Object> invoice : landlordInvoices(r.user)) {
            String day = String.valueOf(invoice.get("due_on")).substring(0, 10);
            if (Store.same(invoice.get("status"), CANCELED) || day.compareTo(start) < 0 || day.compareTo(end) > 0) continue;
            expected += ((Number) invoice.get("total_amount")).doubleValue();
            remaining += Math.max(0, ((Number) invoice.get("remaining_amount")).doubleValue());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("currency", "AED");
        body.put("expected_amount", expected);
        body.put("collected_amount", expected - remaining);
        body.put("outstanding_amount", remaining);
        return body;
    }

    /** The dues as activity items that open their invoice (type 32): outstanding (1) by due date, collected (2) by payment date. */
    private Object dues(Request r) throws ApiError {
        landlord(r);
        int status = r.requireInt("invoice_status");
        boolean collected = status == 2;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> invoice : landlordInvoices(r.user)) {
            int s = status(invoice);
            if (collected ? s != PAID : s != UNPAID && s != OVERDUE) continue;
            Map<String, Object> unit = unitOf(invoice.get("lease_id"));
            Map<String, Object> recent = new LinkedHashMap<>();
            recent.put("id", invoice.get("id"));
            recent.put("type", 32);
            recent.put("item_id", invoice.get("id"));
            recent.put("title", INVOICE_TYPES[((Number) invoice.get("invoice_type")).intValue()] + " - "
                    + (unit == null ? "" : unit.get("name")) + " - " + invoice.get("currency") + " "
                    + invoice.get(collected ? "total_amount" : "remaining_amount"));
            recent.put("feature_id", 0);
            recent.put("time", invoice.get(collected ? "settled_on" : "due_on"));
            out.add(recent);
        }
        out.sort((a, b) -> String.valueOf(b.get("time")).compareTo(String.valueOf(a.get("time"))));
        return BackendServer.pageOf(out, r.page(), PAGE_SIZE, "items");
    }

    private Object landlordInvoiceList(Request r) throws ApiError {
        landlord(r);
        int status = r.requireInt("status");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> invoice : landlordInvoices(r.user)) {
            if (status(invoice) == status) out.add(invoiceJson(invoice));
        }
        out.sort((a, b) -> String.valueOf(a.get("due_on")).compareTo(String.valueOf(b.get("due_on"))));
        return BackendServer.pageOf(out, r.page(), PAGE_SIZE, "items");
    }

    private Object landlordUnitList(Request r) throws ApiError {
        landlord(r);
        boolean leased = "1".equals(r.require("has_active_lease"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> unit : landlordUnits(r)) {
            if (hasActiveLease(unit) == leased) out.add(unitJson(unit));
        }
        return BackendServer.pageOf(out, r.page(), PAGE_SIZE, "items");
    }

    /** Received payments (not by check) with this status, or payments by check whose check has this status. */
    @SuppressWarnings("unchecked")
    private Object landlordPayments(Request r, boolean checks) throws ApiError {
        landlord(r);
        int status = r.requireInt("status");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> payment : payments(r.user)) {
            boolean byCheck = Store.same(payment.get("payment_method"), CHECK);
            if (byCheck != checks) continue;
            Object s = checks ? (payment.get("check") == null ? null : ((Map<String, Object>) payment.get("check")).get("status"))
                    : payment.get("status");
            if (Store.same(s, status)) out.add(payment);
        }
        out.sort((a, b) -> String.valueOf(b.get("received_on")).compareTo(String.valueOf(a.get("received_on"))));
        return BackendServer.pageOf(out, r.page(), PAGE_SIZE, "items");
    }

    // ---------------------------------------------------------------- marketplace

    /** The community's units on offer whose name or building matches the search, filtered by unit type. */
    @SuppressWarnings("unchecked")
    private Object marketplace(Request r) throws ApiError {
        String search = r.param("value_search") == null ? "" : r.param("value_search").trim().toLowerCase(Locale.ROOT);
        String type = r.param("unit_type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> unit : store.select("units", u -> Boolean.TRUE.equals(u.get("on_offer"))
                && Store.same(u.get("domain_id"), r.param("domain_id")))) {
            String text = (unit.get("name") + " " + ((Map<String, Object>) unit.get("building")).get("name")).toLowerCase(Locale.ROOT);
            if (!search.isEmpty() && !text.contains(search)) continue;
            if (type != null && !type.isEmpty() && !Store.same(unit.get("unit_type"), type)) continue;
            out.add(unitJson(unit));
        }
        Map<String, Object> body = BackendServer.pageOf(out, r.page(), PAGE_SIZE, "items");
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("title", "Unit type");
        filter.put("options", Arrays.asList(option("1", "Apartment"), option("2", "Room"), option("3", "Villa")));
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("unit_type", filter);
        body.put("filters", filters);
        return body;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> option(String value, String title) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("value", value);
        o.put("title", title);
        return o;
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** The status the app is sent: an unpaid invoice past its due date is overdue. */
    private static int status(Map<String, Object> invoice) {
        int status = ((Number) invoice.get("status")).intValue();
        return status == UNPAID && String.valueOf(invoice.get("due_on")).compareTo(now()) < 0 ? OVERDUE : status;
    }

    private Map<String, Object> invoice(Object id) {
        return id == null ? null : store.find("invoices", x -> Store.same(x.get("id"), id));
    }

    private static Map<String, Object> invoiceJson(Map<String, Object> invoice) {
        Map<String, Object> out = new LinkedHashMap<>(invoice);
        out.put("status", status(invoice));
        out.keySet().removeAll(INTERNAL);
        return out;
    }

    private Map<String, Object> unitOf(Object leaseId) {
        Map<String, Object> lease = store.find("leases", x -> Store.same(x.get("id"), leaseId));
        return lease == null ? null : store.find("units", u -> Store.same(u.get("id"), lease.get("unit_id")));
    }

    private static Map<String, Object> unitJson(Map<String, Object> unit) {
        Map<String, Object> out = new LinkedHashMap<>(unit);
        out.keySet().removeAll(INTERNAL);
        return out;
    }

    private Map<String, Object> leaseJson(Map<String, Object> lease) {
        Store.User tenant = store.users.get(((Number) lease.get("user_id")).intValue());
        Map<String, Object> lessee = new LinkedHashMap<>();
        lessee.put("id", tenant.id);
        lessee.put("first_name", tenant.profile.getOrDefault("fname", ""));
        lessee.put("last_name", tenant.profile.getOrDefault("lname", ""));
        lessee.put("email", tenant.profile.getOrDefault("email", ""));
        lessee.put("member_type", 1);
        Map<String, Object> out = new LinkedHashMap<>(lease);
        out.put("lessee", lessee);
        Map<String, Object> unit = store.find("units", u -> Store.same(u.get("id"), lease.get("unit_id")));
        out.put("unit", unit == null ? null : unitJson(unit));
        out.put("invoices_count", store.select("invoices", x -> Store.same(x.get("lease_id"), lease.get("id"))).size());
        Map<String, Object> down = invoice(lease.get("down_payment_id"));
        Map<String, Object> deposit = invoice(lease.get("security_deposit_id"));
        out.put("down_payment", down == null ? null : invoiceJson(down));
        out.put("security_deposit", deposit == null ? null : invoiceJson(deposit));
        out.keySet().removeAll(INTERNAL);
        return out;
    }

    /** The lease, if the user is its tenant or its landlord. */
    private Map<String, Object> lease(Request r, Object leaseId) throws ApiError {
        Map<String, Object> lease = store.find("leases", x -> Store.same(x.get("id"), leaseId));
        if (lease == null) throw new ApiError(404, "Not found", "No such lease");
        if (!Store.same(lease.get("user_id"), r.user.id) && !Store.same(lease.get("landlord_id"), r.user.id)) {
            throw new ApiError(403, "Forbidden", "Not your lease");
        }
        return lease;
    }

    /** The lease, if the user is its tenant. */
    private Map<String, Object> tenantLease(Request r, Object leaseId) throws ApiError {
        Map<String, Object> lease = lease(r, leaseId);
        if (!Store.same(lease.get("user_id"), r.user.id)) throw new ApiError(403, "Forbidden", "Only the lessee can do this");
        return lease;
    }

    private static void landlord(Request r) throws ApiError {
        if (!Store.same(r.user.profile.get("is_landlord"), 1)) throw new ApiError(403, "Forbidden", "Not a landlord");
    }

    private List<Map<String, Object>> landlordInvoices(Store.User landlord) {
        return store.select("invoices", x -> Store.same(x.get("landlord_id"), landlord.id));
    }

    private List<Map<String, Object>> landlordUnits(Request r) {
        return store.select("units", u -> Store.same(u.get("landlord_id"), r.user.id)
                && Store.same(u.get("domain_id"), r.param("domain_id")));
    }

    private boolean hasActiveLease(Map<String, Object> unit) {
        return store.find("leases", x -> Store.same(x.get("unit_id"), unit.get("id")) && Store.same(x.get("status"), ACTIVE)) != null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> payments(Store.User landlord) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> invoice : landlordInvoices(landlord)) out.addAll((List<Map<String, Object>>) invoice.get("payments"));
        return out;
    }

    private Map<String, Object> storeFile(Part file) throws ApiError {
        if (file.filename == null || file.filename.isEmpty()) throw new ApiError(400, "Invalid file", "The file has no name");
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("name", file.filename);
        int dot = file.filename.lastIndexOf('.');
        stored.put("file_type", dot < 0 ? "" : file.filename.substring(dot + 1).toLowerCase(Locale.ROOT));
        stored.put("bytes", file.bytes);
        return store.insert("lease_files", stored);
    }

    private Map<String, Object> storedFile(Object id) throws ApiError {
        Map<String, Object> f = store.find("lease_files", x -> Store.same(x.get("id"), id));
        if (f == null) throw new ApiError(404, "Not found", "No such file");
        return f;
    }

    private static String fileUrl(Request r, Map<String, Object> stored) {
        return "http://" + r.headers.getFirst("Host") + P + "GetFile?id=" + stored.get("id");
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String filename;
        byte[] bytes;
    }

    private static String text(Map<String, Part> parts, String name) throws ApiError {
        Part p = parts.get(name);
        if (p == null || p.bytes.length == 0) throw new ApiError(400, "Missing field", name + " is required");
        return new String(p.bytes, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(Request r) throws ApiError {
        int b = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/form-data") || b < 0) {
            throw new ApiError(400, "Bad request", "Expected multipart/form-data");
        }
        byte[] boundary = ("--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = indexOf(r.raw, boundary, 0);
        while (at >= 0) {
            int headersStart = at + boundary.length + 2;
            int headersEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(r.raw, boundary, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(r.raw, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.bytes = Arrays.copyOfRange(r.raw, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            part.filename = attribute(headers, "filename");
            if (name != null) parts.put(name, part);
            at = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
