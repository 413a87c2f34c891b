// Stand-in for the maker's framework (mobi.ixtevan.cache): a small on-disk cache of strings (e.g. FooPetition answers).
package mobi.ixtevan.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** One file per key under the app's cache dir; empty() deletes them all. */
public final class Cacher {

    private static final String TAG = "Cacher";
    private static Cacher instance;

    private final File dir;

    private Cacher(File dir) {
        this.dir = dir;
    }

    public static synchronized void init(Context context) {
        instance = new Cacher(new File(context.getApplicationContext().getCacheDir(), "cacher"));
    }

    /** The cache set up by init; throws when init has not run. */
    public static synchronized Cacher get() {
        if (instance == null) throw new IllegalStateException("Cacher.init(Context) has not been called");
        return instance;
    }

    public synchronized void put(String key, String value) {
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "Could not cache " + key, e);
        }
    }

    /** The value kept under key, or null. */
    public synchronized String getString(String key) {
        File file = file(key);
        if (!file.isFile()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "Could not read " + key, e);
            return null;
        }
    }

    /** Deletes everything kept. */
    public synchronized void empty() {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (!file.delete()) Log.w(TAG, "Could not delete " + file);
        }
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
