// Stand-in for the app's backend REST server: login by phone number and one-time code, registration,
// referrals and profiles.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;

/** Phone login: a code is sent per validation (kept here, read by whoever plays the phone's part). */
public final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The one-time code last sent to each phone number: what the SMS would carry. */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Per phone number, the app's code that its WhatsApp message carried and the second code its link hands back. */
    private final Map<String, String[]> whatsAppCodes = new ConcurrentHashMap<>();
    /** Numbers that may not log in. */
    public final java.util.Set<String> blockedNumbers = ConcurrentHashMap.newKeySet();

    /** Each user's email-login password, by user id; set by an operator (setPassword). */
    private final Map<Integer, String> passwords = new ConcurrentHashMap<>();

    private final Store store;

    private AccountRoutes(Store store) {
        this.store = store;
    }

    static AccountRoutes register(BackendServer s) {
        AccountRoutes a = new AccountRoutes(s.store);
        s.on("POST", "/api/v1/Authentication/ValidatePhoneNumber", false, a::validatePhoneNumber);
        s.on("POST", "/api/v1/Authentication/ResendOTP", false, a::resendOtp);
        s.on("POST", "/api/v1/Authentication/Login", false, r -> a.login(r, false));
        s.on("POST", "/api/v1/Authentication/Register", false, r -> a.login(r, true));
        s.on("POST", "/api/v1/Authentication/LoginWithWhatsApp", false, a::loginWithWhatsApp);
        s.on("POST", "/api/v1/Authentication/LoginWithEmail", false, a::loginWithEmail);
        s.on("GET", "/api/v1/Referrals/GetBenefits", false, r -> s.store.table("gifts"));
        s.on("GET", "/api/v1/Referrals/CheckReferralCode", false, a::checkReferralCode);
        s.on("POST", "/api/v1/Profile/CompleteRegistration", true, a::completeRegistration);
        s.on("POST", "/api/v1/Profile/UpdateProfile", true, a::updateProfile);
        s.on("GET", "/api/v1/Profile/GetProfileDynamicFields", true, a::profileFields);
        a.setStaticFields(defaultStaticFields());
        return a;
    }

    /** The static profile fields a community starts with: first and last name required, email optional. */
    public static Map<String, Boolean> defaultStaticFields() {
        Map<String, Boolean> fields = new LinkedHashMap<>();
        fields.put("fname", true);
        fields.put("lname", true);
        fields.put("email", false);
        return fields;
    }

    /**
     * What an operator does: sets the community's static profile fields (of fname, lname, email, about), each
     * required or not, in place of the ones it had.
     */
    public void setStaticFields(Map<String, Boolean> fields) {
        synchronized (store) {
            store.table("static_profile_fields").clear();
            for (Map.Entry<String, Boolean> e : fields.entrySet()) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("name", e.getKey());
                f.put("is_required", e.getValue() ? 1 : 0);
                store.table("static_profile_fields").add(f);
            }
        }
    }

    /** A profile field the community asks every member for ("text", "number", "date" or "dropdown"). */
    public Map<String, Object> addProfileField(String name, String type, boolean required, String... options) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("name", name);
        f.put("type", type);
        f.put("is_required", required);
        f.put("options", java.util.Arrays.asList(options));
        Map<String, Object> added = store.insert("profile_fields", f);
        added.put("id", String.valueOf(added.get("id")));
        return added;
    }

    public Store.User userByPhone(String phone) {
        return store.findUser(u -> phone.equals(u.profile.get("phone")));
    }

    /** Registers a user with a complete profile, as an earlier registration would have. */
    public Store.User addUser(String phone, String firstName, String lastName) {
        Store.User u = store.newUser();
        u.profile.put("phone", phone);
        u.profile.put("fname", firstName);
        u.profile.put("lname", lastName);
        u.profile.put("completed", 1);
        return u;
    }

    private Object validatePhoneNumber(Request r) throws ApiError {
        String phone = phone(r);
        Map<String, Object> out = new LinkedHashMap<>();
        if (blockedNumbers.contains(phone)) {
            out.put("status", "blocked");
            return out;
        }
        Store.User u = userByPhone(phone);
        out.put("status", u != null ? "login" : "public_register_verify");
        out.put("otp_session_uuid", sendCode(phone));
        return out;
    }

    private Object resendOtp(Request r) throws ApiError {
        String phone = phone(r);
        r.require("otp_session_uuid");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("otp_session_uuid", sendCode(phone));
        return out;
    }

    private String sendCode(String phone) {
        sentCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return UUID.randomUUID().toString();
    }

    private Object login(Request r, boolean register) throws ApiError {
        String phone = phone(r);
        String code = r.require("code");
        if (!code.equals(sentCodes.get(phone))) {
            throw new ApiError(401, "Invalid code", "The code is not valid");
        }
        sentCodes.remove(phone);
        Store.User u = userByPhone(phone);
        if (register && u != null) throw new ApiError(400, "Registered", "This number is already registered");
        if (!register && u == null) throw new ApiError(400, "Not registered", "This number is not registered");
        if (u == null) {
            u = store.newUser();
            u.profile.put("phone", phone);
            u.profile.put("completed", 0);
        }
        r.startSession(u, store);
        return loginBody(u);
    }

    private Object loginWithWhatsApp(Request r) throws ApiError {
        String phone = phone(r);
        String second = r.require("second_code");
        String appCode = r.require("whatsapp_code");
        String[] sent = whatsAppCodes.get(phone);
        // 400, not 401: the app reads a 401 outside the code screen as an ended session and logs out.
        if (sent == null || !appCode.equals(sent[0]) || !second.equals(sent[1])) {
            throw new ApiError(400, "Invalid code", "The code is not valid");
        }
        whatsAppCodes.remove(phone);
        Store.User u = userByPhone(phone);
        if (u == null) {
            u = store.newUser();
            u.profile.put("phone", phone);
            u.profile.put("completed", 0);
        }
        r.startSession(u, store);
        return loginBody(u);
    }

    /** What an operator does: gives the user this email and password for the email login. */
    public void setPassword(Store.User u, String email, String password) {
        u.profile.put("email", email);
        passwords.put(u.id, password);
    }

    private Object loginWithEmail(Request r) throws ApiError {
        String email = r.require("email").trim();
        String password = r.require("password");
        Store.User u = store.findUser(x -> email.equalsIgnoreCase(String.valueOf(x.profile.get("email"))));
        // 400, not 401: the app reads a 401 outside the code screen as an ended session and logs out.
        if (u == null || !password.equals(passwords.get(u.id))) {
            throw new ApiError(400, "Login failed", "The email or password is not correct");
        }
        r.startSession(u, store);
        return loginBody(u);
    }

    /** The WhatsApp conversation: the user sent the app's code from this phone; returns the link's second code. */
    public String whatsAppMessageReceived(String phone, String code) {
        String second = String.format("%06d", RANDOM.nextInt(1_000_000));
        whatsAppCodes.put(phone, new String[] {code, second});
        return second;
    }

    private Object checkReferralCode(Request r) throws ApiError {
        String code = r.require("referral_code");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("referral_code", code);
        out.put("is_valid", store.findUser(u -> code.equalsIgnoreCase(String.valueOf(u.profile.get("referral_code")))) != null);
        return out;
    }

    private Object completeRegistration(Request r) throws ApiError {
        applyProfile(r);
        r.user.profile.put("completed", 1);
        String referral = r.param("referral_code");
        if (referral != null && !referral.isEmpty()) r.user.profile.put("referred_by", referral);
        return loginBody(r.user);
    }

    private Object updateProfile(Request r) throws ApiError {
        applyProfile(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user", userJson(r.user));
        return out;
    }

    private void applyProfile(Request r) throws ApiError {
        for (Map<String, Object> field : store.table("static_profile_fields")) {
            if (Store.same(field.get("is_required"), 1)) r.require(String.valueOf(field.get("name")));
        }
        for (String key : new String[] {"fname", "lname", "email", "about", "image"}) {
            String v = r.param(key);
            if (v != null) r.user.profile.put(key, v);
        }
        JsonElement fields = r.json.get("fields");
        if (fields != null && fields.isJsonArray()) {
            Map<String, String> values = new LinkedHashMap<>();
            for (JsonElement f : fields.getAsJsonArray()) {
                JsonObject o = f.getAsJsonObject();
                values.put(o.get("id").getAsString(), o.has("value") && !o.get("value").isJsonNull() ? o.get("value").getAsString() : "");
            }
            for (Map<String, Object> field : store.table("profile_fields")) {
                String id = String.valueOf(field.get("id"));
                if (Boolean.TRUE.equals(field.get("is_required")) && values.getOrDefault(id, "").trim().isEmpty()) {
                    throw new ApiError(400, "Missing field", field.get("name") + " is required");
                }
            }
            r.user.profile.put("fields", values);
        }
    }

    private Object profileFields(Request r) {
        Map<String, Object> out = loginBody(r.user);
        return out;
    }

    private Map<String, Object> loginBody(Store.User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user", userJson(u));
        out.put("has_completed_registration", u.profile.get("completed"));
        out.put("static_fields", new ArrayList<>(store.table("static_profile_fields")));
        // The community's profile fields, each with the value the user saved.
        List<Map<String, Object>> dynamics = new ArrayList<>();
        Object saved = u.profile.get("fields");
        for (Map<String, Object> f : store.table("profile_fields")) {
            Map<String, Object> d = new LinkedHashMap<>(f);
            d.put("value", saved instanceof Map ? ((Map<?, ?>) saved).get(f.get("id")) : null);
            dynamics.add(d);
        }
        out.put("dynamic_fields", dynamics);
        return out;
    }

    /** The user as the app's User(JSONObject) reads it. */
    public static Map<String, Object> userJson(Store.User u) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", u.id);
        profile.put("fname", u.profile.getOrDefault("fname", ""));
        profile.put("lname", u.profile.getOrDefault("lname", ""));
        profile.put("fullname", (u.profile.getOrDefault("fname", "") + " " + u.profile.getOrDefault("lname", "")).trim());
        profile.put("mobile_number", u.profile.get("phone"));
        profile.put("email", u.profile.getOrDefault("email", ""));
        profile.put("image", u.profile.getOrDefault("image", ""));
        profile.put("about", u.profile.getOrDefault("about", ""));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", u.id);
        user.put("email", u.profile.getOrDefault("email", ""));
        user.put("profile", profile);
        user.put("is_landlord", u.profile.getOrDefault("is_landlord", 0));
        user.put("followers_count", u.profile.getOrDefault("followers_count", 0));
        user.put("followees_count", u.profile.getOrDefault("followees_count", 0));
        return user;
    }

    private static String phone(Request r) throws ApiError {
        String phone = r.require("phone_number").replaceAll("[\\s-]", "");
        if (!phone.matches("\\+?[0-9]{6,15}")) throw new ApiError(400, "Invalid number", "The phone number is not valid");
        return phone;
    }
}
