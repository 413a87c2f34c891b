// Stand-in for the app's backend REST server: recent activity, the feed (posts, votes and likes, voice notes) and
// feed moderation of posts.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Posts ("posts") belong to a community and are listed newest first, ten a page, leaving out posts newer than the
 * list's "ending" time, those the reader reported and those of users the reader blocked. Votes ("votes") are one per
 * user and item (or comment of an item); a post's score is their sum. Whom the reader follows or blocks ("follows",
 * "blocks", which MoreRoutes keeps) decides what the feed shows.
 */
public final class FeedRoutes {
    private static final String P = "/api/v1/";
    static final int PAGE_SIZE = 10;
    private static final int LIKES_PAGE_SIZE = 20;
    private static final Map<BackendServer, FeedRoutes> BY_SERVER = new java.util.concurrent.ConcurrentHashMap<>();
    private final Store store;

    private FeedRoutes(Store store) {
        this.store = store;
    }

    /** The feed area of the given server, for setting up its data. */
    public static FeedRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static FeedRoutes register(BackendServer s) {
        FeedRoutes f = new FeedRoutes(s.store);
        BY_SERVER.put(s, f);
        s.on("GET", P + "Activity/GetActivity", true, f::activity);
        s.on("GET", P + "Feed/GetThreadedPosts", true, r -> f.posts(r, false));
        s.on("GET", P + "Feed/GetFolloweesFeed", true, r -> f.posts(r, true));
        s.on("POST", P + "Feed/CreatePost", true, f::createPost);
        s.on("POST", P + "Feed/UpdatePost", true, f::updatePost);
        s.on("POST", P + "Feed/DeletePost", true, f::deletePost);
        s.on("POST", P + "Feed/Vote", true, f::vote);
        s.on("GET", P + "Feed/GetUpvotes", true, f::upvotes);
        s.on("GET", P + "Feed/GetFeedAudioFile", true, f::audioFile);
        s.on("POST", P + "FeedModeration/DeletePost", true, r -> f.moderate(r, "deleted"));
        s.on("POST", P + "FeedModeration/LockPost", true, r -> f.moderate(r, "is_locked"));
        s.on("POST", P + "FeedModeration/BlurPost", true, r -> f.moderate(r, "is_blurred"));
        s.on("POST", P + "FeedModeration/SendTrendingNotification", true, r -> f.moderate(r, "trending_notification_sent"));
        return f;
    }

    // ---- the server's side, for setting up data ----

