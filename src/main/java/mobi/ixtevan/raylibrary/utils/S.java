/*
 * Gathers app-wide helpers behind two shared instances and a few static methods. Prefs reads and
 * writes one private SharedPreferences file, opened through the given context or the application
 * when none is given. It stores plain values directly, objects as Gson JSON and the session as
 * Base64 text of Java serialization, and it also holds one in-memory map that clearPrefs empties
 * along with the file. Utils converts units and formats countries, dates and message times in the
 * device's default locale. The keyboard and toast helpers do nothing when given a null context,
 * activity or view.
 */
package mobi.ixtevan.raylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.Session;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.User;

/**
 * Shortcuts used all over the app: S.prefs (values kept in the app's SharedPreferences file
 * "fooprefs"), S.utils (conversions and formatting) and the keyboard and connection-error helpers.
 */
public final class S {

    /**
     * One instance each, created with the class; their private constructors keep these the only
     * ones.
     */
    public static final Prefs prefs = new Prefs();
    public static final Utils utils = new Utils();

    private S() {
    }

    /**
     * With nothing focused, the decor view still supplies a window token, so the keyboard can be
     * closed either way.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboardNew(activity, view);
    }

    public static void hideKeyboardNew(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token names the window whose input should close; flag 0 hides the keyboard however
        // it was opened.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // Focus comes first because showSoftInput acts on the view that holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Waits for the view to be laid out (e.g. a dialog that is just opening) before asking for the
     * keyboard.
     */
    public static void showDelayedSoftKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // The 200 ms delay runs on the view's own message queue, after the current layout pass.
        view.postDelayed(() -> showSoftKeyboard(context, view), 200);
    }

    public static void showConnectionError(Activity activity) {
        // A toast on a finishing activity would outlive the screen, so it is skipped.
        if (activity == null || activity.isFinishing()) return;
        Toast.makeText(activity, R.string.please_check_your_connection_and_try_again, Toast.LENGTH_LONG).show();
    }

    /**
     * Values kept across launches. Objects are stored as JSON (Gson), the session with Java
     * serialization (its transient fields are not kept).
     */
    public static final class Prefs {

        /**
         * Public so other helpers open the same file; the key names below are what is on disk, so
         * renaming one loses what was saved under the old name.
         */
        public static final String FILE = "fooprefs";

        private static final String KEY_SESSION = "session";
        private static final String KEY_SERVER_TIMESTAMP = "server_timestamp";
        private static final String KEY_PHONE_TIMESTAMP = "phone_timestamp";
        private static final String KEY_SHOULD_SHOW_INTRO = "should_show_intro";
        private static final String KEY_MAIN_URL = "main_url";
        private static final String KEY_LOGGED_IN = "logged_in";
        private static final String KEY_IS_CHAT = "is_chat";
        private static final String KEY_USER_PROFILE = "user_profile";
        private static final String KEY_USER_ID = "user_id";
        private static final String KEY_USERNAME = "username";
        private static final String KEY_LAST_LOGIN_TIME = "last_login_time";
        private static final String KEY_CONTACTS_LAST_UPDATE = "contacts_last_update";
        private static final String KEY_FILES_PATHS = "files_paths";
        private static final String KEY_RECORDS_UIDS = "records_uids";
        private static final String KEY_RESTAURANT_ORDER_COUNT = "restaurant_order_count";
        private static final String KEY_SUBMIT_FORMS = "submit_forms";
        private static final String KEY_UPDATE_DUES = "update_dues";
        private static final String KEY_USABILITY_FEATURES = "usability_features";
        private static final String KEY_FEATURE_NAME = "feature_name";
        private static final String KEY_MOBILE_NUMBER = "mobile_number";
        private static final String KEY_THEME_COLOR = "themecolor1";

        /**
         * One Gson instance serves every JSON read and write in Prefs.
         */
        private final Gson gson = new Gson();

        /**
         * Attendance settings per domain id, kept for the life of the process only.
         */
        private final HashMap<String, AttendanceSettings> domainsAttendanceSettings = new HashMap<>();

        private Prefs() {
        }

        private static SharedPreferences sp(Context context) {
            // A null context falls back to the application, and the application context is used
            // either way, so no activity is held.
            Context c = context != null ? context : App.get();
            return c.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }

        private static SharedPreferences sp() {
            return sp(null);
        }

        // region session and login

        public Session getSession() {
            // Null when nothing was saved or the session was cleared.
            String encoded = sp().getString(KEY_SESSION, null);
            if (encoded == null) return null;
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
                // Unreadable Base64, bytes or class all land in the catch below.
                return (Session) in.readObject();
            } catch (Exception e) {
                // A session written by another class version can't be read back; start afresh.
                return null;
            }
        }

        public boolean setSession(Session session) {
            if (session == null) {
                // commit writes at once and reports whether the removal was stored.
                return sp().edit().remove(KEY_SESSION).commit();
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    // A Session that is not Serializable fails this cast; the catch then returns
                    // false and the stored value is left as it was.
                    out.writeObject((Serializable) session);
                }
                // commit rather than apply, so the result tells the caller whether the session
                // really reached disk.
                return sp().edit()
                        .putString(KEY_SESSION, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                        .commit();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * The server's time at the last sync, or -1 when unknown.
         */
        public long getServerTimestamp(Context context) {
            return sp(context).getLong(KEY_SERVER_TIMESTAMP, -1);
        }

        /**
         * The phone's time when the server time was taken, or -1 when unknown.
         */
        public long getPhoneTimestamp(Context context) {
            return sp(context).getLong(KEY_PHONE_TIMESTAMP, -1);
        }

        public boolean isLoggedIn(Context context) {
            // False until setLoggedIn stores true, and again after clearPrefs.
            return sp(context).getBoolean(KEY_LOGGED_IN, false);
        }

        public void setLoggedIn(Context context, boolean loggedIn) {
            // apply returns at once and writes to disk in the background; reads through sp see the
            // new value straight away.
            sp(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
        }

        public void setLastLoginTime(long time) {
            sp().edit().putLong(KEY_LAST_LOGIN_TIME, time).apply();
        }

        /**
         * Empties every stored value (session, user, counters, usage...).
         */
        public void clearPrefs(Context context) {
            // Removes every key in the file, including values written by SharedPreferencesHelper,
            // and waits for the write.
            sp(context).edit().clear().commit();
            // This map lives only in memory, so it has to be emptied apart from the file.
            domainsAttendanceSettings.clear();
        }

        // endregion

        // region app settings

        /**
         * True until the intro has been shown once.
         */
        public boolean isShouldShowIntro() {
            // Defaults to true, so a fresh install or a cleared file shows the intro.
            return sp().getBoolean(KEY_SHOULD_SHOW_INTRO, true);
        }

        public void setShouldShowIntro(boolean show) {
            sp().edit().putBoolean(KEY_SHOULD_SHOW_INTRO, show).apply();
        }

        /**
         * The main server URL saved on a testing build; the configured main URL until one is saved.
         */
        public String getSavedMainUrl() {
            // The configured URL is the default, so nothing needs to be written before the first
            // read.
            return sp().getString(KEY_MAIN_URL, RayUrlServer.MAIN_URL);
        }

        /**
         * Whether the app runs in chat mode (chats/bot/more tabs instead of home/bot/chats).
         */
        public boolean isChat() {
            return sp().getBoolean(KEY_IS_CHAT, false);
        }

        public void setBuildVersionName(Context context, TextView textView) {
            if (context == null || textView == null) return;
            try {
                // Flag 0 asks only for the basic package info, which includes versionName.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // A build without a version name shows no version line.
                textView.setText(info.versionName == null ? "" : context.getString(R.string.version_name_format, info.versionName));
            } catch (Exception e) {
                // Any failure while reading the package info leaves the view blank.
                textView.setText("");
            }
        }

        /**
         * Tints the drawable's shared state with the saved theme colour, so views showing it next
         * get the tint; nothing changes when no theme colour is saved.
         */
        public Drawable tintIcon(Context context, int drawableRes) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
            // Expected as text that Color.parseColor accepts, such as a hex string starting with
            // #.
            String color = sp(context).getString(KEY_THEME_COLOR, null);
            if (drawable != null && !TextUtils.isEmpty(color)) {
                try {
                    // SRC_ATOP paints the colour only over the icon's opaque pixels, keeping its
                    // shape and transparency.
                    drawable.setColorFilter(android.graphics.Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                } catch (IllegalArgumentException ignored) {
                    // not a colour
                }
            }
            return drawable;
        }

        // endregion

        // region user

        /**
         * The logged-in user, or null before login.
         */
        public User getUserProfile() {
            // Missing or unparsable JSON both give null.
            String json = sp().getString(KEY_USER_PROFILE, null);
            if (json == null) return null;
            try {
                return gson.fromJson(json, User.class);
            } catch (Exception e) {
                return null;
            }
        }

        public void setUserProfile(User user) {
            if (user == null) {
                // A null user removes the stored profile rather than storing JSON for null.
                sp().edit().remove(KEY_USER_PROFILE).apply();
            } else {
                sp().edit().putString(KEY_USER_PROFILE, gson.toJson(user)).apply();
            }
        }

        public String getUserID() {
            // Null until an id is stored.
            return sp().getString(KEY_USER_ID, null);
        }

        public void setUserID(Context context, String userId) {
            sp(context).edit().putString(KEY_USER_ID, userId).apply();
        }

        public String getUsername() {
            // An empty string, not null, when no name is stored.
            return sp().getString(KEY_USERNAME, "");
        }

        public void setMobileNumber(Context context, String mobileNumber) {
            sp(context).edit().putString(KEY_MOBILE_NUMBER, mobileNumber).apply();
        }

        // endregion

        // region contacts, files, records

        public long getContactLastUpdatedTime() {
            // 0 means no contact update has been stored yet.
            return sp().getLong(KEY_CONTACTS_LAST_UPDATE, 0L);
        }

        public void saveContactLastUpdatedTime(Long time) {
            // A null time is stored as 0, the same as never updated.
            sp().edit().putLong(KEY_CONTACTS_LAST_UPDATE, time == null ? 0L : time).apply();
        }

        public HashMap<String, AttendanceSettings> getDomainsAttendanceSettings() {
            // The live map is returned, so callers add to it directly; none of it reaches disk.
            return domainsAttendanceSettings;
        }

        /**
         * Downloaded file paths by message id.
         */
        public HashMap<String, String> getFilesPaths() {
            HashMap<String, String> map = readJson(KEY_FILES_PATHS,
                    new TypeToken<HashMap<String, String>>() { }.getType());
            // A missing or unreadable value gives a new empty map; changes must be passed to
            // setFilesPaths to be kept.
            return map != null ? map : new HashMap<>();
        }

        public void setFilesPaths(HashMap<String, String> filesPaths) {
            // A null map removes the key.
            writeJson(KEY_FILES_PATHS, filesPaths);
        }

        /**
         * Downloaded voice notes by message id.
         */
        public HashMap<String, Boolean> getRecordsUids() {
            HashMap<String, Boolean> map = readJson(KEY_RECORDS_UIDS,
                    new TypeToken<HashMap<String, Boolean>>() { }.getType());
            // As with file paths, this is a fresh copy: edit it, then store it back with
            // setRecordsUids.
            return map != null ? map : new HashMap<>();
        }

        public void setRecordsUids(HashMap<String, Boolean> recordsUids) {
            writeJson(KEY_RECORDS_UIDS, recordsUids);
        }

        // endregion

        // region feature screens

        public int getRestaurantOrderCount() {
            // Counter read as 0 when absent; it changes only through the setter.
            return sp().getInt(KEY_RESTAURANT_ORDER_COUNT, 0);
        }

        public void setRestaurantOrderCount(int count) {
            sp().edit().putInt(KEY_RESTAURANT_ORDER_COUNT, count).apply();
        }

        public int getSubmitForms() {
            // Same rule as the order count: 0 until set, and back to 0 after clearPrefs.
            return sp().getInt(KEY_SUBMIT_FORMS, 0);
        }

        public void setSubmitForms(int count) {
            sp().edit().putInt(KEY_SUBMIT_FORMS, count).apply();
        }

        /**
         * Whether the dues screen must reload when it is shown again.
         */
        public boolean getUpdateDues() {
            // False when absent, so the dues screen reloads only after true has been stored.
            return sp().getBoolean(KEY_UPDATE_DUES, false);
        }

        public void setUpdateDues(boolean update) {
            sp().edit().putBoolean(KEY_UPDATE_DUES, update).apply();
        }

        public void saveFeatureName(String featureName) {
            sp().edit().putString(KEY_FEATURE_NAME, featureName).apply();
        }

        /**
         * The price with the currency's number of decimals (two when the currency is unknown) and
         * grouping, e.g. 1234.5 USD gives "1,234.50".
         */
        public String getFormatterPrice(String currencyName, Double price) {
            // A null price is formatted as 0, e.g. "0.00" when the currency is unknown.
            double value = price == null ? 0 : price;
            int decimals = 2;
            try {
                if (!TextUtils.isEmpty(currencyName)) {
                    // The code is trimmed and upper-cased first, so " usd" finds USD; an unknown
                    // code throws and keeps two decimals.
                    int d = Currency.getInstance(currencyName.trim().toUpperCase(Locale.ENGLISH)).getDefaultFractionDigits();
                    // A negative count, which Currency gives for codes with no fixed decimals, is
                    // ignored and the default of two is kept.
                    if (d >= 0) decimals = d;
                }
            } catch (IllegalArgumentException ignored) {
                // not an ISO 4217 code
            }
            // A fixed English locale gives a comma between groups and a dot for decimals whatever
            // the device language.
            NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
            format.setGroupingUsed(true);
            // Equal minimum and maximum force an exact count, e.g. JPY has 0 so 1500 gives
            // "1,500", and 5 USD gives "5.00".
            format.setMinimumFractionDigits(decimals);
            format.setMaximumFractionDigits(decimals);
            return format.format(value);
        }

        // endregion

        // region feature usage

        /**
         * Features with the number of times each was opened, in stored order.
         */
        public LinkedHashMap<Feature, Integer> getUsabilityFeatures() {
            LinkedHashMap<Feature, Integer> map = new LinkedHashMap<>();
            // Kept as a list of feature/count pairs, which stores each Feature as a whole JSON
            // object rather than as a map key string.
            List<FeatureUsage> list = readJson(KEY_USABILITY_FEATURES,
                    new TypeToken<ArrayList<FeatureUsage>>() { }.getType());
            if (list != null) {
                for (FeatureUsage usage : list) {
                    // Pairs without a feature are skipped; a repeated key (by Feature's equals)
                    // keeps its first position and the later count.
                    if (usage.feature != null) map.put(usage.feature, usage.count);
                }
            }
            return map;
        }

        /**
         * Counts one more use of the feature (matched by name).
         */
        public void setUsabilityFeatures(Feature feature) {
            // A null feature changes nothing.
            if (feature == null) return;
            LinkedHashMap<Feature, Integer> stored = getUsabilityFeatures();
            LinkedHashMap<Feature, Integer> updated = new LinkedHashMap<>();
            boolean found = false;
            for (Map.Entry<Feature, Integer> entry : stored.entrySet()) {
                // Matched by name only, and TextUtils.equals lets two null names match.
                if (TextUtils.equals(entry.getKey().getName(), feature.getName())) {
                    // The given object takes the stored one's place and position, e.g. stored {A:
                    // 3, B: 1} and B again gives {A: 3, B: 2}.
                    updated.put(feature, entry.getValue() + 1);
                    found = true;
                } else {
                    updated.put(entry.getKey(), entry.getValue());
                }
            }
            // A feature not seen before is appended with a count of 1.
            if (!found) updated.put(feature, 1);
            setFeatures(updated);
        }

        /**
         * Replaces the stored features and their use counts.
         */
        public void setFeatures(LinkedHashMap<Feature, Integer> features) {
            // A null map stores an empty list rather than removing the key; a null count is stored
            // as 0.
            ArrayList<FeatureUsage> list = new ArrayList<>();
            if (features != null) {
                for (Map.Entry<Feature, Integer> entry : features.entrySet()) {
                    list.add(new FeatureUsage(entry.getKey(), entry.getValue() == null ? 0 : entry.getValue()));
                }
            }
            writeJson(KEY_USABILITY_FEATURES, list);
        }

        /**
         * Its field names become the JSON keys, so renaming them makes stored usage unreadable.
         */
        private static final class FeatureUsage {
            Feature feature;
            int count;

            FeatureUsage(Feature feature, int count) {
                this.feature = feature;
                this.count = count;
            }
        }

        // endregion

        private <T> T readJson(String key, Type type) {
            // Null for a missing key and for JSON that doesn't parse as the given type; callers
            // supply the default.
            String json = sp().getString(key, null);
            if (json == null) return null;
            try {
                return gson.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }

        private void writeJson(String key, Object value) {
            // Null removes the key, so a later readJson returns null and the caller's default
            // applies.
            if (value == null) {
                sp().edit().remove(key).apply();
            } else {
                sp().edit().putString(key, gson.toJson(value)).apply();
            }
        }
    }

    /**
     * Conversions and formatting.
     */
    public static final class Utils {

        private Utils() {
        }

        public int dipToPixels(Context context, float dip) {
            Context c = context != null ? context : App.get();
            // applyDimension multiplies by the screen density and Math.round takes the nearest
            // pixel, e.g. 15 dp at density 1.5 is 22.5, which gives 23.
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                    c.getResources().getDisplayMetrics()));
        }

        public int dipToPixels(float dip) {
            return dipToPixels(App.get(), dip);
        }

        /**
         * Country names in the current locale, sorted.
         */
        public ArrayList<String> getCountryListByLocale() {
            return getCountryListByLocale(false);
        }

        /**
         * With flags, each entry is "flag, two spaces, name" (the shape the phone login splits on).
         */
        public ArrayList<String> getCountryListByLocale(boolean withFlags) {
            ArrayList<String[]> countries = new ArrayList<>();
            for (String iso : Locale.getISOCountries()) {
                // A locale with only a country gives that country's name in the device language;
                // codes with no name are dropped.
                String name = new Locale("", iso).getDisplayCountry();
                if (!TextUtils.isEmpty(name)) countries.add(new String[] {iso, name});
            }
            // The sort uses the shown name, ignoring case, not the ISO code.
            Collections.sort(countries, (a, b) -> a[1].compareToIgnoreCase(b[1]));
            ArrayList<String> list = new ArrayList<>();
            for (String[] country : countries) {
                // The ISO code is kept beside the name so the flag can be built from it after
                // sorting.
                list.add(withFlags ? ExtenstionFunctionsKt.toFlagEmoji(country[0]) + "  " + country[1] : country[1]);
            }
            return list;
        }

        /**
         * A day, e.g. "05 Mar 2024", from milliseconds.
         */
        public String getDate(long timeMillis) {
            return getFormattedTimeString(timeMillis, "dd MMM yyyy");
        }

        public String getFormattedTimeString(long timeMillis, String pattern) {
            // A new formatter per call, since SimpleDateFormat keeps internal state; it uses the
            // device's default locale and time zone.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
        }

        /**
         * A message time (milliseconds as text): the hour for today, otherwise the date in the
         * given pattern, followed by the hour when withTime is set. Text that is no number is
         * returned as it is.
         */
        public String getDateForMessage(String time, Context context, String pattern, boolean withTime) {
            // Null or empty text gives "".
            if (TextUtils.isEmpty(time)) return "";
            long millis;
            try {
                // Surrounding spaces are trimmed before parsing, so " 1700000000000" still parses.
                millis = Long.parseLong(time.trim());
            } catch (NumberFormatException e) {
                return time;
            }
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(millis);
            Calendar now = Calendar.getInstance();
            String hour = getFormattedTimeString(millis, "HH:mm");
            // Today means the same year and day of year in the device time zone; a time from 23:50
            // yesterday gets the date form even though it is minutes old.
            if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                return hour;
            }
            String date = getFormattedTimeString(millis, pattern);
            // Example: with pattern "dd MMM" and withTime set, a time on an earlier day gives "05
            // Mar 14:30".
            return withTime ? date + " " + hour : date;
        }
    }
}
