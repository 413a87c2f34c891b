// Stand-in for the app's backend REST server: forms and requests (form categories, a form's fields, submitted forms).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/**
 * Each form belongs to a category of one community feature and has its dynamic fields and the users who receive
 * what is sent with it. A submission keeps its sender, the user it was sent on behalf of, the filled fields, its
 * case (0 new, 1 confirmed, 2 archived, 3 canceled, 5 reopened) and comments; the lists are newest first.
 */
public final class FormRoutes {
    private static final String V3 = "/api/v3/Forms/";
    /** Submitted forms in one page of the forms lists. */
    public static final int PAGE_SIZE = 10;
    private static final String[] STATUS = {"Pending", "In progress", "Done", "Declined", "", "Reopened"};
    private final Store store;

    private FormRoutes(Store store) {
        this.store = store;
    }

    static FormRoutes register(BackendServer s) {
        FormRoutes f = new FormRoutes(s.store);
        Map<String, Object> maintenance = f.addCategory(1, "forms", "Maintenance");
        f.addForm(maintenance, "Repair request", field("Description", "text", true),
                field("Preferred date", "date", false), field("Area", "dropdown", false, "Kitchen", "Bathroom", "Other"));
        f.addForm(f.addCategory(1, "forms", "Services"), "Parking permit", field("Plate number", "text", true));
        s.on("GET", "/api/v2/Forms/GetAllSubmissions", true, f::allSubmissions);
        s.on("GET", V3 + "GetCategories", true, f::categories);
        s.on("GET", V3 + "GetSubmittedList", true, f::submittedList);
        s.on("GET", V3 + "GetSubmittedFormById", true, f::submittedForm);
        s.on("GET", V3 + "GetFormFields", true, f::formFields);
        s.on("POST", V3 + "SubmitForm", true, f::submit);
        return f;
    }

