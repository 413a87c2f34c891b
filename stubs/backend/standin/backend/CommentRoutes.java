// Stand-in for the app's backend REST server: threaded comments of posts and discussions, reports, discussions and their topics.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Comments are kept per item id (a feed post or a discussion); a deleted one stays in its thread, emptied. A
 * discussion or post the user reported leaves that user's lists.
 */
public final class CommentRoutes {
    private static final String T = "/api/v1/Threads/";
    private static final String F = "/api/v1/Feed/";
    /** Discussions and topics per page. */
    static final int PER_PAGE = 10;
    private final Store store;

    private CommentRoutes(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        CommentRoutes c = new CommentRoutes(s.store);
        s.on("GET", T + "GetThreadComments", true, c::threadComments);
        s.on("POST", T + "AddThreadComment", true, c::addComment);
        s.on("POST", T + "EditThreadComment", true, c::editComment);
        s.on("POST", T + "DeleteThreadComment", true, c::deleteComment);
        s.on("GET", T + "GetSingleThreadComment", true, c::singleComment);
        s.on("GET", T + "GetNewThreadComments", true, c::newComments);
        s.on("POST", "/api/v1/FeedModeration/DeleteComment", true, c::modDeleteComment);
        s.on("POST", F + "Report", true, c::report);
        s.on("GET", F + "GetDiscussions", true, c::discussions);
        s.on("GET", F + "GetTopics", true, c::topics);
        s.on("POST", F + "CreateDiscussion", true, c::createDiscussion);
        s.on("POST", F + "UpdateDiscussion", true, c::updateDiscussion);
        s.on("POST", F + "DeleteDiscussion", true, c::deleteDiscussion);
        for (String[] t : new String[][] {{"General", "Anything about life in the community"},
                {"Maintenance", "Repairs and building works"}, {"Events", "Meet-ups and celebrations"}}) {
            addTopic(s.store, t[0], t[1]);
        }
    }

    // <editor-fold desc="Server-side data (as earlier requests would have left it)">

