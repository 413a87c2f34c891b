// Stand-in for the subscription manager (the app's subscription URL): the bundles a user can subscribe to.
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Each community has categories of bundles; a bundle has models, each with its type (1 individual, 2 shared,
 * 3 slot based), tracking (1 time, 2 count), price and billing period (cycle 1 days, 2 weeks, 3 months, 4 years).
 */
public final class SubscriptionRoutes {
    private final Store store;
    /** While true the subscription manager is down: its path answers 503. */
    public volatile boolean outage;

    private SubscriptionRoutes(Store store) {
        this.store = store;
    }

    static SubscriptionRoutes register(BackendServer s) {
        SubscriptionRoutes sub = new SubscriptionRoutes(s.store);
        Map<String, Object> gym = sub.addBundle(sub.addCategory(1, "Fitness"), "Gym access", "The gym floor and classes");
        sub.addModel(gym, "Monthly pass", 1, 1, 30, 3, 1, false, "Gym floor", "Lockers");
        sub.addModel(gym, "Family pass", 2, 1, 80, 3, 1, true, "Gym floor", "Lockers", "Up to four members");
        s.on("GET", "/v1/subscription-manager/subscriber/bundles", true, sub::bundles);
        return sub;
    }

    public Map<String, Object> addCategory(int domainId, String name) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("domain_id", domainId);
        category.put("name", name);
        category.put("bundles", new ArrayList<Map<String, Object>>());
        return store.insert("subscription_categories", category);
    }

    /** The community's categories, in the order they are listed. */
    public List<Map<String, Object>> categories(int domainId) {
        return store.select("subscription_categories", c -> Store.same(c.get("domain_id"), domainId));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> addBundle(Map<String, Object> category, String title, String description) {
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("id", String.valueOf(store.nextId()));
        bundle.put("title", title);
        bundle.put("description", description);
        bundle.put("image_uri", "");
        bundle.put("models", new ArrayList<Map<String, Object>>());
        synchronized (store) {
            ((List<Map<String, Object>>) category.get("bundles")).add(bundle);
        }
        return bundle;
    }

    /**
     * A model priced in USD, billed every count cycles (cycleType 0: billed once); a prorated one bills on fixed
     * period dates and charges its first period pro rata. Shared and slot-based models also have a price per user.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> addModel(Map<String, Object> bundle, String title, int modelType, int trackingType,
            double price, int cycleType, int count, boolean prorated, String... benefits) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("id", String.valueOf(store.nextId()));
        model.put("title", title);
        model.put("model_type", modelType);
        model.put("tracking_type", trackingType);
        model.put("price", Map.of("currency", "USD", "value", price));
        if (modelType != 1) model.put("price_per_unit", Map.of("currency", "USD", "value", price / 4));
        if (cycleType != 0) model.put("price_period", Map.of("count", count, "cycle_type", cycleType, "fixed_periods", prorated));
        model.put("is_prorated", prorated);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String b : Arrays.asList(benefits)) list.add(Map.of("title", b));
        model.put("benefits", list);
        synchronized (store) {
            ((List<Map<String, Object>>) bundle.get("models")).add(model);
        }
        return model;
    }

    /** The user gets perks in the community (the app then shows "my perks"). */
    public void givePerks(Store.User user, int domainId) {
        Map<String, Object> perk = new LinkedHashMap<>();
        perk.put("user_id", user.id);
        perk.put("domain_id", domainId);
        store.insert("subscription_perks", perk);
    }

    /** {"response": [category with its bundles...], "flags": {"has_perks"}}; categories without bundles are left out. */
    @SuppressWarnings("unchecked")
    private Object bundles(Request r) throws ApiError {
        if (outage) throw new ApiError(503, "Service unavailable", "The subscription manager is down");
        if (!Store.same(r.param("user_id"), r.user.id)) throw new ApiError(403, "Forbidden", "Not your subscriptions");
        String domainId = r.require("domain_id");
        List<Map<String, Object>> categories = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> c : store.select("subscription_categories", x -> Store.same(x.get("domain_id"), domainId))) {
                if (((List<?>) c.get("bundles")).isEmpty()) continue;
                Map<String, Object> copy = new LinkedHashMap<>(c);
                copy.put("bundles", new ArrayList<>((List<Map<String, Object>>) c.get("bundles")));
                categories.add(copy);
            }
        }
        Map<String, Object> flags = new LinkedHashMap<>();
        flags.put("has_perks", store.find("subscription_perks",
                p -> Store.same(p.get("user_id"), r.user.id) && Store.same(p.get("domain_id"), domainId)) != null);
        Map<String, Object> root = BackendServer.response(categories);
        root.put("flags", flags);
        return root;
    }
}
