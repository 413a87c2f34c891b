// Stand-in for the app's backend REST server, which can't be had here: an HTTP server on 127.0.0.1 that keeps
// its data in memory and answers the paths the app calls by doing the work (store, list, change, reject bad input).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The server: routes by method and path to the handlers that each area registers. */
public class BackendServer {
    /** The port the app's settings point at (res/raw/appconfig main_url). */
    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static BackendServer running;

    private final HttpServer server;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private final List<Route> routes = new ArrayList<>();
    public final Store store = new Store();
    public AccountRoutes account;
    public DomainRoutes domains;
    public TripIotRoutes trips;
    public FormRoutes forms;
    public SubscriptionRoutes subscriptions;
    public PaymentRoutes payments;

    /** Starts the server once per process on DEFAULT_PORT and returns it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(DEFAULT_PORT);
        }
        return running;
    }

    BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        Routes.registerAll(this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A handler answers one request; it throws ApiError for a rejected one. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    private static final class Route {
        final String method;
        final String path;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String path, boolean authenticated, Handler handler) {
            this.method = method;
            this.path = path;
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    /** Registers a route; a path segment "{name}" matches any segment and is read with Request.path(name). */
    public void on(String method, String path, boolean authenticated, Handler handler) {
        routes.add(new Route(method, path, authenticated, handler));
    }

    /** True while no request is being answered. */
    public boolean idle() {
        return busy.get() == 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        String sessionHeader = null;
        try {
            Request request = Request.read(exchange, store);
            Route route = null;
            for (Route r : routes) {
                if (r.method.equalsIgnoreCase(request.method) && request.matches(r.path)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                throw new ApiError(404, "Not found", request.method + " " + request.path);
            }
            if (route.authenticated && request.user == null) {
                throw new ApiError(401, "Unauthorized", "Invalid session");
            }
            body = route.handler.handle(request);
            sessionHeader = request.newSession;
        } catch (ApiError e) {
            status = e.status;
            body = e.toJson();
        } catch (RuntimeException e) {
            status = 400;
            body = new ApiError(400, "Bad request", String.valueOf(e.getMessage())).toJson();
        }
        byte[] bytes = (body instanceof byte[]) ? (byte[]) body
                : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (sessionHeader != null) {
            exchange.getResponseHeaders().set("X-Session", sessionHeader);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A rejected request: the app reads {"error":{"title","message"}}. */
    public static class ApiError extends Exception {
        final int status;
        final String title;

        public ApiError(int status, String title, String message) {
            super(message);
            this.status = status;
            this.title = title;
        }

        Map<String, Object> toJson() {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("title", title);
            error.put("message", getMessage());
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("error", error);
            return root;
        }
    }

    /** One request: method, path, query, JSON or form body, and the user its X-Session names. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        public byte[] raw = new byte[0];
        public String contentType = "";
        public Store.User user;
        /** The request's headers (names are case-insensitive). */
        public com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();
        String newSession;

        static Request read(HttpExchange exchange, Store store) throws IOException {
            Request r = new Request();
            r.method = exchange.getRequestMethod();
            r.path = exchange.getRequestURI().getPath();
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) parseForm(q, r.query);
            r.headers = exchange.getRequestHeaders();
            r.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            r.raw = readAll(exchange.getRequestBody());
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (r.contentType.contains("json") || text.startsWith("{")) {
                if (!text.isEmpty()) {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) r.json = e.getAsJsonObject();
                }
            } else if (r.contentType.contains("x-www-form-urlencoded")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(text, form);
                for (Map.Entry<String, String> f : form.entrySet()) r.json.addProperty(f.getKey(), f.getValue());
            }
            String session = exchange.getRequestHeaders().getFirst("X-Session");
            if (session != null) r.user = store.userBySession(session);
            return r;
        }

        boolean matches(String pattern) {
            String[] p = pattern.split("/");
            String[] a = path.split("/");
            if (p.length != a.length) return false;
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].startsWith("{") && p[i].endsWith("}")) {
                    found.put(p[i].substring(1, p[i].length() - 1), a[i]);
                } else if (!p[i].equalsIgnoreCase(a[i])) {
                    return false;
                }
            }
            pathParams.putAll(found);
            return true;
        }

        /** A value from the query, the path or the body, in that order. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (pathParams.containsKey(name)) return pathParams.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        /** A required value; a missing or empty one rejects the request. */
        public String require(String name) throws ApiError {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, "Missing field", name + " is required");
            return v;
        }

        /** The 1-based page asked for, 1 when none is given. */
        public int page() throws ApiError {
            int page = param("page") == null ? 1 : requireInt("page");
            if (page < 1) throw new ApiError(400, "Invalid field", "page starts at 1");
            return page;
        }

        public int requireInt(String name) throws ApiError {
            try {
                return Integer.parseInt(require(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Invalid field", name + " must be a number");
            }
        }

        /** Starts a session for the user; the response carries it in X-Session. */
        public String startSession(Store.User u, Store store) {
            newSession = store.newSession(u);
            user = u;
            return newSession;
        }

        private static void parseForm(String text, Map<String, String> into) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** {"success": success}, the answer to a change. */
    static Map<String, Object> success(boolean success) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", success);
        return body;
    }

    /** One page of a list as the app reads it: {key: items, "has_more", "current_page"}. */
    static Map<String, Object> page(String key, List<?> items, boolean hasMore, int page) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(key, items);
        body.put("has_more", hasMore);
        body.put("current_page", page);
        return body;
    }

    /** The items of the 1-based page of the whole list, perPage to a page, as page() gives them. */
    static Map<String, Object> pageOf(List<?> all, int page, int perPage, String key) {
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        return page(key, new ArrayList<>(all.subList(from, to)), to < all.size(), page);
    }

    /** {"response": data} — the envelope the app's ApiAccess and Retrofit models read. */
    public static Map<String, Object> response(Object data) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("response", data);
        return root;
    }
}
