/*
 * Caches the contact list stored as a JSON array in shared preferences, indexed by user id.
 * contacts() reparses only when the stored string differs from the last one seen. save writes the
 * sorted list back and refreshes the cache in the same step, so reads right after a write need no
 * parse. All instance methods synchronize on the single instance.
 */
package mobi.ixtevan.raylibrary.activity.contacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.object.chat.User;
import mobi.ixtevan.raylibrary.utils.S;

/**
 * The active domain's contacts by id, kept in the app's preferences (so a logout clears them).
 */
public final class ContactsStore {

    private static final String KEY_CONTACTS = "contacts";
    private static final Gson GSON = new Gson();

    private static ContactsStore instance;

    /**
     * The JSON that cachedContacts was parsed from. It is compared with the preference value to
     * tell whether that value changed.
     */
    private String cachedJson;
    private LinkedHashMap<String, User> cachedContacts;

    private ContactsStore() {
    }

    public static synchronized ContactsStore getInstance() {
        if (instance == null) instance = new ContactsStore();
        return instance;
    }

    private static SharedPreferences prefs() {
        return App.get().getSharedPreferences(S.Prefs.FILE, Context.MODE_PRIVATE);
    }

    /**
     * Rereads the preference on each call, so a value cleared elsewhere gives an empty map. The
     * returned map is the cache itself, so callers copy it before changing it.
     */
    private synchronized LinkedHashMap<String, User> contacts() {
        String json = prefs().getString(KEY_CONTACTS, null);
        if (json == null) {
            cachedJson = null;
            cachedContacts = new LinkedHashMap<>();
        } else if (!json.equals(cachedJson) || cachedContacts == null) {
            LinkedHashMap<String, User> map = new LinkedHashMap<>();
            // Malformed JSON yields an empty map. That empty map is cached against the same
            // string, so bad data is not parsed again on every read.
            try {
                User[] users = GSON.fromJson(json, User[].class);
                if (users != null) {
                    // Users sharing an id keep the last one in the array.
                    for (User user : users) map.put(user.getId(), user);
                }
            } catch (Exception e) {
                // unreadable: no contacts
            }
            cachedJson = json;
            cachedContacts = map;
        }
        return cachedContacts;
    }

    private synchronized void save(LinkedHashMap<String, User> contacts) {
        ArrayList<User> list = new ArrayList<>(contacts.values());
        // Orders by User's own compareTo, so the stored array and the cached map iterate in that
        // order.
        Collections.sort(list);
        LinkedHashMap<String, User> sorted = new LinkedHashMap<>();
        for (User user : list) sorted.put(user.getId(), user);
        String json = GSON.toJson(list.toArray(new User[0]));
        // apply writes to disk in the background, but the in-memory preference value changes at
        // once. A following contacts() therefore sees this json, matches cachedJson, and skips
        // parsing.
        prefs().edit().putString(KEY_CONTACTS, json).apply();
        cachedJson = json;
        cachedContacts = sorted;
    }

    /**
     * Replaces all contacts with these.
     */
    public synchronized void setContacts(ArrayList<User> users) {
        LinkedHashMap<String, User> map = new LinkedHashMap<>();
        if (users != null) {
            for (User user : users) {
                // Nulls and users marked deleted are dropped, so a full list with deleted entries
                // stores only the live ones.
                if (user != null && !user.isDeleted()) map.put(user.getId(), user);
            }
        }
        save(map);
    }

    /**
     * Applies the changes since the last sync (new or changed contacts replace the stored ones,
     * removed ones go) and records updateTime as the time of this sync.
     */
    public synchronized void updateContactList(ArrayList<User> changes, long updateTime) {
        // Works on a copy so the cached map is not changed before save replaces it.
        LinkedHashMap<String, User> map = new LinkedHashMap<>(contacts());
        if (changes != null) {
            for (User user : changes) {
                if (user == null) continue;
                if (user.isDeleted()) map.remove(user.getId());
                else map.put(user.getId(), user);
            }
        }
        save(map);
        // Recorded only after the merged list has been saved.
        S.prefs.saveContactLastUpdatedTime(updateTime);
    }

    /**
     * The contact with this id, or null.
     */
    public synchronized User getContactByUID(String id) {
        return id == null ? null : contacts().get(id);
    }

    public synchronized ArrayList<User> getContacts() {
        // A new list each call, so callers may reorder or change it without touching the store.
        // The User objects themselves are shared.
        return new ArrayList<>(contacts().values());
    }
}
