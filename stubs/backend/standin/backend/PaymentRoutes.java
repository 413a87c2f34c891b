// Stand-in for the payment server (a billing service, at the app's main URL): each user's saved cards, and payments,
// which it answers unpaid.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * An operator saves a user's cards with addCard; a card may be marked to need its security code or a 3DS check
 * before a payment with it. No payment is ever taken: every payment that gets that far is refused with its reason.
 */
public final class PaymentRoutes {
    /** The reason a payment is refused. */
    public static final String REFUSAL = "No payment was taken: this billing service takes none.";

    private final Store store;

    private PaymentRoutes(Store store) {
        this.store = store;
    }

    static PaymentRoutes register(BackendServer s) {
        PaymentRoutes pay = new PaymentRoutes(s.store);
        s.on("GET", "/api/v2/Payments/GetCards", true, pay::cards);
        s.on("GET", "/api/v2/Payments/deleteCard", true, pay::deleteCard);
        s.on("POST", "/web/v1/Payments/Pay", true, pay::pay);
        s.on("POST", "/api/v1/Payments/AuthenticateWith3DS", true, pay::authenticate3DS);
        return pay;
    }

    /** Saves a card of the user in the community. */
    public Map<String, Object> addCard(Store.User user, int domainId, boolean needsCsc, boolean needs3DS) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("user_id", user.id);
        card.put("domain_id", domainId);
        card.put("needs_csc", needsCsc);
        card.put("needs_3ds", needs3DS);
        return store.insert("payment_cards", card);
    }

    /** The user's saved cards in the community. */
    public List<Map<String, Object>> cards(Store.User user, Object domainId) {
        return store.select("payment_cards",
                c -> Store.same(c.get("user_id"), user.id) && Store.same(c.get("domain_id"), domainId));
    }

    private Map<String, Object> card(Request r) throws ApiError {
        String id = r.require("card_id");
        for (Map<String, Object> c : cards(r.user, r.require("domain_id"))) if (Store.same(c.get("id"), id)) return c;
        throw new ApiError(404, "Not found", "No such card");
    }

    /** {"cards": [{"id"}...]}. */
    private Object cards(Request r) throws ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : cards(r.user, r.require("domain_id"))) out.add(Map.of("id", c.get("id")));
        return Map.of("cards", out);
    }

    private Object deleteCard(Request r) throws ApiError {
        Map<String, Object> card = card(r);
        synchronized (store) {
            store.table("payment_cards").remove(card);
        }
        return BackendServer.success(true);
    }

    /**
     * Asks for the card's security code or its 3DS check where the card needs one (a 3DS check passes once the
     * order carries the threeds_id that AuthenticateWith3DS gave it), then refuses the payment.
     */
    private Object pay(Request r) throws ApiError {
        Map<String, Object> card = card(r);
        if (r.requireInt("amount") <= 0) throw new ApiError(400, "Invalid field", "amount must be positive");
        r.require("currency");
        if (Boolean.TRUE.equals(card.get("needs_csc")) && r.param("csc") == null) {
            return Map.of("status", "csc_required");
        }
        if (Boolean.TRUE.equals(card.get("needs_3ds"))) {
            Map<String, Object> order = r.param("order_id") == null ? null
                    : store.find("payment_orders", o -> Store.same(o.get("id"), r.param("order_id")));
            if (order == null || !Store.same(order.get("threeds_id"), r.param("threeds_id"))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("user_id", r.user.id);
                o.put("card_id", card.get("id"));
                return Map.of("status", "3ds_required", "order_id", String.valueOf(store.insert("payment_orders", o).get("id")));
            }
        }
        throw new ApiError(402, "Payment refused", REFUSAL);
    }

    /** The issuer's 3DS page for the user's order: it goes on to the completion address. */
    private Object authenticate3DS(Request r) throws ApiError {
        Map<String, Object> order = store.find("payment_orders",
                o -> Store.same(o.get("id"), r.param("order_id")) && Store.same(o.get("user_id"), r.user.id));
        if (order == null) throw new ApiError(404, "Not found", "No such order");
        String threedsId = String.valueOf(store.nextId());
        order.put("threeds_id", threedsId);
        String html = "<html><body><p>Card verification</p><script>location.href='Payments/ThreeDSComplete?threeds_id="
                + threedsId + "';</script></body></html>";
        return Map.of("html_body_content", html, "threeds_id", threedsId);
    }
}