    public static Map<String, Object> addTopic(Store store, String name, String about) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("image_url", "");
        t.put("name", name);
        t.put("about", about);
        t.put("rules", "");
        return store.insert("discussion_topics", t);
    }

    /** A discussion the author started at postedAt (seconds). */
    public static Map<String, Object> addDiscussion(Store store, Store.User author, int topicId, String title, String body, long postedAt) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_id", author.id);
        d.put("title", title);
        d.put("body", body);
        d.put("state", 1);
        d.put("posted_at", postedAt);
        d.put("topic_id", topicId);
        d.put("score", 0);
        d.put("moderator_post", false);
        d.put("is_locked", false);
        d.put("trending_notification_sent", false);
        d.put("audio", null);
        return store.insert("discussions", d);
    }

    /** A comment on the item, or a reply to parentId. */
    public static Map<String, Object> addComment(Store store, Store.User author, int itemId, Integer parentId, String content) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("item_id", itemId);
        c.put("parent_id", parentId);
        c.put("user_id", author.id);
        c.put("content", content);
        c.put("created_at", System.currentTimeMillis() / 1000);
        c.put("is_edited", false);
        c.put("is_deleted", false);
        c.put("deleted_by", null);
        c.put("moderator_comment", false);
        c.put("score", 0);
        c.put("audio", null);
        return store.insert("thread_comments", c);
    }

    public static Map<String, Object> comment(Store store, int id) {
        return store.find("thread_comments", x -> Store.same(x.get("id"), id));
    }

    public static Map<String, Object> discussion(Store store, int id) {
        return store.find("discussions", x -> Store.same(x.get("id"), id));
    }

    // </editor-fold>

    // <editor-fold desc="Threads">

    private List<Map<String, Object>> children(int itemId, Integer parentId) {
        List<Map<String, Object>> out = store.select("thread_comments",
                x -> Store.same(x.get("item_id"), itemId) && (parentId == null ? x.get("parent_id") == null
                        : Store.same(x.get("parent_id"), parentId)));
        // Comments on the item newest first, replies in the order they were written.
        Comparator<Map<String, Object>> byId = Comparator.comparingInt(x -> (Integer) x.get("id"));
        out.sort(parentId == null ? byId.reversed() : byId);
        return out;
    }

    /** The comment as the app reads it, with its replies nested for `depth` more levels. */
    private Map<String, Object> commentJson(Map<String, Object> c, int depth) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        int userId = (Integer) c.get("user_id");
        out.put("user_id", String.valueOf(userId));
        out.put("posted_by", postedBy(userId));
        List<Map<String, Object>> replies = children((Integer) c.get("item_id"), (Integer) c.get("id"));
        out.put("children_count", replies.size());
        List<Map<String, Object>> nested = new ArrayList<>();
        if (depth > 0) for (Map<String, Object> r : replies) nested.add(commentJson(r, depth - 1));
        out.put("comments", nested);
        return out;
    }

    private Map<String, Object> postedBy(int userId) {
        Store.User u = store.users.get(userId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_id", userId);
        String fname = u == null ? "" : String.valueOf(u.profile.getOrDefault("fname", ""));
        String lname = u == null ? "" : String.valueOf(u.profile.getOrDefault("lname", ""));
        p.put("fname", fname);
        p.put("lname", lname);
        p.put("image", u == null ? "" : u.profile.getOrDefault("image", ""));
        p.put("fullname", (fname + " " + lname).trim());
        return p;
    }

    private Object threadComments(Request r) throws ApiError {
        int itemId = r.requireInt("item_id");
        int depth = r.param("depth") == null ? 0 : r.requireInt("depth");
        int page = r.param("page") == null ? 1 : r.requireInt("page");
        int perPage = r.param("per_page") == null ? 20 : r.requireInt("per_page");
        if (page < 1 || perPage < 1) throw new ApiError(400, "Invalid field", "page and per_page start at 1");
        Integer parentId = r.param("parent_id") == null ? null : r.requireInt("parent_id");
        List<Map<String, Object>> all = children(itemId, parentId);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            items.add(commentJson(all.get(i), depth));
        }
        return BackendServer.page("items", items, all.size() > page * perPage, page);
    }

    private Object addComment(Request r) throws ApiError {
        Map<String, byte[]> files = readMultipart(r);
        int itemId = r.requireInt("item_id");
        Map<String, Object> d = discussion(store, itemId);
        if (d != null && Boolean.TRUE.equals(d.get("is_locked"))) throw new ApiError(403, "Locked", "This post is locked");
        Integer parentId = null;
        if (r.param("parent_id") != null) {
            int pid = r.requireInt("parent_id");
            Map<String, Object> parent = comment(store, pid);
            if (parent == null || !Store.same(parent.get("item_id"), itemId)) {
                throw new ApiError(404, "Not found", "No such comment to reply to");
            }
            parentId = pid;
        }
        String content = r.param("content");
        byte[] audio = files.get("audio_file");
        if ((content == null || content.trim().isEmpty()) && audio == null) {
            throw new ApiError(400, "Empty comment", "Write a comment or record a voice note");
        }
        Map<String, Object> c = addComment(store, r.user, itemId, parentId, content);
        if (audio != null) c.put("audio", keepAudio(r, itemId, (Integer) c.get("id"), audio));
        return commentJson(c, 0);
    }

    /** Stores the voice note's bytes under a new file name (table "audio_files") and returns the audio the app reads. */
    private Map<String, Object> keepAudio(Request r, int itemId, Integer commentId, byte[] bytes) throws ApiError {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("item_id", itemId);
        file.put("thread_comment_id", commentId);
        file.put("bytes", bytes);
        store.insert("audio_files", file);
        file.put("file_name", "voice_" + file.get("id") + ".m4a");
        Map<String, Object> audio = new LinkedHashMap<>();
        audio.put("id", file.get("id"));
        audio.put("item_id", itemId);
        audio.put("thread_comment_id", commentId);
        audio.put("file_name", file.get("file_name"));
        audio.put("duration", r.param("duration") == null ? 0 : r.requireInt("duration"));
        return audio;
    }

    /** The user's own comment, not yet deleted. */
    private Map<String, Object> ownComment(Request r, int id) throws ApiError {
        Map<String, Object> c = comment(store, id);
        if (c == null || Boolean.TRUE.equals(c.get("is_deleted"))) throw new ApiError(404, "Not found", "No such comment");
        if (!Store.same(c.get("user_id"), r.user.id)) throw new ApiError(403, "Forbidden", "Not your comment");
        return c;
    }

    private Object editComment(Request r) throws ApiError {
        Map<String, byte[]> files = readMultipart(r);
        Map<String, Object> c = ownComment(r, r.requireInt("id"));
        String content = r.param("content");
        byte[] audio = files.get("audio_file");
        // "audio" names the voice note kept from before; without it and without a new one the comment has none.
        String kept = r.param("audio");
        boolean keeps = kept != null && !kept.equals("null") && c.get("audio") != null;
        if ((content == null || content.trim().isEmpty()) && audio == null && !keeps) {
            throw new ApiError(400, "Empty comment", "Write a comment or record a voice note");
        }
        c.put("content", content);
        c.put("is_edited", true);
        if (audio != null) {
            c.put("audio", keepAudio(r, (Integer) c.get("item_id"), (Integer) c.get("id"), audio));
        } else if (!keeps) {
            c.put("audio", null);
        }
        return commentJson(c, 0);
    }

    private static void empty(Map<String, Object> c, int deletedBy) {
        c.put("is_deleted", true);
        c.put("deleted_by", deletedBy);
        c.put("content", null);
        c.put("audio", null);
    }

    private Object deleteComment(Request r) throws ApiError {
        empty(ownComment(r, r.requireInt("id")), r.user.id);
        return BackendServer.success(true);
    }

    /** Moderators (per the settings the features sync sends) delete any comment of the item. */
    private Object modDeleteComment(Request r) throws ApiError {
        if (!Store.same(r.user.profile.get("moderator"), 1)) throw new ApiError(403, "Forbidden", "Not a moderator");
        int itemId = r.requireInt("item_id");
        Map<String, Object> c = comment(store, r.requireInt("thread_comment_id"));
        if (c == null || !Store.same(c.get("item_id"), itemId)) throw new ApiError(404, "Not found", "No such comment");
        empty(c, r.user.id);
        return BackendServer.success(true);
    }

    private Object singleComment(Request r) throws ApiError {
        int itemId = r.requireInt("item_id");
        Map<String, Object> c = comment(store, r.requireInt("thread_comment_id"));
        if (c == null || !Store.same(c.get("item_id"), itemId)) throw new ApiError(404, "Not found", "No such comment");
        return commentJson(c, 3);
    }

    /** The item's comments written after "to" (seconds), oldest first. */
    private Object newComments(Request r) throws ApiError {
        int itemId = r.requireInt("item_id");
        long to;
        try {
            to = Long.parseLong(r.require("to"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid field", "to must be a time in seconds");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.select("thread_comments", x -> Store.same(x.get("item_id"), itemId))) {
            if (((Number) c.get("created_at")).longValue() > to) out.add(commentJson(c, 0));
        }
        return out;
    }

    // </editor-fold>

    /** A report of an item, or of one of its comments, with the reporter's reason; the answer has no body. */
    private Object report(Request r) throws ApiError {
        int itemId = r.requireInt("item_id");
        String reason = r.require("reason");
        Integer commentId = null;
        if (r.param("thread_comment_id") != null) {
            commentId = r.requireInt("thread_comment_id");
            Map<String, Object> c = comment(store, commentId);
            if (c == null || !Store.same(c.get("item_id"), itemId)) throw new ApiError(404, "Not found", "No such comment");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("user_id", r.user.id);
        report.put("item_id", itemId);
        report.put("thread_comment_id", commentId);
        report.put("reason", reason);
        store.insert("reports", report);
        return "";
    }

    // <editor-fold desc="Discussions">

    private Map<String, Object> discussionJson(Map<String, Object> d) {
        Map<String, Object> out = new LinkedHashMap<>(d);
        int userId = (Integer) d.get("user_id");
        out.put("user_id", String.valueOf(userId));
        out.put("posted_by", postedBy(userId));
        out.put("topic", store.find("discussion_topics", t -> Store.same(t.get("id"), d.get("topic_id"))));
        out.put("children_count", commentCount(d));
        return out;
    }

    private int commentCount(Map<String, Object> d) {
        return store.select("thread_comments", c -> Store.same(c.get("item_id"), d.get("id"))).size();
    }

    /** Whether the user reported the item (a discussion or a feed post) itself. */
    static boolean reportedBy(Store store, Map<String, Object> d, Store.User user) {
        return store.find("reports", x -> Store.same(x.get("item_id"), d.get("id")) && x.get("thread_comment_id") == null
                && Store.same(x.get("user_id"), user.id)) != null;
    }

    private Object discussions(Request r) throws ApiError {
        if (r.param("id") != null) {
            int id = r.requireInt("id");
            List<Map<String, Object>> one = new ArrayList<>();
            Map<String, Object> d = discussion(store, id);
            if (d != null) one.add(discussionJson(d));
            return BackendServer.page("items", one, false, 1);
        }
        int page = r.page();
        long ending = r.param("ending") == null ? Long.MAX_VALUE : Long.parseLong(r.param("ending"));
        String topic = r.param("topic_id");
        long since = r.param("date_range") == null ? 0
                : System.currentTimeMillis() / 1000 - 86400L * r.requireInt("date_range");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> d : store.table("discussions")) {
            long postedAt = ((Number) d.get("posted_at")).longValue();
            if (postedAt > ending || postedAt < since || reportedBy(store, d, r.user)) continue;
            if (topic != null && !Store.same(d.get("topic_id"), topic)) continue;
            all.add(discussionJson(d));
        }
        Comparator<Map<String, Object>> order = Comparator.comparingLong(d -> -((Number) d.get("posted_at")).longValue());
        if ("1".equals(r.param("sort_by_upvotes"))) {
            order = Comparator.<Map<String, Object>>comparingInt(d -> -((Number) d.get("score")).intValue()).thenComparing(order);
        } else if ("1".equals(r.param("sort_by_most_commented"))) {
            order = Comparator.<Map<String, Object>>comparingInt(d -> -((Number) d.get("children_count")).intValue()).thenComparing(order);
        }
        all.sort(order);
        return BackendServer.pageOf(all, page, PER_PAGE, "items");
    }

    private Object topics(Request r) throws ApiError {
        int page = r.page();
        String search = r.param("search_value") == null ? "" : r.param("search_value").trim().toLowerCase();
        List<Map<String, Object>> all = store.select("discussion_topics",
                t -> String.valueOf(t.get("name")).toLowerCase().contains(search));
        return BackendServer.pageOf(all, page, PER_PAGE, "items");
    }

    private Object createDiscussion(Request r) throws ApiError {
        Map<String, byte[]> files = readMultipart(r);
        int topicId = r.requireInt("topic_id");
        if (store.find("discussion_topics", t -> Store.same(t.get("id"), topicId)) == null) {
            throw new ApiError(404, "Not found", "No such topic");
        }
        Map<String, Object> d = addDiscussion(store, r.user, topicId, r.require("title").trim(), r.require("body").trim(),
                System.currentTimeMillis() / 1000);
        if (files.get("file") != null) d.put("audio", keepAudio(r, (Integer) d.get("id"), null, files.get("file")));
        return discussionJson(d);
    }

    private Map<String, Object> ownDiscussion(Request r, int id) throws ApiError {
        Map<String, Object> d = discussion(store, id);
        if (d == null) throw new ApiError(404, "Not found", "No such discussion");
        if (!Store.same(d.get("user_id"), r.user.id)) throw new ApiError(403, "Forbidden", "Not your discussion");
        return d;
    }

    /** The text and voice note change; the title and topic stay as started. */
    private Object updateDiscussion(Request r) throws ApiError {
        Map<String, byte[]> files = readMultipart(r);
        Map<String, Object> d = ownDiscussion(r, r.requireInt("id"));
        d.put("body", r.require("body").trim());
        String kept = r.param("audio");
        if (files.get("file") != null) {
            d.put("audio", keepAudio(r, (Integer) d.get("id"), null, files.get("file")));
        } else if (kept == null || kept.equals("null")) {
            d.put("audio", null);
        }
        return discussionJson(d);
    }

    private Object deleteDiscussion(Request r) throws ApiError {
        Map<String, Object> d = ownDiscussion(r, r.requireInt("id"));
        store.table("discussions").remove(d);
        store.table("thread_comments").removeIf(c -> Store.same(c.get("item_id"), d.get("id")));
        return BackendServer.success(true);
    }

    // </editor-fold>

    /**
     * Reads a multipart/form-data body: its text parts join the request's fields (read with param), its file parts
     * come back by name.
     */
    static Map<String, byte[]> readMultipart(Request r) throws ApiError {
        Map<String, byte[]> files = new LinkedHashMap<>();
        int b = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/") || b < 0) return files;
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) throw new ApiError(400, "Bad request", "A form part has no name");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                r.json.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return files;
    }
}
