// Stand-in for the trip and IoT server the app calls (bookings, check in and out, arrival time, balance,
// companions, ID documents; devices per room and their controls), seeded from trips-seed.json and iot-seed.json.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/** The trip server keeps its own logins and tokens; bookings and device states change as the app asks. */
@SuppressWarnings("unchecked")
public final class TripIotRoutes {
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Bookings with their list ("current", "upcoming", "past") under "category". */
    public final List<Map<String, Object>> bookings = new ArrayList<>();
    /** Balances keyed by room-booking-request-id. */
    public final Map<String, Object> balances;
    /** ID documents as the app uploaded them, newest last. */
    public final List<Map<String, Object>> documents = new ArrayList<>();
    /** Devices per room id. */
    public final Map<String, List<Map<String, Object>>> devices;

    private TripIotRoutes() throws IOException {
        Map<String, Object> trips = seed("trips-seed.json");
        for (Map<String, Object> u : (List<Map<String, Object>>) trips.get("users")) {
            passwords.put((String) u.get("username"), (String) u.get("password"));
        }
        for (Map<String, Object> b : (List<Map<String, Object>>) trips.get("bookings")) {
            Map<String, Object> booking = (Map<String, Object>) b.get("booking");
            booking.put("category", b.get("category"));
            bookings.add(booking);
        }
        balances = (Map<String, Object>) trips.get("balances");
        Map<String, Object> iot = seed("iot-seed.json");
        for (Map<String, Object> b : (List<Map<String, Object>>) iot.get("current_bookings")) {
            b.put("category", "current");
            bookings.add(b);
        }
        devices = new ConcurrentHashMap<>((Map<String, List<Map<String, Object>>>) (Map<?, ?>) iot.get("devices"));
    }

    private static Map<String, Object> seed(String name) throws IOException {
        File dir = new File(System.getProperty("project.basedir", "."), "stubs/backend/standin/backend");
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return BackendServer.GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
    }

    static TripIotRoutes register(BackendServer s) throws IOException {
        TripIotRoutes t = new TripIotRoutes();
        s.on("POST", "/api/v1/public/user/login", false, t::login);
        for (String category : new String[] {"current", "upcoming", "past"}) {
            s.on("GET", "/mobile/booking/get-user-" + category + "-bookings", false, r -> t.list(r, category));
        }
        s.on("GET", "/mobile/booking/get-user-room-booking-details", false, r -> t.details(r, "room-booking-id"));
        s.on("GET", "/mobile/booking/get-user-past-room-booking-details", false, r -> t.details(r, "room-booking-id"));
        s.on("GET", "/mobile/booking/get-user-booking-request-details", false, r -> t.details(r, "room-booking-request-id"));
        s.on("GET", "/mobile/booking/get-room-booking-request-daily-rates", false, t::balance);
        s.on("POST", "/mobile/booking/check-in-user", false, r -> t.changeStatus(r, "checked-in"));
        s.on("POST", "/api/v1/public/booking/check-out-user", false, r -> t.changeStatus(r, "checked-out"));
        s.on("POST", "/mobile/booking/change-check-in-time", false, t::arrivalTime);
        s.on("POST", "/mobile/booking/request-companion-to-join", false, r -> t.companion(r, true));
        s.on("POST", "/mobile/booking/remove-companion", false, r -> t.companion(r, false));
        s.on("POST", "/mobile/user/upload-user-id", false, t::uploadId);
        s.on("GET", "/api/v1/private/devices/get-devices", false, t::allDevices);
        s.on("GET", "/mobile/devices/get-user-availabe-devices", false, t::roomDevices);
        s.on("PUT", "/api/v1/private/iot/control-device", false, t::control);
        return t;
    }

