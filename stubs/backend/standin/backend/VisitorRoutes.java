// Stand-in for the app's backend REST server: visitor management (visits, their visitors and vehicles, settings).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Visits are kept per user, settings per community; a new or resubmitted visit is pending until the community
 * approves it.
 */
public final class VisitorRoutes {
    private static final String P = "/api/v1/VisitorManagement/";
    private static final String[] VISITOR_KEYS = {"first_name", "last_name", "id_num", "email", "nationality"};
    private static final String[] VEHICLE_KEYS = {"plate_num", "owner", "make", "model", "color", "year"};
    private final Store store;

    private VisitorRoutes(Store store) {
        this.store = store;
    }

    static VisitorRoutes register(BackendServer s) {
        VisitorRoutes v = new VisitorRoutes(s.store);
        s.on("GET", P + "GetVisits", true, r -> v.visits(r, false));
        s.on("GET", P + "GetVisitsHistory", true, r -> v.visits(r, true));
        s.on("GET", P + "GetVisit", true, v::visit);
        s.on("POST", P + "AddVisit", true, v::addVisit);
        s.on("POST", P + "CancelVisit", true, v::cancelVisit);
        s.on("GET", P + "GetSettings", true, v::settings);
        s.on("POST", P + "updateVisitorDetails", true, v::updateVisitor);
        s.on("GET", P + "GetVisitors", true, r -> v.page(r, "visitors"));
        s.on("GET", P + "GetVehicles", true, r -> v.page(r, "vehicles"));
        return v;
    }

    /**
     * A visit the user asked for earlier (as AddVisit would have stored it): pending, with its visitors
     * ("first_name", ...) and vehicles ("plate_num", ...) kept for the user's next visits.
     */
    public static Map<String, Object> addVisit(Store store, Store.User user, String domainId, long start, long end,
            String purpose, List<Map<String, Object>> visitors, List<Map<String, Object>> vehicles) {
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("domain_id", domainId);
        visit.put("user_id", user.id);
        visit.put("start_time", start);
        visit.put("end_time", end);
        visit.put("visit_purpose", purpose);
        purposeSettings(visit, settings(store, domainId));
        visit.put("status", "pending");
        visit.put("can_cancel", true);
        visit.put("can_resubmit", false);
        visit.put("visitors", keep(store, user, "visitors", visitors));
        visit.put("vehicles", keep(store, user, "vehicles", vehicles));
        return store.insert("visits", visit);
    }

    /** A visit shows its purpose as its community's settings say. */
    private static void purposeSettings(Map<String, Object> visit, Map<String, Object> settings) {
        visit.put("is_purpose_visible", settings.get("is_purpose_visible"));
        visit.put("is_purpose_required", settings.get("is_purpose_required"));
    }

