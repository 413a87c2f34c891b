// Stand-in for the app's backend REST server: each user's notifications per community, and marking them read.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/** A notification is sent to one user of a community; the server pushes its data to the user's device. */
public final class NotificationRoutes {
    private static final String P = "/api/v1/Notifications/";
    private final Store store;

    private NotificationRoutes(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        NotificationRoutes n = new NotificationRoutes(s.store);
        s.on("GET", P + "GetNotifications", true, n::notifications);
        s.on("POST", P + "MarkAsRead", true, n::markAsRead);
    }

    /**
     * Sends the user a notification about the community's feature with that key (params: JSON text such as
     * {"model_id": 5}, or any text the server was given) and returns the data of its push message: id, feature_id,
     * feature_key, title, body, params, created_at.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> send(Store store, Store.User user, int domainId, String featureKey, String title, String message,
            String params, long createdAt) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("user_id", user.id);
        n.put("domain_id", domainId);
        n.put("feature_id", null);
        Map<String, Object> domain = store.find("domains", d -> Store.same(d.get("id"), domainId));
        if (domain != null) {
            for (Map<String, Object> f : (List<Map<String, Object>>) domain.get("features")) {
                if (featureKey.equals(f.get("name"))) n.put("feature_id", Integer.parseInt(String.valueOf(f.get("id"))));
            }
        }
        n.put("feature_key", featureKey);
        n.put("title", title);
        n.put("message", message);
        n.put("params", params);
        n.put("created_at", createdAt);
        n.put("is_read", false);
        store.insert("notifications", n);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("id", String.valueOf(n.get("id")));
        if (n.get("feature_id") != null) push.put("feature_id", String.valueOf(n.get("feature_id")));
        push.put("feature_key", featureKey);
        push.put("title", title);
        push.put("body", message);
        if (params != null) push.put("params", params);
        push.put("created_at", String.valueOf(createdAt));
        return push;
    }

    private List<Map<String, Object>> mine(Request r) throws ApiError {
        String domainId = r.require("domain_id");
        return store.select("notifications", x -> Store.same(x.get("user_id"), r.user.id)
                && Store.same(x.get("domain_id"), domainId));
    }

    /** The newest per_page notifications, each with the user's read state. */
    private Object notifications(Request r) throws ApiError {
        int perPage = r.param("per_page") == null ? 20 : r.requireInt("per_page");
        if (perPage < 1) throw new ApiError(400, "Invalid field", "per_page starts at 1");
        List<Map<String, Object>> all = mine(r);
        all.sort((a, b) -> Long.compare(((Number) b.get("created_at")).longValue(), ((Number) a.get("created_at")).longValue()));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> n : all.subList(0, Math.min(perPage, all.size()))) {
            Map<String, Object> item = new LinkedHashMap<>(n);
            item.remove("user_id");
            item.remove("is_read");
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("is_read", n.get("is_read"));
            item.put("user_notification", state);
            items.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", items);
        return body;
    }

    private Object markAsRead(Request r) throws ApiError {
        for (Map<String, Object> n : mine(r)) n.put("is_read", true);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        return body;
    }
}
