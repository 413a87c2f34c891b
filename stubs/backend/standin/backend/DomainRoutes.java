// Stand-in for the app's backend REST server: communities ("domains"), their features and home categories,
// and the contacts of a user's communities.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/** Each user belongs to the communities in the "memberships" table; a new user joins the first community. */
public final class DomainRoutes {
    private final Store store;

    /** While true the communities service is down: its paths answer 503. */
    public volatile boolean outage;
    /**
     * The oldest app version the server still serves (null: any). An older app, by the version its x-agent header
     * names ("android 13, mobile, maker model, 1.2.0, xhdpi"), is told to update with HTTP 465.
     */
    public volatile String minimumAppVersion;
    /** The store page an outdated app is sent to. */
    public volatile String updateUrl = "https://example.org/raylibrary/update";

    private DomainRoutes(Store store) {
        this.store = store;
    }

    static DomainRoutes register(BackendServer s) {
        DomainRoutes d = new DomainRoutes(s.store);
        d.addDomain(1, "Palm Residence", new String[] {"home", "feed", "notifications", "more", "visit_management",
                "trips", "iot", "lease_management", "id_card", "subscriptions", "all_requests", "forms",
                "discussions", "deals", "dues", "polls_surveys", "food_delivery_2", "marketplace"});
        s.on("GET", "/api/v1/Domains/GetUserDomains", true, r -> d.served(r, d::userDomains));
        s.on("GET", "/api/v1/Features/Get", true, r -> d.served(r, d::features));
        s.on("GET", "/api/v1/Contacts/GetContacts", true, r -> d.served(r, d::contacts));
        return d;
    }

    /** Answers the request unless the service is down or the app is too old to be served. */
    private Object served(Request r, BackendServer.Handler handler) throws ApiError {
        if (outage) throw new ApiError(503, "Service unavailable", "The server is down for maintenance");
        String minimum = minimumAppVersion;
        if (minimum != null && compareVersions(appVersion(r), minimum) < 0) throw new UpdateNeeded(updateUrl);
        return handler.handle(r);
    }

    /** The app version named by the x-agent header, or "" when it names none. */
    private static String appVersion(Request r) {
        String agent = r.headers.getFirst("x-agent");
        String[] parts = agent == null ? new String[0] : agent.split(",");
        return parts.length > 3 ? parts[3].trim() : "";
    }

    /** Compares dotted versions number by number; a missing or unreadable part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** HTTP 465: this app version is no longer served; the body says what the update prompt shows. */
    static final class UpdateNeeded extends ApiError {
        private final String url;

        UpdateNeeded(String url) {
            super(465, "Update required", "This version of the app is no longer supported. Please update to continue.");
            this.url = url;
        }

        @Override
        @SuppressWarnings("unchecked")
        Map<String, Object> toJson() {
            Map<String, Object> root = super.toJson();
            Map<String, Object> error = (Map<String, Object>) root.get("error");
            error.put("button", "Update now");
            error.put("url", url);
            return root;
        }
    }

    /** The user leaves every community and joins none by default. */
    public void leaveAll(Store.User user) {
        store.table("memberships").removeIf(m -> Store.same(m.get("user_id"), user.id));
        user.profile.put("no_domain", true);
    }

