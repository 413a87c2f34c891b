// Stand-in for the app's backend REST server: the More tab's paths (ID card, followers and followees, blocked users,
// referral points and gifts, another user's profile).
package standin.backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Follows ("follows": follower_id, followee_id, is_subscribed), blocks ("blocks": user_id, blocked_user_id),
 * ID cards ("id_cards": user_id, card_id) and redemptions ("redemptions": user_id, gift_id, redeemed_at); the
 * gifts are the "gifts" table that the referral benefits list too. Lists come in pages of PAGE_SIZE.
 */
public final class MoreRoutes {
    public static final int PAGE_SIZE = 10;
    private final Store store;

    /** The server's side of these paths over its store (tests set up server data through it). */
    public MoreRoutes(Store store) {
        this.store = store;
    }

    static MoreRoutes register(BackendServer s) {
        MoreRoutes m = new MoreRoutes(s.store);
        s.on("GET", "/api/v1/IDCard/GetIDCard", true, m::idCard);
        s.on("GET", "/api/v1/Feed/GetFollowers", true, r -> m.followership(r, false));
        s.on("GET", "/api/v1/Feed/GetFollowees", true, r -> m.followership(r, true));
        s.on("POST", "/api/v1/Feed/RemoveFollower", true, m::removeFollower);
        s.on("POST", "/api/v1/Feed/FollowUser", true, m::followUser);
        s.on("GET", "/api/v1/Feed/GetBlockedUsers", true, m::blockedUsers);
        s.on("POST", "/api/v1/Feed/BlockUser", true, m::blockUser);
        s.on("POST", "/api/v1/Feed/UnblockUser", true, m::unblockUser);
        s.on("GET", "/api/v1/Profile/GetProfile", true, m::profile);
        s.on("GET", "/api/v1/Referrals/GetReferralProfile", true, m::referralProfile);
        s.on("POST", "/api/v1/Referrals/RedeemGift", true, m::redeemGift);
        s.on("GET", "/api/v1/Referrals/GetRedeemedGifts", true, m::redeemedGifts);
        return m;
    }

    /** The community issues the user an ID card with this number. */
    public void issueIdCard(Store.User user, String cardId) {
        store.table("id_cards").removeIf(c -> Store.same(c.get("user_id"), user.id));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("user_id", user.id);
        card.put("card_id", cardId);
        store.insert("id_cards", card);
    }

    /** The follower starts following the followee (as FollowUser would). */
    public void follow(Store.User follower, Store.User followee) {
        if (findFollow(follower.id, followee.id) != null) return;
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("follower_id", follower.id);
        f.put("followee_id", followee.id);
        f.put("follow_state", 1);
        f.put("is_subscribed", 0);
        store.insert("follows", f);
        recount(follower);
        recount(followee);
    }

    /** The user blocks the other one (as BlockUser would). */
    public void block(Store.User user, Store.User other) {
        if (findBlock(user.id, other.id) != null) return;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("user_id", user.id);
        b.put("blocked_user_id", other.id);
        store.insert("blocks", b);
    }

    public boolean follows(Store.User follower, Store.User followee) {
        return findFollow(follower.id, followee.id) != null;
    }

    public boolean blocks(Store.User user, Store.User other) {
        return findBlock(user.id, other.id) != null;
    }

    /** Referral points the user earned (by the people who registered with the user's code). */
    public void addPoints(Store.User user, int points) {
        user.profile.put("points", points(user) + points);
    }

    public int points(Store.User user) {
        return Integer.parseInt(String.valueOf(user.profile.getOrDefault("points", 0)));
    }

