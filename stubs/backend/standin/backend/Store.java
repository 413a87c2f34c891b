// Stand-in for the app's backend REST server: its in-memory data (users, sessions and each area's records).
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** The server's data, kept in memory for the life of the process. */
public class Store {
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** A registered user; fields are the profile the app reads. */
    public static class User {
        public final int id;
        public final Map<String, Object> profile = new LinkedHashMap<>();

        User(int id) {
            this.id = id;
            profile.put("id", id);
        }
    }

    public synchronized User newUser() {
        User u = new User(nextId());
        users.put(u.id, u);
        return u;
    }

    public User findUser(Predicate<User> test) {
        for (User u : users.values()) if (test.test(u)) return u;
        return null;
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u);
        return token;
    }

    User userBySession(String token) {
        return sessions.get(token);
    }

    public void endSession(String token) {
        if (token != null) sessions.remove(token);
    }

    /** The records of one table (e.g. "visits"), created empty on first use. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record with a new "id" and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        record.put("id", nextId());
        table(table).add(record);
        return record;
    }

    public synchronized Map<String, Object> find(String table, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> r : table(table)) if (test.test(r)) return r;
        return null;
    }

    public synchronized List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (test.test(r)) out.add(r);
        return out;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }
}