    /** Adds a community whose features have the given keys (ids 1..n in that order). */
    public Map<String, Object> addDomain(int id, String name, String[] featureKeys) {
        Map<String, Object> domain = new LinkedHashMap<>();
        domain.put("id", id);
        domain.put("name", name);
        domain.put("img_sm_url", "");
        List<Map<String, Object>> features = new ArrayList<>();
        List<Integer> homeIds = new ArrayList<>();
        for (int i = 0; i < featureKeys.length; i++) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", String.valueOf(id * 100 + i + 1));
            f.put("name", featureKeys[i]);
            f.put("family", featureKeys[i]);
            f.put("display_name", displayName(featureKeys[i]));
            f.put("icon", "");
            f.put("color", "");
            f.put("settings", Map.of("no_content_text", "Nothing here yet", "no_content_text_my_forms", "You have sent nothing yet"));
            features.add(f);
            homeIds.add(id * 100 + i + 1);
        }
        domain.put("features", features);
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", String.valueOf(id));
        category.put("title", "Services");
        category.put("show_title", 1);
        category.put("layout_type", 3);
        category.put("feature_ids", homeIds);
        category.put("cards", new ArrayList<>());
        List<Map<String, Object>> categories = new ArrayList<>();
        categories.add(category);
        domain.put("categories", categories);
        store.table("domains").removeIf(r -> Store.same(r.get("id"), id));
        store.table("domains").add(domain);
        return domain;
    }

    /** Makes the user a member of the community (ahead of the first community a new user joins). */
    public void join(Store.User user, int domainId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", user.id);
        m.put("domain_id", domainId);
        store.insert("memberships", m);
    }

    /** The community's home categories, in the order the home screen lays them out. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> homeCategories(int domainId) {
        return (List<Map<String, Object>>) domain(domainId).get("categories");
    }

    /** Adds a home category of the given layout type listing the community's features with these keys. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> addCategory(int domainId, String title, int layoutType, String... featureKeys) {
        List<Integer> ids = new ArrayList<>();
        for (String key : featureKeys) {
            for (Map<String, Object> f : (List<Map<String, Object>>) domain(domainId).get("features")) {
                if (key.equals(f.get("name"))) ids.add(Integer.parseInt(String.valueOf(f.get("id"))));
            }
        }
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", String.valueOf(store.nextId()));
        category.put("title", title);
        category.put("show_title", 1);
        category.put("layout_type", layoutType);
        category.put("feature_ids", ids);
        category.put("cards", new ArrayList<>());
        homeCategories(domainId).add(category);
        return category;
    }

    /** Adds a card to a category; it links to the community's feature with that key, or to none when null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> addCard(int domainId, Map<String, Object> category, String title, String description,
            String featureKey) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", store.nextId());
        card.put("title", title);
        card.put("description", description);
        card.put("image_url", "");
        card.put("feature_id", 0);
        for (Map<String, Object> f : (List<Map<String, Object>>) domain(domainId).get("features")) {
            if (f.get("name").equals(featureKey)) card.put("feature_id", Integer.parseInt(String.valueOf(f.get("id"))));
        }
        ((List<Map<String, Object>>) category.get("cards")).add(card);
        return card;
    }

    private Map<String, Object> domain(int domainId) {
        Map<String, Object> d = store.find("domains", x -> Store.same(x.get("id"), domainId));
        if (d == null) throw new IllegalArgumentException("no community " + domainId);
        return d;
    }

    private static String displayName(String key) {
        String s = key.replace('_', ' ');
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** The communities of the user; a user with none yet joins the first one. */
    public List<Map<String, Object>> domainsOf(Store.User user) {
        List<Map<String, Object>> mine = store.select("memberships", m -> Store.same(m.get("user_id"), user.id));
        if (mine.isEmpty() && !Boolean.TRUE.equals(user.profile.get("no_domain")) && !store.table("domains").isEmpty()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", user.id);
            m.put("domain_id", store.table("domains").get(0).get("id"));
            store.insert("memberships", m);
            mine = store.select("memberships", x -> Store.same(x.get("user_id"), user.id));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : mine) {
            Map<String, Object> d = store.find("domains", x -> Store.same(x.get("id"), m.get("domain_id")));
            if (d != null) out.add(d);
        }
        return out;
    }

    private Object userDomains(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : domainsOf(r.user)) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", d.get("id"));
            x.put("name", d.get("name"));
            x.put("img_sm_url", d.get("img_sm_url"));
            out.add(x);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("domains", out);
        return BackendServer.response(body);
    }

    private Map<String, Object> memberDomain(Request r) throws ApiError {
        String domainId = r.require("domain_id");
        for (Map<String, Object> d : domainsOf(r.user)) {
            if (Store.same(d.get("id"), domainId)) return d;
        }
        throw new ApiError(403, "Forbidden", "Not a member of this community");
    }

    @SuppressWarnings("unchecked")
    private Object features(Request r) throws ApiError {
        Map<String, Object> d = memberDomain(r);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> f : (List<Map<String, Object>>) d.get("features")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("feature", f);
            Map<String, Object> customization = new LinkedHashMap<>();
            customization.put("name", f.get("display_name"));
            item.put("customization", customization);
            data.add(item);
        }
        Map<String, Object> user = AccountRoutes.userJson(r.user);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        body.put("categories", d.get("categories"));
        body.put("profile", user.get("profile"));
        body.put("is_landlord", user.get("is_landlord"));
        body.put("followers_count", user.get("followers_count"));
        body.put("followees_count", user.get("followees_count"));
        Map<String, Object> moderator = new LinkedHashMap<>();
        for (String k : new String[] {"can_delete_posts", "can_delete_comments", "can_lock_posts", "can_blur_posts",
                "can_send_trending_notifications"}) {
            moderator.put(k, r.user.profile.getOrDefault("moderator", 0));
        }
        // Only a moderator gets settings; the app reads their presence as moderation rights.
        body.put("feed_moderator_settings", Store.same(r.user.profile.get("moderator"), 1) ? moderator : null);
        return BackendServer.response(body);
    }

    /** The members of the user's communities, the user too. */
    private Object contacts(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : domainsOf(r.user)) {
            for (Map<String, Object> m : store.select("memberships", x -> Store.same(x.get("domain_id"), d.get("id")))) {
                Store.User u = store.users.get(Integer.parseInt(String.valueOf(m.get("user_id"))));
                if (u == null) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(u.id));
                c.put("fname", u.profile.getOrDefault("fname", ""));
                c.put("lname", u.profile.getOrDefault("lname", ""));
                c.put("nickname", "");
                c.put("image", u.profile.getOrDefault("image", ""));
                c.put("mobile_number", u.profile.get("phone"));
                out.add(c);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("contacts", out);
        return BackendServer.response(body);
    }
}