    /** A post the user wrote earlier in the community; postedAt in seconds since 1970, as the app reads it. */
    public Map<String, Object> addPost(Store.User author, int domainId, String body, long postedAt) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("domain_id", String.valueOf(domainId));
        post.put("user_id", author.id);
        post.put("body", body);
        post.put("posted_at", postedAt);
        post.put("updated_at", postedAt);
        post.put("state", 2);
        post.put("is_locked", false);
        post.put("is_blurred", false);
        post.put("trending_notification_sent", false);
        post.put("deleted", false);
        return store.insert("posts", post);
    }

    /** Removes every post and the votes on them: the community's feed starts empty. */
    public void removeAllPosts() {
        synchronized (store) {
            List<Map<String, Object>> posts = store.table("posts");
            store.table("votes").removeIf(v -> posts.stream().anyMatch(p -> Store.same(p.get("id"), v.get("item_id"))));
            posts.clear();
        }
    }

    /** Attaches an event or news item ("event" or "news": {id, title, description, ...}) to the post. */
    public void attach(Map<String, Object> post, String kind, Map<String, Object> item) {
        item.putIfAbsent("id", store.nextId());
        post.put(kind, item);
        post.put(kind + "_id", item.get("id"));
    }

    /** The user's vote on an item (commentId null: the item itself), as Vote stores it. */
    public void castVote(Store.User voter, int itemId, Integer commentId, int vote) {
        synchronized (store) {
            store.table("votes").removeIf(v -> Store.same(v.get("user_id"), voter.id) && Store.same(v.get("item_id"), itemId)
                    && Store.same(v.get("thread_comment_id"), commentId == null ? 0 : commentId));
            if (vote != 0) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("user_id", voter.id);
                v.put("item_id", itemId);
                v.put("thread_comment_id", commentId == null ? 0 : commentId);
                v.put("vote", vote);
                store.insert("votes", v);
            }
        }
    }

    /** The sum of the votes on an item (commentId null: the item itself). */
    public int score(int itemId, Integer commentId) {
        int sum = 0;
        for (Map<String, Object> v : votesOn(itemId, commentId)) sum += ((Number) v.get("vote")).intValue();
        return sum;
    }

    /** An entry of the user's recent activity: type says what itemId is (e.g. 30 a visit); time null while ongoing. */
    public Map<String, Object> addActivity(Store.User user, int type, int itemId, String title, int featureId, String time) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", user.id);
        a.put("type", type);
        a.put("item_id", itemId);
        a.put("title", title);
        a.put("feature_id", featureId);
        a.put("time", time);
        return store.insert("activity", a);
    }

    /**
     * A voice note recorded on an item (or a comment of it): a mono 16-bit 8 kHz WAV of the given length, kept under
     * its file name as an upload would be; returns the audio as the app reads it ({id, item_id, thread_comment_id,
     * file_name, duration}).
     */
    public Map<String, Object> addVoiceNote(int itemId, Integer commentId, String fileName, int seconds) {
        Map<String, Object> audio = new LinkedHashMap<>();
        audio.put("item_id", itemId);
        audio.put("thread_comment_id", commentId);
        audio.put("file_name", fileName);
        audio.put("duration", seconds);
        audio.put("bytes", wav(seconds));
        store.insert("audio_files", audio);
        Map<String, Object> shown = new LinkedHashMap<>(audio);
        shown.remove("bytes");
        return shown;
    }

    /** Silence in WAV form: a 44-byte header and seconds * 8000 samples. */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int dataSize = seconds * rate * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataSize);
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + dataSize, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes());
        le(out, dataSize, 4);
        out.writeBytes(new byte[dataSize]);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((value >> (8 * i)) & 0xff);
    }

    // ---- recent activity ----

    private Object activity(Request r) throws ApiError {
        List<Map<String, Object>> mine = store.select("activity", a -> Store.same(a.get("user_id"), r.user.id));
        if (r.param("id") != null) {
            int id = r.requireInt("id");
            for (Map<String, Object> a : mine) if (Store.same(a.get("id"), id)) return recentJson(a);
            throw new ApiError(404, "Not found", "No such activity");
        }
        // Ongoing ones first, then newest first (the API time format sorts as text).
        mine.sort(Comparator.comparing((Map<String, Object> a) -> a.get("time") != null)
                .thenComparing(a -> String.valueOf(a.get("time")), Comparator.reverseOrder()));
        int perPage = r.param("per_page") == null ? mine.size() : r.requireInt("per_page");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < Math.min(perPage, mine.size()); i++) items.add(recentJson(mine.get(i)));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", items);
        return body;
    }

    private static Map<String, Object> recentJson(Map<String, Object> a) {
        Map<String, Object> copy = new LinkedHashMap<>(a);
        copy.remove("user_id");
        return copy;
    }

    // ---- posts ----

    private Object posts(Request r, boolean followeesOnly) throws ApiError {
        String domainId = r.require("domain_id");
        if (r.param("id") != null) {
            Map<String, Object> post = livePost(r.requireInt("id"));
            return BackendServer.page("items", List.of(postJson(post, r.user)), false, 1);
        }
        int page = r.page();
        long ending = r.param("ending") == null ? Long.MAX_VALUE : Long.parseLong(r.require("ending"));
        boolean attached = "1".equals(r.param("include_attached_entities"));
        boolean newsOnly = "1".equals(r.param("news_only"));
        boolean eventsOnly = "1".equals(r.param("events_only"));
        String postedBy = r.param("posted_by");
        String search = r.param("value_search") == null ? null : r.param("value_search").toLowerCase();
        long since = r.param("date_range") == null ? 0 : System.currentTimeMillis() / 1000 - 86400L * r.requireInt("date_range");
        Predicate<Map<String, Object>> shown = p -> Store.same(p.get("domain_id"), domainId)
                && !Boolean.TRUE.equals(p.get("deleted"))
                && ((Number) p.get("posted_at")).longValue() <= ending
                && ((Number) p.get("posted_at")).longValue() >= since
                && (attached || (p.get("event") == null && p.get("news") == null))
                && (!newsOnly || p.get("news") != null)
                && (!eventsOnly || p.get("event") != null)
                && (postedBy == null || Store.same(p.get("user_id"), postedBy))
                && (search == null || String.valueOf(p.get("body")).toLowerCase().contains(search))
                && blocked(r.user.id, p.get("user_id")) == null
                && !CommentRoutes.reportedBy(store, p, r.user)
                && (!followeesOnly || following(r.user.id, p.get("user_id")));
        List<Map<String, Object>> all = store.select("posts", shown);
        Comparator<Map<String, Object>> order = Comparator.comparingLong(p -> -((Number) p.get("posted_at")).longValue());
        if ("1".equals(r.param("sort_by_upvotes"))) {
            order = Comparator.<Map<String, Object>>comparingInt(p -> -score(id(p), null)).thenComparing(order);
        } else if ("1".equals(r.param("sort_by_most_commented"))) {
            order = Comparator.<Map<String, Object>>comparingInt(p -> -commentsCount(id(p))).thenComparing(order);
        }
        all.sort(order);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(postJson(all.get(i), r.user));
        }
        return BackendServer.page("items", items, all.size() > page * PAGE_SIZE, page);
    }

    private static int id(Map<String, Object> record) {
        return ((Number) record.get("id")).intValue();
    }

    private Map<String, Object> livePost(int id) throws ApiError {
        Map<String, Object> post = store.find("posts", p -> Store.same(p.get("id"), id) && !Boolean.TRUE.equals(p.get("deleted")));
        if (post == null) throw new ApiError(404, "Not found", "This post no longer exists");
        return post;
    }

    private Map<String, Object> ownPost(Request r) throws ApiError {
        Map<String, Object> post = livePost(r.requireInt("id"));
        if (!Store.same(post.get("user_id"), r.user.id)) throw new ApiError(403, "Forbidden", "Only the author may change this post");
        return post;
    }

    private Object createPost(Request r) throws ApiError {
        String domainId = r.require("domain_id");
        String body = r.require("body").trim();
        Map<String, Object> post = addPost(r.user, Integer.parseInt(domainId), body, System.currentTimeMillis() / 1000);
        return postJson(post, r.user);
    }

    private Object updatePost(Request r) throws ApiError {
        Map<String, Object> post = ownPost(r);
        if (Boolean.TRUE.equals(post.get("is_locked"))) throw new ApiError(400, "Locked", "This post is locked");
        post.put("body", r.require("body").trim());
        post.put("updated_at", System.currentTimeMillis() / 1000);
        return postJson(post, r.user);
    }

    private Object deletePost(Request r) throws ApiError {
        ownPost(r).put("deleted", true);
        return BackendServer.success(true);
    }

    private int commentsCount(int itemId) {
        return store.select("thread_comments", c -> Store.same(c.get("item_id"), itemId) && !Boolean.TRUE.equals(c.get("is_deleted"))).size();
    }

    /** The post as the app's Feed reads it, for the given reader. */
    private Map<String, Object> postJson(Map<String, Object> post, Store.User reader) {
        int id = id(post);
        Store.User author = store.users.get(((Number) post.get("user_id")).intValue());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("domain_id", post.get("domain_id"));
        out.put("user_id", String.valueOf(post.get("user_id")));
        out.put("body", post.get("body"));
        out.put("posted_at", post.get("posted_at"));
        out.put("updated_at", post.get("updated_at"));
        out.put("state", post.get("state"));
        out.put("config", 0);
        out.put("is_locked", post.get("is_locked"));
        out.put("is_blurred", post.get("is_blurred"));
        out.put("score", score(id, null));
        out.put("children_count", commentsCount(id));
        out.put("user_vote", userVote(reader, id, null));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", author.id);
        user.put("full_name", fullName(author));
        user.put("image", author.profile.getOrDefault("image", ""));
        out.put("user", user);
        out.put("posted_by", postedBy(author, reader));
        for (String kind : new String[] {"event", "news"}) {
            out.put(kind + "_id", post.getOrDefault(kind + "_id", 0));
            out.put(kind, post.get(kind));
        }
        out.put("moderator_post", Boolean.TRUE.equals(author.profile.get("moderator")) || Store.same(author.profile.get("moderator"), 1));
        out.put("trending_notification_sent", post.get("trending_notification_sent"));
        out.put("medias", new ArrayList<>());
        return out;
    }

    private static String fullName(Store.User u) {
        return (u.profile.getOrDefault("fname", "") + " " + u.profile.getOrDefault("lname", "")).trim();
    }

    /** The user as a post's author or a like, with how the reader follows them. */
    private Map<String, Object> postedBy(Store.User u, Store.User reader) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_id", u.id);
        p.put("fname", u.profile.getOrDefault("fname", ""));
        p.put("lname", u.profile.getOrDefault("lname", ""));
        p.put("image", u.profile.getOrDefault("image", ""));
        p.put("fullname", fullName(u));
        p.put("feed_follow", follow(reader.id, u.id));
        return p;
    }

    // ---- votes ----

    private List<Map<String, Object>> votesOn(int itemId, Integer commentId) {
        int c = commentId == null ? 0 : commentId;
        return store.select("votes", v -> Store.same(v.get("item_id"), itemId) && Store.same(v.get("thread_comment_id"), c));
    }

    private Map<String, Object> userVote(Store.User reader, int itemId, Integer commentId) {
        for (Map<String, Object> v : votesOn(itemId, commentId)) {
            if (Store.same(v.get("user_id"), reader.id)) {
                Map<String, Object> vote = new LinkedHashMap<>();
                vote.put("vote", v.get("vote"));
                return vote;
            }
        }
        return null;
    }

    private Object vote(Request r) throws ApiError {
        int itemId = r.requireInt("item_id");
        int vote = r.requireInt("vote");
        if (vote < -1 || vote > 1) throw new ApiError(400, "Invalid field", "vote must be 1, 0 or -1");
        Integer commentId = r.param("thread_comment_id") == null ? null : r.requireInt("thread_comment_id");
        Map<String, Object> item = store.find("posts", p -> Store.same(p.get("id"), itemId) && !Boolean.TRUE.equals(p.get("deleted")));
        if (item == null) item = store.find("discussions", d -> Store.same(d.get("id"), itemId) && !Boolean.TRUE.equals(d.get("deleted")));
        if (item == null) throw new ApiError(404, "Not found", "This post no longer exists");
        if (Boolean.TRUE.equals(item.get("is_locked"))) throw new ApiError(400, "Locked", "This post is locked");
        Map<String, Object> comment = commentId == null ? null : store.find("thread_comments", c -> Store.same(c.get("id"), commentId)
                && Store.same(c.get("item_id"), itemId) && !Boolean.TRUE.equals(c.get("is_deleted")));
        if (commentId != null && comment == null) throw new ApiError(404, "Not found", "This comment no longer exists");
        castVote(r.user, itemId, commentId, vote);
        int score = score(itemId, commentId);
        // Comments and discussions keep their score as a field; a post's is counted when listed.
        Map<String, Object> voted = comment != null ? comment : item;
        if (voted.containsKey("score")) voted.put("score", score);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("score", score);
        return body;
    }

    private Object upvotes(Request r) throws ApiError {
        int itemId = livePostId(r.requireInt("id"));
        int page = r.page();
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> v : votesOn(itemId, null)) {
            Store.User u = store.users.get(((Number) v.get("user_id")).intValue());
            if (((Number) v.get("vote")).intValue() > 0 && u != null) users.add(postedBy(u, r.user));
        }
        return BackendServer.pageOf(users, page, LIKES_PAGE_SIZE, "items");
    }

    private int livePostId(int id) throws ApiError {
        return id(livePost(id));
    }

    // ---- voice notes ----

    private Object audioFile(Request r) throws ApiError {
        String name = r.require("file_name");
        String itemId = r.param("item_id");
        String commentId = r.param("thread_comment_id");
        Map<String, Object> audio = store.find("audio_files", a -> name.equals(a.get("file_name"))
                && (itemId == null || Store.same(a.get("item_id"), itemId))
                && (commentId == null || Store.same(a.get("thread_comment_id"), commentId)));
        if (audio == null) throw new ApiError(404, "Not found", "No such voice note");
        return audio.get("bytes");
    }

    // ---- following and blocking (MoreRoutes answers their paths) ----

    /** The reader's follow of the user as the app reads it ({id, follower_id, followee_id, follow_state, is_subscribed}), or null. */
    private Map<String, Object> follow(int followerId, int followeeId) {
        return store.find("follows", f -> Store.same(f.get("follower_id"), followerId) && Store.same(f.get("followee_id"), followeeId));
    }

    private boolean following(int followerId, Object followeeId) {
        Map<String, Object> f = follow(followerId, Integer.parseInt(String.valueOf(followeeId)));
        return f != null && Store.same(f.get("follow_state"), 1);
    }

    private Map<String, Object> blocked(int userId, Object blockedUserId) {
        return store.find("blocks", b -> Store.same(b.get("user_id"), userId) && Store.same(b.get("blocked_user_id"), blockedUserId));
    }

    // ---- moderation ----

    private void requireModerator(Request r) throws ApiError {
        Object m = r.user.profile.get("moderator");
        if (!(Boolean.TRUE.equals(m) || Store.same(m, 1))) throw new ApiError(403, "Forbidden", "Moderators only");
    }

    /** Sets the flag on the post; {success:false} when it was already set. */
    private Object moderate(Request r, String flag) throws ApiError {
        requireModerator(r);
        Map<String, Object> post = livePost(r.requireInt("item_id"));
        synchronized (store) {
            boolean wasSet = Boolean.TRUE.equals(post.get(flag));
            post.put(flag, true);
            if (flag.equals("deleted")) post.put("deleted_by", r.user.id);
            return BackendServer.success(!wasSet);
        }
    }
}
