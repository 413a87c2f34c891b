// Stand-in for the app's backend REST server: the older screens' requests (deals, dues, polls and surveys, restaurants, emails to a profile).
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Each list belongs to one community and is seen by its members; a search keeps the items whose title (or name)
 * holds the text. Dues, survey answers and food orders are the user's own.
 */
public final class LegacyRoutes {
    private static final String P = "/api/v1/";
    private final Store store;
    private final DomainRoutes domains;
    /** The currency of each community's dues (by community id); "USD" when not set. */
    public final Map<String, String> currencies = new ConcurrentHashMap<>();
    /** The account balance of a user in a community ("userId/domainId"); none when absent. */
    public final Map<String, Double> balances = new ConcurrentHashMap<>();

    private static final Map<BackendServer, LegacyRoutes> BY_SERVER = new ConcurrentHashMap<>();

    /** The server's routes of this area, for tests to set up the server's data. */
    public static LegacyRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    private LegacyRoutes(Store store, DomainRoutes domains) {
        this.store = store;
        this.domains = domains;
    }

    static LegacyRoutes register(BackendServer s) {
        LegacyRoutes l = new LegacyRoutes(s.store, s.domains);
        s.on("GET", P + "Deals/GetCategories", true, l::deals);
        s.on("GET", P + "Dues/GetCategories", true, l::dues);
        s.on("GET", P + "PollsSurveys/Get", true, r -> l.surveys(r, false));
        s.on("GET", P + "PollsSurveys/GetArchived", true, r -> l.surveys(r, true));
        s.on("GET", P + "FoodDelivery/GetRestaurants", true, l::restaurants);
        s.on("POST", P + "Profiles/SendEmail", true, l::sendEmail);
        BY_SERVER.put(s, l);
        return l;
    }

    // region the server's side: what the community has published and what its members did