    /** A gift that points buy; also listed as a referral benefit. */
    public Map<String, Object> addGift(String title, int priceInPoints) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("title", title);
        gift.put("description", "");
        gift.put("image", "");
        gift.put("price_in_points", priceInPoints);
        return store.insert("gifts", gift);
    }

    /** The gifts the user redeemed, oldest first, each with its redeemed_at. */
    public List<Map<String, Object>> redeemed(Store.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.select("redemptions", x -> Store.same(x.get("user_id"), user.id))) {
            Map<String, Object> gift = store.find("gifts", g -> Store.same(g.get("id"), r.get("gift_id")));
            if (gift == null) continue;
            Map<String, Object> item = new LinkedHashMap<>(gift);
            item.put("redeemed_at", r.get("redeemed_at"));
            out.add(item);
        }
        return out;
    }

    private Object idCard(Request r) throws ApiError {
        if (r.requireInt("user_id") != r.user.id) throw new ApiError(403, "Forbidden", "This is not your ID card");
        // The app reads this title as the user's registration to complete.
        if (Store.same(r.user.profile.get("completed"), 0)) {
            throw new ApiError(403, "Incomplete Registration", "Please complete your profile first");
        }
        Map<String, Object> card = store.find("id_cards", c -> Store.same(c.get("user_id"), r.user.id));
        Map<String, Object> out = new LinkedHashMap<>();
        if (card == null) {
            out.put("card", null);
        } else {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("card_id", card.get("card_id"));
            out.put("card", c);
        }
        return out;
    }

    /** Followers (or followees) of the session's user whose name contains search_value, one page. */
    private Object followership(Request r, boolean followees) throws ApiError {
        int page = r.page();
        String search = r.param("search_value");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : store.select("follows",
                x -> Store.same(x.get(followees ? "follower_id" : "followee_id"), r.user.id))) {
            Store.User other = user(f.get(followees ? "followee_id" : "follower_id"));
            if (other == null || !matches(name(other), search)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", other.id);
            row.put("image", other.profile.getOrDefault("image", ""));
            row.put("display_name", name(other));
            rows.add(row);
        }
        return BackendServer.pageOf(rows, page, PAGE_SIZE, "items");
    }

    private Object removeFollower(Request r) throws ApiError {
        Store.User other = existingUser(r, "user_id");
        Map<String, Object> f = findFollow(other.id, r.user.id);
        if (f == null) throw new ApiError(404, "Not found", "This user does not follow you");
        unfollow(f);
        return BackendServer.success(true);
    }

    private Object followUser(Request r) throws ApiError {
        Store.User other = existingUser(r, "user_id");
        if (other.id == r.user.id) throw new ApiError(400, "Invalid user", "You cannot follow yourself");
        int state = r.requireInt("follow_state");
        if (state != 0 && state != 1) throw new ApiError(400, "Invalid field", "follow_state must be 0 or 1");
        String subscribed = r.param("is_subscribed");
        Map<String, Object> f = findFollow(r.user.id, other.id);
        if (state == 1) {
            if (f == null) follow(r.user, other);
            f = findFollow(r.user.id, other.id);
            if (subscribed != null) f.put("is_subscribed", "1".equals(subscribed) ? 1 : 0);
        } else if (f != null) {
            unfollow(f);
            f = null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("follow_state", state);
        out.put("is_subscribed", f == null ? 0 : f.get("is_subscribed"));
        return out;
    }

    private Object blockedUsers(Request r) throws ApiError {
        int page = r.page();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> b : store.select("blocks", x -> Store.same(x.get("user_id"), r.user.id))) {
            Store.User other = user(b.get("blocked_user_id"));
            if (other == null) continue;
            rows.add(blockJson(b, other));
        }
        return BackendServer.pageOf(rows, page, PAGE_SIZE, "items");
    }

    private Object blockUser(Request r) throws ApiError {
        Store.User other = existingUser(r, "block_user_id");
        if (other.id == r.user.id) throw new ApiError(400, "Invalid user", "You cannot block yourself");
        block(r.user, other);
        return BackendServer.success(true);
    }

    private Object unblockUser(Request r) throws ApiError {
        int other = r.requireInt("blocked_user_id");
        Map<String, Object> b = findBlock(r.user.id, other);
        if (b == null) throw new ApiError(404, "Not found", "This user is not blocked");
        synchronized (store) {
            store.table("blocks").remove(b);
        }
        return BackendServer.success(true);
    }

    /** Another user's profile, with whether the session's user blocks and follows them. */
    private Object profile(Request r) throws ApiError {
        Store.User other = existingUser(r, "user_id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user_id", other.id);
        for (String k : new String[] {"fname", "lname", "image", "about"}) out.put(k, other.profile.getOrDefault(k, ""));
        out.put("phone", other.profile.get("phone"));
        Map<String, Object> b = findBlock(r.user.id, other.id);
        out.put("owner_blocked_by_current_user", b == null ? null : blockJson(b, other));
        Map<String, Object> f = findFollow(r.user.id, other.id);
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("follow_state", f == null ? 0 : 1);
        follow.put("is_subscribed", f == null ? 0 : f.get("is_subscribed"));
        out.put("feed_following_user", follow);
        return out;
    }

    /** The user's points and referral code (made on first ask), and the gifts points buy. */
    private Object referralProfile(Request r) {
        Object code = r.user.profile.get("referral_code");
        if (code == null) {
            code = String.valueOf(r.user.profile.getOrDefault("fname", "ray")).replaceAll("[^A-Za-z]", "")
                    .toLowerCase(Locale.ROOT) + r.user.id;
            r.user.profile.put("referral_code", code);
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("points_balance", points(r.user));
        account.put("referral_code", code);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("account", account);
        out.put("benefits", store.table("gifts"));
        out.put("app_store_url", "https://apps.example.org/raylibrary");
        out.put("play_store_url", "https://play.example.org/raylibrary");
        return out;
    }

    private Object redeemGift(Request r) throws ApiError {
        int giftId = r.requireInt("gift_id");
        Map<String, Object> gift = store.find("gifts", g -> Store.same(g.get("id"), giftId));
        if (gift == null) throw new ApiError(404, "Not found", "No such gift");
        int price = Integer.parseInt(String.valueOf(gift.get("price_in_points")));
        synchronized (r.user) {
            if (points(r.user) < price) throw new ApiError(400, "Not enough points", "You don't have enough points for this gift");
            r.user.profile.put("points", points(r.user) - price);
        }
        Map<String, Object> redemption = new LinkedHashMap<>();
        redemption.put("user_id", r.user.id);
        redemption.put("gift_id", giftId);
        redemption.put("redeemed_at", Instant.now().toString());
        store.insert("redemptions", redemption);
        Map<String, Object> out = new LinkedHashMap<>(gift);
        out.put("redeemed_at", redemption.get("redeemed_at"));
        return out;
    }

    /** Newest redemption first. */
    private Object redeemedGifts(Request r) throws ApiError {
        int page = r.page();
        List<Object> rows = new ArrayList<>(redeemed(r.user));
        java.util.Collections.reverse(rows);
        return BackendServer.pageOf(rows, page, PAGE_SIZE, "items");
    }

    private Map<String, Object> blockJson(Map<String, Object> b, Store.User other) {
        Map<String, Object> blocked = new LinkedHashMap<>();
        blocked.put("fname", other.profile.getOrDefault("fname", ""));
        blocked.put("lname", other.profile.getOrDefault("lname", ""));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", b.get("id"));
        row.put("user_id", b.get("user_id"));
        row.put("blocked_user_id", b.get("blocked_user_id"));
        row.put("blocked_user", blocked);
        return row;
    }

    private void unfollow(Map<String, Object> f) {
        synchronized (store) {
            store.table("follows").remove(f);
        }
        recount(user(f.get("follower_id")));
        recount(user(f.get("followee_id")));
    }

    /** Keeps the counts that the user's JSON carries (AccountRoutes.userJson) in step with the follows. */
    private void recount(Store.User u) {
        if (u == null) return;
        u.profile.put("followers_count", store.select("follows", x -> Store.same(x.get("followee_id"), u.id)).size());
        u.profile.put("followees_count", store.select("follows", x -> Store.same(x.get("follower_id"), u.id)).size());
    }

    private Map<String, Object> findFollow(int follower, int followee) {
        return store.find("follows", x -> Store.same(x.get("follower_id"), follower) && Store.same(x.get("followee_id"), followee));
    }

    private Map<String, Object> findBlock(int user, int other) {
        return store.find("blocks", x -> Store.same(x.get("user_id"), user) && Store.same(x.get("blocked_user_id"), other));
    }

    private Store.User user(Object id) {
        try {
            return store.users.get(Integer.parseInt(String.valueOf(id)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Store.User existingUser(Request r, String param) throws ApiError {
        Store.User u = store.users.get(r.requireInt(param));
        if (u == null) throw new ApiError(404, "Not found", "No such user");
        return u;
    }

    private static String name(Store.User u) {
        return (u.profile.getOrDefault("fname", "") + " " + u.profile.getOrDefault("lname", "")).trim();
    }

    private static boolean matches(String name, String search) {
        return search == null || search.trim().isEmpty()
                || name.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }
}