    /** A dynamic field: type text, number, date or dropdown (with its options). */
    public static Map<String, Object> field(String name, String type, boolean required, String... options) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("name", name);
        field.put("type", type);
        field.put("is_required", required);
        field.put("options", Arrays.asList(options));
        return field;
    }

    /** Adds a form category to the community's feature with that key. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> addCategory(int domainId, String featureName, String title) {
        Map<String, Object> domain = store.find("domains", d -> Store.same(d.get("id"), domainId));
        Object featureId = null;
        for (Map<String, Object> f : (List<Map<String, Object>>) domain.get("features")) {
            if (featureName.equals(f.get("name"))) featureId = f.get("id");
        }
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("domain_id", domainId);
        category.put("feature_id", String.valueOf(featureId));
        category.put("feature_name", featureName);
        category.put("title", title);
        return store.insert("form_categories", category);
    }

    /** Adds a form with these fields to the category; nobody receives it yet. */
    @SafeVarargs
    public final Map<String, Object> addForm(Map<String, Object> category, String name, Map<String, Object>... fields) {
        Map<String, Object> form = new LinkedHashMap<>();
        for (String key : new String[] {"domain_id", "feature_id", "feature_name"}) form.put(key, category.get(key));
        form.put("category_id", category.get("id"));
        form.put("name", name);
        form.put("description", "");
        form.put("image_url", "");
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> f : fields) {
            Map<String, Object> copy = new LinkedHashMap<>(f);
            copy.put("id", "field" + store.nextId());
            copies.add(copy);
        }
        form.put("fields", copies);
        form.put("receivers", new ArrayList<Integer>());
        return store.insert("forms", form);
    }

    /** The community feature's form with that name, or null. */
    public Map<String, Object> form(int domainId, String featureName, String name) {
        return store.find("forms", f -> Store.same(f.get("domain_id"), domainId)
                && featureName.equals(f.get("feature_name")) && name.equals(f.get("name")));
    }

    /** The user receives (manages) what is sent with the form. */
    @SuppressWarnings("unchecked")
    public void addReceiver(Map<String, Object> form, Store.User user) {
        synchronized (store) {
            ((List<Integer>) form.get("receivers")).add(user.id);
        }
    }

    /** A form the sender filled earlier (as SubmitForm stores it), with the values in field order. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> submit(Map<String, Object> form, Store.User sender, Store.User behalfOf, String... values) {
        List<Map<String, Object>> fields = (List<Map<String, Object>>) form.get("fields");
        List<Map<String, Object>> filled = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("title", fields.get(i).get("name"));
            value.put("value", i < values.length ? values[i] : "");
            filled.add(value);
        }
        Map<String, Object> submission = new LinkedHashMap<>();
        for (String key : new String[] {"domain_id", "feature_id", "feature_name", "category_id"}) {
            submission.put(key, form.get(key));
        }
        submission.put("form_id", form.get("id"));
        submission.put("user_id", sender.id);
        submission.put("behalf_of_user_id", behalfOf == null ? null : behalfOf.id);
        submission.put("task_title", form.get("name"));
        submission.put("task_time", System.currentTimeMillis() / 1000);
        submission.put("fields", filled);
        submission.put("comments", new ArrayList<Map<String, Object>>());
        setCase(submission, 0);
        return store.insert("form_submissions", submission);
    }

    /** The community's answer: the submission's new case, with its status; case 2 archives it. */
    public void setCase(Map<String, Object> submission, int formCase) {
        synchronized (store) {
            submission.put("case", formCase);
            submission.put("status", STATUS[formCase]);
            submission.put("archive_date", formCase == 2 ? System.currentTimeMillis() / 1000 : 0);
        }
    }

    /** A comment on the submission; it is new to everyone else until they open the form. */
    @SuppressWarnings("unchecked")
    public void comment(Map<String, Object> submission, Store.User writer, String text) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", store.nextId());
        comment.put("comment", text);
        comment.put("user_id", writer.id);
        comment.put("time", System.currentTimeMillis() / 1000);
        comment.put("read_by", new ArrayList<>(List.of(writer.id)));
        synchronized (store) {
            ((List<Map<String, Object>>) submission.get("comments")).add(comment);
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean receives(Map<String, Object> form, Store.User user) {
        return form != null && ((List<Integer>) form.get("receivers")).contains(user.id);
    }

    private static boolean sentBy(Map<String, Object> submission, Store.User user) {
        return Store.same(submission.get("user_id"), user.id) || Store.same(submission.get("behalf_of_user_id"), user.id);
    }

    private Map<String, Object> formOf(Map<String, Object> submission) {
        return store.find("forms", f -> Store.same(f.get("id"), submission.get("form_id")));
    }

    private String fullName(Object userId) {
        Store.User u = userId == null ? null : store.users.get(Integer.parseInt(String.valueOf(userId)));
        return u == null ? "" : String.valueOf(((Map<?, ?>) AccountRoutes.userJson(u).get("profile")).get("fullname"));
    }

    /** The page, which the form requests always name. */
    private static int page(Request r) throws ApiError {
        r.require("page");
        return r.page();
    }

    /** The user's submissions in the community, newest first. */
    private List<Map<String, Object>> newestFirst(Request r, java.util.function.Predicate<Map<String, Object>> test) {
        String domainId = r.param("domain_id");
        List<Map<String, Object>> out = store.select("form_submissions", x -> Store.same(x.get("domain_id"), domainId) && test.test(x));
        out.sort((a, b) -> Integer.compare((Integer) b.get("id"), (Integer) a.get("id")));
        return out;
    }

    @SuppressWarnings("unchecked")
    private int newComments(Map<String, Object> submission, Store.User user) {
        int count = 0;
        for (Map<String, Object> c : (List<Map<String, Object>>) submission.get("comments")) {
            if (!((List<Integer>) c.get("read_by")).contains(user.id)) count++;
        }
        return count;
    }

    private Object allSubmissions(Request r) throws ApiError {
        if (!Store.same(r.param("user_id"), r.user.id)) throw new ApiError(403, "Forbidden", "Not your requests");
        int perPage = r.requireInt("per_page");
        if (perPage < 1) throw new ApiError(400, "Invalid field", "per_page must be at least 1");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> s : newestFirst(r, x -> sentBy(x, r.user))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(s.get("id")));
            for (String key : new String[] {"task_title", "task_time", "archive_date", "case", "status"}) item.put(key, s.get(key));
            item.put("new_comments", newComments(s, r.user));
            Map<String, Object> form = new LinkedHashMap<>();
            form.put("feature_id", s.get("feature_id"));
            form.put("feature_name", s.get("feature_name"));
            item.put("form", form);
            item.put("user", AccountRoutes.userJson(store.users.get((Integer) s.get("user_id"))));
            Object behalf = s.get("behalf_of_user_id");
            item.put("behalf_of_user", behalf == null ? null : AccountRoutes.userJson(store.users.get((Integer) behalf)));
            items.add(item);
        }
        return BackendServer.response(BackendServer.pageOf(items, page(r), perPage, "submissions"));
    }

    /** A form as a category lists it (without its fields and receivers). */
    private static Map<String, Object> formItem(Map<String, Object> form) {
        Map<String, Object> item = new LinkedHashMap<>(form);
        item.remove("fields");
        item.remove("receivers");
        return item;
    }

    private Object categories(Request r) throws ApiError {
        String featureId = r.require("feature_id");
        String domainId = r.param("domain_id");
        String search = r.param("search") == null ? "" : r.param("search").trim().toLowerCase();
        List<Map<String, Object>> categories = new ArrayList<>();
        boolean hasReceiver = false;
        for (Map<String, Object> c : store.select("form_categories",
                x -> Store.same(x.get("domain_id"), domainId) && Store.same(x.get("feature_id"), featureId))) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> form : store.select("forms", x -> Store.same(x.get("category_id"), c.get("id")))) {
                hasReceiver |= receives(form, r.user);
                if (String.valueOf(form.get("name")).toLowerCase().contains(search)) items.add(formItem(form));
            }
            if (!search.isEmpty() && items.isEmpty()) continue;
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", c.get("id"));
            category.put("title", c.get("title"));
            category.put("subtitle", "");
            category.put("items", items);
            categories.add(category);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("categories", categories);
        body.put("count", newestFirst(r, x -> Store.same(x.get("feature_id"), featureId)
                && Store.same(x.get("user_id"), r.user.id) && !Store.same(x.get("case"), 2)).size());
        body.put("has_receiver", hasReceiver ? 1 : 0);
        body.put("next_view_title", "My submitted forms");
        body.put("no_content_text", search.isEmpty() ? "No forms yet" : "No forms match your search");
        return BackendServer.response(body);
    }

    /** A submitted form as the lists show it; received ones name their sender. */
    private Map<String, Object> listed(Map<String, Object> s, boolean received) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[] {"id", "task_title", "task_time", "case", "status", "user_id", "domain_id", "archive_date"}) {
            item.put(key, s.get(key));
        }
        item.put("type", received ? 1 : 0);
        item.put("receiver_as", 0);
        item.put("name_user", fullName(s.get("user_id")));
        item.put("behalf_user_name", fullName(s.get("behalf_of_user_id")));
        Map<String, Object> category = store.find("form_categories", c -> Store.same(c.get("id"), s.get("category_id")));
        item.put("category_name", category == null ? "" : category.get("title"));
        return item;
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> s, String search) {
        StringBuilder text = new StringBuilder(String.valueOf(s.get("task_title")));
        for (Map<String, Object> f : (List<Map<String, Object>>) s.get("fields")) text.append(' ').append(f.get("value"));
        return text.toString().toLowerCase().contains(search);
    }

    private Object submittedList(Request r) throws ApiError {
        String featureId = r.require("feature_id");
        boolean received = "1".equals(r.param("is_received"));
        boolean archived = "1".equals(r.param("archived"));
        String search = r.param("search") == null ? "" : r.param("search").trim().toLowerCase();
        int page = page(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> s : newestFirst(r, x -> Store.same(x.get("feature_id"), featureId))) {
            boolean mine = received ? receives(formOf(s), r.user) : sentBy(s, r.user);
            if (mine && Store.same(s.get("case"), 2) == archived && matches(s, search)) items.add(listed(s, received));
        }
        Map<String, Object> body = BackendServer.pageOf(items, page, PAGE_SIZE, "forms");
        body.put("category_label_name", "Category");
        body.put("no_content_text", archived ? "No archived forms" : "No submitted forms");
        body.put("next_view_title", "Archived forms");
        return BackendServer.response(body);
    }

    @SuppressWarnings("unchecked")
    private Object submittedForm(Request r) throws ApiError {
        int id = r.requireInt("id");
        Map<String, Object> s = store.find("form_submissions", x -> Store.same(x.get("id"), id));
        if (s == null || !(sentBy(s, r.user) || receives(formOf(s), r.user))) {
            throw new ApiError(404, "Not found", "No such form");
        }
        Map<String, Object> form = listed(s, !sentBy(s, r.user));
        form.put("fields", s.get("fields"));
        List<Map<String, Object>> comments = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> c : (List<Map<String, Object>>) s.get("comments")) {
                Map<String, Object> shown = new LinkedHashMap<>(c);
                shown.remove("read_by");
                shown.put("name_user", fullName(c.get("user_id")));
                comments.add(shown);
                if (!((List<Integer>) c.get("read_by")).contains(r.user.id)) ((List<Integer>) c.get("read_by")).add(r.user.id);
            }
        }
        form.put("global_comment", comments);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("form", form);
        return BackendServer.response(body);
    }

    /** The form_id form, or the feature's one form when there is no form_id; only forms of the feature. */
    private Map<String, Object> requestedForm(Request r) throws ApiError {
        String featureId = r.require("feature_id");
        String formId = r.param("form_id");
        String domainId = r.param("domain_id");
        Map<String, Object> form = store.find("forms", f -> Store.same(f.get("domain_id"), domainId)
                && Store.same(f.get("feature_id"), featureId) && (formId == null || Store.same(f.get("id"), formId)));
        if (form == null) throw new ApiError(404, "Not found", "No such form");
        return form;
    }

    @SuppressWarnings("unchecked")
    private Object formFields(Request r) throws ApiError {
        List<Map<String, Object>> fields = new ArrayList<>();
        for (Map<String, Object> f : (List<Map<String, Object>>) requestedForm(r).get("fields")) {
            Map<String, Object> shown = new LinkedHashMap<>(f);
            shown.put("value", null);
            fields.add(shown);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("fields", fields);
        return BackendServer.response(body);
    }

    /** Stores the filled form; each field is given by id, and a required one must have a value. */
    @SuppressWarnings("unchecked")
    private Object submit(Request r) throws ApiError {
        Map<String, Object> form = requestedForm(r);
        Map<String, String> given = new LinkedHashMap<>();
        JsonElement sent = r.json.get("fields");
        if (sent == null || !sent.isJsonArray()) throw new ApiError(400, "Missing field", "fields is required");
        for (JsonElement e : (JsonArray) sent) {
            JsonObject value = e.getAsJsonObject();
            given.put(value.get("id").getAsString(), value.has("value") ? value.get("value").getAsString().trim() : "");
        }
        List<Map<String, Object>> fields = (List<Map<String, Object>>) form.get("fields");
        String[] values = new String[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            Map<String, Object> f = fields.get(i);
            values[i] = given.getOrDefault(String.valueOf(f.get("id")), "");
            if (Boolean.TRUE.equals(f.get("is_required")) && values[i].isEmpty()) {
                throw new ApiError(400, "Missing field", f.get("name") + " is required");
            }
        }
        Map<String, Object> submission = submit(form, r.user, null, values);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", submission.get("id"));
        return BackendServer.response(body);
    }
}