    private Object login(Request r) throws ApiError {
        String user = r.require("username");
        String password = r.require("password");
        if (!password.equals(passwords.get(user))) throw new ApiError(401, "Unauthorized", "Wrong username or password");
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token);
        return out;
    }

    private void checkToken(Request r) throws ApiError {
        String token = r.param("jstoken");
        if (token == null || !tokens.containsKey(token)) throw new ApiError(401, "Unauthorized", "Invalid token");
    }

    private static Map<String, Object> success(Object info) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "success");
        out.put("info", info);
        return out;
    }

    private static Map<String, Object> message(String status, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("message", message);
        return out;
    }

    private synchronized Object list(Request r, String category) throws ApiError {
        checkToken(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bookings) if (category.equals(b.get("category"))) out.add(b);
        return success(out);
    }

    private synchronized Map<String, Object> booking(String key, String value) throws ApiError {
        for (Map<String, Object> b : bookings) if (value != null && value.equals(String.valueOf(b.get(key)))) return b;
        throw new ApiError(404, "Not found", "No such booking");
    }

    private Object details(Request r, String key) throws ApiError {
        checkToken(r);
        return success(booking(key, r.require(key)));
    }

    private Object balance(Request r) throws ApiError {
        checkToken(r);
        Object balance = balances.get(r.require("room-booking-request-id"));
        if (balance == null) throw new ApiError(404, "Not found", "No balance for this booking");
        return success(balance);
    }

    private synchronized Object changeStatus(Request r, String status) throws ApiError {
        checkToken(r);
        Map<String, Object> b = booking("room-booking-request-id", r.require("room-booking-request-id"));
        String now = String.valueOf(b.get("status"));
        if (status.equals("checked-in") && !Boolean.TRUE.equals(b.get("enable-check-in?"))) {
            return message("error", "Check in is not available yet");
        }
        if (status.equals("checked-out") && !now.equals("checked-in")) {
            return message("error", "Only a checked-in booking can check out");
        }
        b.put("status", status);
        b.put("category", status.equals("checked-in") ? "current" : "past");
        return message("success", status.equals("checked-in") ? "Checked in" : "Checked out");
    }

    private synchronized Object arrivalTime(Request r) throws ApiError {
        checkToken(r);
        String time = r.require("estimated-arrival-time");
        if (!time.matches("([01][0-9]|2[0-3]):[0-5][0-9]")) throw new ApiError(400, "Invalid time", "Use HH:mm");
        booking("room-booking-request-id", r.require("room-booking-request-id")).put("estimated-arrival-time", time);
        return message("success", "Arrival time changed");
    }

    private synchronized Object companion(Request r, boolean add) throws ApiError {
        checkToken(r);
        String email = r.require("companion-email");
        Map<String, Object> b = booking("room-booking-id", r.require("room-booking-id"));
        List<Map<String, Object>> tenants = (List<Map<String, Object>>) b.computeIfAbsent("tenants", k -> new ArrayList<>());
        Map<String, Object> found = null;
        for (Map<String, Object> t : tenants) if (email.equalsIgnoreCase(String.valueOf(t.get("tenant-username")))) found = t;
        if (add) {
            if (found != null) return message("error", "This companion is already on the booking");
            Object max = b.get("room-max-occupancy");
            if (max instanceof Number && tenants.size() >= ((Number) max).intValue() + 1) {
                return message("error", "The room is full");
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tenant-id", UUID.randomUUID().toString());
            t.put("tenant-username", email);
            t.put("tenant-first-name", "");
            t.put("tenant-last-name", "");
            t.put("request-status", "pending-for-response");
            tenants.add(t);
            return message("success", "Invitation sent");
        }
        if (found == null) return message("error", "No such companion");
        tenants.remove(found);
        return message("success", "Companion removed");
    }

    private synchronized Object uploadId(Request r) throws ApiError {
        checkToken(r);
        String image = r.require("id");
        r.require("document-type");
        r.require("document-number");
        r.require("full-name");
        if (!image.startsWith("data:") || image.length() < 30) throw new ApiError(400, "Invalid image", "The ID picture is missing");
        documents.add(BackendServer.GSON.fromJson(r.json, new TypeToken<Map<String, Object>>() { }.getType()));
        // The document waits for the hotel's review: pending, not yet valid.
        for (Map<String, Object> b : bookings) {
            if ("current".equals(b.get("category")) || "upcoming".equals(b.get("category"))) {
                b.put("user-document-status", "pending-for-response");
            }
        }
        return message("success", "Document uploaded");
    }

    private Object allDevices(Request r) throws ApiError {
        checkToken(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (List<Map<String, Object>> room : devices.values()) all.addAll(room);
        return success(all);
    }

    private Object roomDevices(Request r) throws ApiError {
        checkToken(r);
        List<Map<String, Object>> room = devices.get(r.require("room-id"));
        return success(room == null ? new ArrayList<>() : room);
    }

    private synchronized Object control(Request r) throws ApiError {
        checkToken(r);
        String id = r.require("device-id");
        JsonElement commands = r.json.get("commands");
        if (commands == null || !commands.isJsonObject()) throw new ApiError(400, "Missing field", "commands is required");
        for (List<Map<String, Object>> room : devices.values()) {
            for (Map<String, Object> d : room) {
                if (!id.equals(d.get("uuid"))) continue;
                Map<String, Object> state = (Map<String, Object>) d.computeIfAbsent("last-state", k -> new LinkedHashMap<>());
                if (!Boolean.TRUE.equals(state.get("online"))) return message("error", "The device is offline");
                Map<String, Object> changes = BackendServer.GSON.fromJson((JsonObject) commands,
                        new TypeToken<Map<String, Object>>() { }.getType());
                state.putAll(changes);
                return message("success", "Done");
            }
        }
        throw new ApiError(404, "Not found", "No such device");
    }
}