    /** A category of deals, or of dues when dues is true. */
    public Map<String, Object> addCategory(int domainId, boolean dues, String title, String subtitle) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("domain_id", domainId);
        c.put("title", title);
        c.put("subtitle", subtitle);
        return store.insert(dues ? "due_categories" : "deal_categories", c);
    }

    /** A deal in the category; a banner deal also scrolls by in the screen's banner. */
    public Map<String, Object> addDeal(Map<String, Object> category, String title, String description, boolean banner) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("category_id", category.get("id"));
        d.put("domain_id", category.get("domain_id"));
        d.put("title", title);
        d.put("description", description);
        d.put("image_url", "");
        d.put("banner", banner);
        return store.insert("deals", d);
    }

    /** A due of the user in the category, due at dueDate (seconds); paid or not yet. */
    public Map<String, Object> addDue(Map<String, Object> category, Store.User user, String title, double amount,
            long dueDate, boolean paid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("category_id", category.get("id"));
        d.put("user_id", user.id);
        d.put("title", title);
        d.put("amount", amount);
        d.put("due_date", dueDate);
        d.put("paid", paid);
        return store.insert("dues", d);
    }

    /** A poll (or a survey) open from activeFrom to activeTo (seconds); an archived one is listed apart. */
    public Map<String, Object> addSurvey(int domainId, String title, String description, boolean poll, long activeFrom,
            long activeTo, boolean archived) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("domain_id", domainId);
        s.put("title", title);
        s.put("description", description);
        s.put("image_url", "");
        s.put("is_poll", poll ? 1 : 0);
        s.put("active_from", activeFrom);
        s.put("active_to", activeTo);
        s.put("archived", archived);
        return store.insert("surveys", s);
    }

    /** The user began answering the survey, and finished when complete. */
    public void answer(Map<String, Object> survey, Store.User user, boolean complete) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("survey_id", survey.get("id"));
        a.put("user_id", user.id);
        a.put("complete", complete);
        store.insert("survey_answers", a);
    }

    public Map<String, Object> addRestaurant(int domainId, String name, String description) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("domain_id", domainId);
        r.put("name", name);
        r.put("description", description);
        r.put("image_url", "");
        return store.insert("restaurants", r);
    }

    /** A food order of the user from the restaurant. */
    public Map<String, Object> addOrder(Map<String, Object> restaurant, Store.User user) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("restaurant_id", restaurant.get("id"));
        o.put("domain_id", restaurant.get("domain_id"));
        o.put("user_id", user.id);
        return store.insert("food_orders", o);
    }

    /** The emails sent to profiles, oldest first: from_user_id, to_id, domain_id, subject, body. */
    public List<Map<String, Object>> emails() {
        return store.select("emails", e -> true);
    }

    // endregion

    /** The id of the community the request names, which must be one of the user's. */
    private String memberDomain(Request r) throws ApiError {
        String domainId = r.require("domain_id");
        for (Map<String, Object> d : domains.domainsOf(r.user)) {
            if (Store.same(d.get("id"), domainId)) return domainId;
        }
        throw new ApiError(403, "Forbidden", "Not a member of this community");
    }

    private static boolean matches(Object text, String search) {
        return search == null || search.isEmpty()
                || String.valueOf(text).toLowerCase().contains(search.toLowerCase());
    }

    private static Map<String, Object> category(Map<String, Object> c, List<Map<String, Object>> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", c.get("id"));
        out.put("title", c.get("title"));
        out.put("subtitle", c.get("subtitle"));
        out.put("items", items);
        return out;
    }

    private static Map<String, Object> deal(Map<String, Object> d) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[] {"id", "title", "description", "image_url"}) out.put(k, d.get(k));
        return out;
    }

    /** The categories with the deals that match the search (a category with none is left out), and the banner. */
    private Object deals(Request r) throws ApiError {
        String domainId = memberDomain(r);
        String search = r.param("search");
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> c : store.select("deal_categories", x -> Store.same(x.get("domain_id"), domainId))) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> d : store.select("deals", x -> Store.same(x.get("category_id"), c.get("id")))) {
                if (matches(d.get("title"), search)) items.add(deal(d));
            }
            if (!items.isEmpty()) categories.add(category(c, items));
        }
        List<Map<String, Object>> banner = new ArrayList<>();
        for (Map<String, Object> d : store.select("deals", x -> Store.same(x.get("domain_id"), domainId)
                && Boolean.TRUE.equals(x.get("banner")))) {
            banner.add(deal(d));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("categories", categories);
        body.put("banner", banner);
        return BackendServer.response(body);
    }

    /**
     * The user's dues by category (those matching the search), with the totals of all of them: paid, not yet paid
     * and due later (upcoming), not paid and past their date (due); and the user's balance when the community
     * keeps one.
     */
    private Object dues(Request r) throws ApiError {
        String domainId = memberDomain(r);
        String search = r.param("search");
        String currency = currencies.getOrDefault(domainId, "USD");
        long now = System.currentTimeMillis() / 1000;
        double paid = 0;
        double upcoming = 0;
        double due = 0;
        int count = 0;
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> c : store.select("due_categories", x -> Store.same(x.get("domain_id"), domainId))) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> d : store.select("dues", x -> Store.same(x.get("category_id"), c.get("id"))
                    && Store.same(x.get("user_id"), r.user.id))) {
                double amount = ((Number) d.get("amount")).doubleValue();
                long date = ((Number) d.get("due_date")).longValue();
                String status;
                if (Boolean.TRUE.equals(d.get("paid"))) {
                    paid += amount;
                    status = "Paid";
                } else if (date > now) {
                    upcoming += amount;
                    status = "Upcoming";
                } else {
                    due += amount;
                    status = "Due";
                }
                if (!matches(d.get("title"), search)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", d.get("id"));
                item.put("title", d.get("title"));
                item.put("amount", amount);
                item.put("currency", currency);
                item.put("due_date", date);
                item.put("status", status);
                items.add(item);
            }
            count += items.size();
            if (!items.isEmpty()) categories.add(category(c, items));
        }
        Map<String, Object> cur = new LinkedHashMap<>();
        cur.put("id", currency);
        cur.put("name", currency);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("categories", categories);
        body.put("count", count);
        body.put("currency", cur);
        body.put("balance", balances.get(r.user.id + "/" + domainId));
        body.put("total_upcoming", upcoming);
        body.put("total_paid", paid);
        body.put("total_due", due);
        return BackendServer.response(body);
    }

    /** The current (or archived) polls and surveys matching the search, as the user sees them; count: the archived ones. */
    private Object surveys(Request r, boolean archived) throws ApiError {
        String domainId = memberDomain(r);
        String search = r.param("search");
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        int archivedCount = 0;
        for (Map<String, Object> s : store.select("surveys", x -> Store.same(x.get("domain_id"), domainId))) {
            boolean isArchived = Boolean.TRUE.equals(s.get("archived"));
            if (isArchived) archivedCount++;
            if (isArchived != archived || !matches(s.get("title"), search)) continue;
            Map<String, Object> answer = store.find("survey_answers", a -> Store.same(a.get("survey_id"), s.get("id"))
                    && Store.same(a.get("user_id"), r.user.id));
            Map<String, Object> item = new LinkedHashMap<>();
            for (String k : new String[] {"id", "title", "description", "image_url", "is_poll", "active_from", "active_to"}) {
                item.put(k, s.get(k));
            }
            item.put("is_answered", answer != null && Boolean.TRUE.equals(answer.get("complete")) ? 1 : 0);
            item.put("is_started", answer != null ? 1 : 0);
            item.put("is_closed", ((Number) s.get("active_to")).longValue() < now ? 1 : 0);
            out.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("surveys", out);
        body.put("count", archivedCount);
        return BackendServer.response(body);
    }

    /** The community's restaurants matching the search; count: the user's food orders there. */
    private Object restaurants(Request r) throws ApiError {
        String domainId = memberDomain(r);
        String search = r.param("search");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : store.select("restaurants", y -> Store.same(y.get("domain_id"), domainId))) {
            if (!matches(x.get("name"), search)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            for (String k : new String[] {"id", "name", "description", "image_url"}) item.put(k, x.get(k));
            out.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("restaurants", out);
        body.put("count", store.select("food_orders", o -> Store.same(o.get("domain_id"), domainId)
                && Store.same(o.get("user_id"), r.user.id)).size());
        return BackendServer.response(body);
    }

    /** Sends an email to a member of the community, or to the community itself, from the user. */
    private Object sendEmail(Request r) throws ApiError {
        String domainId = memberDomain(r);
        String to = r.require("id");
        String subject = r.require("subject");
        String text = r.require("body");
        boolean known = Store.same(to, domainId) || !store.select("memberships",
                m -> Store.same(m.get("domain_id"), domainId) && Store.same(m.get("user_id"), to)).isEmpty();
        if (!known) throw new ApiError(404, "Not found", "No such profile in this community");
        Map<String, Object> email = new LinkedHashMap<>();
        email.put("from_user_id", r.user.id);
        email.put("to_id", to);
        email.put("domain_id", domainId);
        email.put("subject", subject);
        email.put("body", text);
        store.insert("emails", email);
        return BackendServer.response(new LinkedHashMap<>());
    }
}
