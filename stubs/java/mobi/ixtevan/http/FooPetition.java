// Stand-in for the maker's framework (mobi.ixtevan.http): one HTTP request to the app's server, answered to a listener.
package mobi.ixtevan.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobi.ixtevan.cache.Cacher;
import mobi.ixtevan.framework.FooApplication;
import mobi.ixtevan.framework.FooDevice;
import mobi.ixtevan.framework.FooSession;
import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.listener.FooPetitionListener;

/**
 * A request to path on the server set with setServer (setServersandbox while FooApplication.DEBUG),
 * or to path itself when it is a full http(s) URL. Params go in the query string of a GET and as a
 * JSON object body otherwise. The request carries X-Session and x-device (or x-device-uid) and
 * stores the X-Session / x-device the server sends back. run() sends it off the main thread; the
 * answer is parsed by the handler on that thread and the listener is called on the main thread.
 */
public class FooPetition {

    public static final String GET = "GET";
    public static final String POST = "POST";

    private static final String TAG = "FooPetition";
    private static final int TIMEOUT_MS = 30000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "FooPetition");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile String server;
    private static volatile String serverSandbox;
    private static volatile boolean securityProviderChecked;

    private final Context context;
    private final String tag;
    private final String method;
    private final String path;
    private final BaseHandler handler;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private FooPetitionListener listener;
    private Boolean silent;
    private boolean shouldCache;
    private boolean useCacheWhenUnreachable;

    public static void setServer(String url) {
        server = url;
    }

    public static void setServersandbox(String url) {
        serverSandbox = url;
    }

    /** True until updateAndroidSecurityProvider has run once in this process. */
    public static boolean isShouldUpdateSecurityProvider() {
        return !securityProviderChecked;
    }

    /** Asks Google Play services to update the TLS provider; without Play services nothing changes. */
    public static void updateAndroidSecurityProvider(Activity activity) {
        securityProviderChecked = true;
        final Context context = activity.getApplicationContext();
        EXECUTOR.execute(() -> {
            try {
                ProviderInstaller.installIfNeeded(context);
            } catch (Exception e) {
                Log.i(TAG, "Security provider not updated: " + e);
            }
        });
    }

    /**
     * tag names the request to the listener; handler is filled with the answer and handed to the
     * listener's onSuccessful.
     */
    public FooPetition(Context context, String tag, String method, String path, BaseHandler handler) {
        this.context = context;
        this.tag = tag;
        this.method = method;
        this.path = path;
        this.handler = handler;
    }

    /** Adds a param; null values are left out. */
    public FooPetition addParam(String name, Object value) {
        if (value != null) params.put(name, value);
        return this;
    }

    public FooPetition setPetitionListener(FooPetitionListener listener) {
        this.listener = listener;
        if (silent != null && listener != null) listener.setSilent(silent);
        return this;
    }

    public FooPetition setSilent(boolean silent) {
        this.silent = silent;
        if (listener != null) listener.setSilent(silent);
        return this;
    }

    /**
     * shouldCache: keep successful answers in the Cacher; useCacheWhenUnreachable: when there is no
     * connection or the server can't be reached, answer with the kept copy (cached = true) if any.
     */
    public FooPetition setShouldCache(boolean shouldCache, boolean useCacheWhenUnreachable) {
        this.shouldCache = shouldCache;
        this.useCacheWhenUnreachable = useCacheWhenUnreachable;
        return this;
    }

    public void run() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        final String url = buildUrl();
        final Inquiry<String> inquiry = new Inquiry<>(tag, url);

        if (!isConnected()) {
            if (answerFromCache(inquiry, url)) {
                mainThread.post(() -> {
                    if (listener != null) listener.onRequestDone(inquiry, handler, true);
                });
            } else if (listener != null) {
                listener.onConnectionNotAvailable(inquiry);
            }
            return;
        }

        if (listener != null) listener.showLoader();
        EXECUTOR.execute(() -> {
            Runnable outcome;
            try {
                if (url == null) throw new MalformedURLException("No server set for " + path);
                String[] answer = send(url);
                int status = Integer.parseInt(answer[0]);
                handler.parse(status, answer[1]);
                inquiry.setAnswer(status, answer[1], false);
                if (shouldCache && handler.isSuccess()) Cacher.get().put(cacheKey(url), answer[1]);
                outcome = () -> {
                    if (listener != null) listener.onRequestDone(inquiry, handler, true);
                };
            } catch (MalformedURLException e) {
                Log.w(TAG, "Bad URL for " + tag + ": " + e.getMessage());
                outcome = () -> {
                    if (listener != null) listener.onRequestDone(inquiry, handler, false);
                };
            } catch (IOException e) {
                Log.w(TAG, "No answer for " + tag + " from " + url + ": " + e);
                if (answerFromCache(inquiry, url)) {
                    outcome = () -> {
                        if (listener != null) listener.onRequestDone(inquiry, handler, true);
                    };
                } else {
                    outcome = () -> {
                        if (listener != null) listener.onRequestError(inquiry);
                    };
                }
            }
            mainThread.post(outcome);
        });
    }

    private boolean answerFromCache(Inquiry<String> inquiry, String url) {
        if (!useCacheWhenUnreachable || url == null) return false;
        String body = Cacher.get().getString(cacheKey(url));
        if (body == null) return false;
        handler.parse(200, body);
        inquiry.setAnswer(-1, body, true);
        return true;
    }

    private String cacheKey(String url) {
        return method + " " + url + (GET.equals(method) ? "" : " " + jsonBody());
    }

    private String buildUrl() {
        if (path == null) return null;
        String base;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            base = path;
        } else {
            String root = FooApplication.DEBUG ? serverSandbox : server;
            if (root == null) return null;
            base = join(root, path);
        }
        if (!GET.equals(method) || params.isEmpty()) return base;
        StringBuilder url = new StringBuilder(base).append(base.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (!first) url.append('&');
            first = false;
            url.append(encode(param.getKey())).append('=').append(encode(String.valueOf(param.getValue())));
        }
        return url.toString();
    }

    private static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        if (!base.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) return base + "/" + path;
        return base + path;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String jsonBody() {
        return new org.json.JSONObject(params).toString();
    }

    /** Returns {status, body}; the body of an error status is read from the error stream. */
    private String[] send(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("x-lang", Locale.getDefault().getLanguage());
            connection.setRequestProperty("x-app", context.getPackageName());
            connection.setRequestProperty("x-platform", "android");
            String session = FooSession.getSession();
            if (session != null) connection.setRequestProperty("X-Session", session);
            String deviceId = FooDevice.getDeviceId();
            if (deviceId != null) connection.setRequestProperty("x-device", deviceId);
            else connection.setRequestProperty("x-device-uid", FooDevice.getUniqueDeviceId(context));
            if (!GET.equals(method)) {
                byte[] body = jsonBody().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            String newSession = connection.getHeaderField("X-Session");
            if (newSession != null && !newSession.isEmpty()) FooSession.setSession(newSession);
            String newDevice = connection.getHeaderField("x-device");
            if (newDevice != null && !newDevice.isEmpty()) FooDevice.setDeviceId(newDevice);
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new String[] {String.valueOf(status), read(in)};
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) return true;
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }
}