    private static List<Map<String, Object>> keep(Store store, Store.User user, String table, List<Map<String, Object>> people) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : people) {
            Map<String, Object> known = new LinkedHashMap<>(p);
            known.put("user_id", user.id);
            store.insert(table, known);
            Map<String, Object> copy = new LinkedHashMap<>(known);
            copy.remove("user_id");
            out.add(copy);
        }
        return out;
    }

    /**
     * The community's answer to a pending visit: approved ones get the gate code and may still be
     * cancelled; rejected ones may be resubmitted.
     */
    public static Map<String, Object> review(Store store, int visitId, boolean approve) {
        Map<String, Object> visit = store.find("visits", x -> Store.same(x.get("id"), visitId));
        if (visit == null || !"pending".equals(visit.get("status"))) {
            throw new IllegalStateException("no pending visit " + visitId);
        }
        visit.put("status", approve ? "approved" : "rejected");
        if (approve) visit.put("code", String.format("%06d", store.nextId() % 1_000_000));
        visit.put("can_cancel", approve);
        visit.put("can_resubmit", !approve);
        return visit;
    }

    private static boolean active(Map<String, Object> visit) {
        String status = String.valueOf(visit.get("status"));
        long end = ((Number) visit.get("end_time")).longValue();
        return (status.equals("pending") || status.equals("approved")) && end > System.currentTimeMillis() / 1000;
    }

    private List<Map<String, Object>> mine(Request r) {
        return store.select("visits", x -> Store.same(x.get("user_id"), r.user.id));
    }

    private Object visits(Request r, boolean history) {
        String tag = r.param("tag");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> visit : mine(r)) {
            if (active(visit) == history) continue;
            if (tag != null && !tag.isEmpty() && !matches(visit, tag.toLowerCase())) continue;
            out.add(visit);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("visits", out);
        body.put("has_more", false);
        body.put("current_page", "1");
        return BackendServer.response(body);
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> visit, String tag) {
        StringBuilder text = new StringBuilder(String.valueOf(visit.get("visit_purpose")));
        for (Map<String, Object> p : (List<Map<String, Object>>) visit.get("visitors")) {
            text.append(' ').append(p.get("first_name")).append(' ').append(p.get("last_name"));
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) visit.get("vehicles")) {
            text.append(' ').append(c.get("plate_num"));
        }
        return text.toString().toLowerCase().contains(tag);
    }

    private Map<String, Object> ownVisit(Request r) throws ApiError {
        int id = r.requireInt("visit_id");
        Map<String, Object> visit = store.find("visits", x -> Store.same(x.get("id"), id) && Store.same(x.get("user_id"), r.user.id));
        if (visit == null) throw new ApiError(404, "Not found", "No such visit");
        return visit;
    }

    private Object visit(Request r) throws ApiError {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("visit", ownVisit(r));
        return BackendServer.response(body);
    }

    private Object addVisit(Request r) throws ApiError {
        long start = Long.parseLong(r.require("start_time"));
        long end = Long.parseLong(r.require("end_time"));
        if (end <= start) throw new ApiError(400, "Invalid dates", "The visit must end after it starts");
        List<Map<String, Object>> visitors = people(r, "visitors", VISITOR_KEYS, "first_name");
        if (visitors.isEmpty()) throw new ApiError(400, "No visitors", "Add at least one visitor");
        List<Map<String, Object>> vehicles = people(r, "vehicles", VEHICLE_KEYS, "plate_num");
        Map<String, Object> visit = r.param("visit_id") != null ? ownVisit(r) : new LinkedHashMap<>();
        visit.put("domain_id", r.param("domain_id"));
        visit.put("user_id", r.user.id);
        visit.put("start_time", start);
        visit.put("end_time", end);
        visit.put("visit_purpose", r.param("visit_purpose") == null ? "" : r.param("visit_purpose"));
        purposeSettings(visit, settings(store, r.param("domain_id")));
        visit.put("status", "pending");
        visit.put("can_cancel", true);
        visit.put("can_resubmit", false);
        visit.put("visitors", visitors);
        visit.put("vehicles", vehicles);
        if (!visit.containsKey("id")) store.insert("visits", visit);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("visit", visit);
        return BackendServer.response(body);
    }

    /** Known ones by id, new ones stored for the user's next visits. */
    private List<Map<String, Object>> people(Request r, String field, String[] keys, String required) throws ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonElement list = r.json.get(field);
        if (list == null || !list.isJsonArray()) return out;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            int id = o.has("id") && !o.get("id").isJsonNull() ? o.get("id").getAsInt() : 0;
            Map<String, Object> known = id == 0 ? null
                    : store.find(field, x -> Store.same(x.get("id"), id) && Store.same(x.get("user_id"), r.user.id));
            if (known == null) {
                if (!o.has(required) || o.get(required).getAsString().trim().isEmpty()) {
                    throw new ApiError(400, "Missing field", required + " is required");
                }
                known = new LinkedHashMap<>();
                known.put("user_id", r.user.id);
                for (String k : keys) known.put(k, o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "");
                store.insert(field, known);
            }
            Map<String, Object> copy = new LinkedHashMap<>(known);
            copy.remove("user_id");
            out.add(copy);
        }
        return out;
    }

    private Object cancelVisit(Request r) throws ApiError {
        Map<String, Object> visit = ownVisit(r);
        if (!active(visit)) throw new ApiError(400, "Not cancellable", "This visit can no longer be cancelled");
        visit.put("status", "canceled");
        visit.put("can_cancel", false);
        visit.put("can_resubmit", true);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("visit", visit);
        return BackendServer.response(body);
    }

    /**
     * The community's visit settings (terms, the purpose field, the visitor and vehicle fields it asks for), kept per
     * community: a community starts with the defaults and keeps what is changed in them.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> settings(Store store, String domainId) {
        synchronized (store) {
            Map<String, Object> kept = store.find("visitor_settings", x -> Store.same(x.get("domain_id"), domainId));
            if (kept == null) {
                kept = new LinkedHashMap<>();
                kept.put("domain_id", domainId);
                kept.put("settings", defaultSettings());
                store.insert("visitor_settings", kept);
            }
            return (Map<String, Object>) kept.get("settings");
        }
    }

    private Object settings(Request r) throws ApiError {
        return BackendServer.response(settings(store, r.require("domain_id")));
    }

    private static Map<String, Object> defaultSettings() {
        Map<String, Object> visitorFields = new LinkedHashMap<>();
        visitorFields.put("first_name", "required");
        visitorFields.put("last_name", "required");
        visitorFields.put("email", "visible");
        visitorFields.put("id_num", "visible");
        visitorFields.put("nationality", "visible");
        Map<String, Object> vehicleFields = new LinkedHashMap<>();
        vehicleFields.put("plate_num", "required");
        for (String k : new String[] {"make", "model", "color", "year"}) vehicleFields.put(k, "visible");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("terms_and_conditions", "Visitors must show an ID at the gate.");
        body.put("is_purpose_visible", true);
        body.put("is_purpose_required", false);
        body.put("visitor_fields", visitorFields);
        body.put("vehicle_fields", vehicleFields);
        return body;
    }

    private Object updateVisitor(Request r) throws ApiError {
        // The app sends {domain_id, user_id, visitor: {id, first_name, ...}}.
        com.google.gson.JsonObject sent = r.json.has("visitor") && r.json.get("visitor").isJsonObject()
                ? r.json.getAsJsonObject("visitor") : null;
        if (sent == null || !sent.has("id")) throw new ApiError(400, "Missing field", "visitor.id is required");
        int id = sent.get("id").getAsInt();
        Map<String, Object> visitor = store.find("visitors", x -> Store.same(x.get("id"), id) && Store.same(x.get("user_id"), r.user.id));
        if (visitor == null) throw new ApiError(404, "Not found", "No such visitor");
        for (String k : VISITOR_KEYS) if (sent.has(k) && !sent.get(k).isJsonNull()) visitor.put(k, sent.get(k).getAsString());
        return BackendServer.response(visitor);
    }

    private Object page(Request r, String table) {
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int perPage = 20;
        List<Map<String, Object>> all = store.select(table, x -> Store.same(x.get("user_id"), r.user.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            Map<String, Object> copy = new LinkedHashMap<>(all.get(i));
            copy.remove("user_id");
            out.add(copy);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(table, out);
        body.put("has_more", all.size() > page * perPage);
        body.put("current_page", String.valueOf(page));
        return BackendServer.response(body);
    }
}
