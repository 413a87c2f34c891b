/*
 * Small string helpers: form hints, capitalising letters in the device's default locale, and
 * random strings drawn from a fixed set of 62 letters and digits with a shared SecureRandom.
 */
package mobi.ixtevan.raylibrary.utils;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.security.SecureRandom;
import java.util.Locale;

public final class StringUtils {

    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One shared generator serves every call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    /**
     * Marks a field as required by adding " *" to its hint (once).
     */
    public static void appendRequiredStar(TextInputLayout layout) {
        if (layout == null) return;
        CharSequence hint = layout.getHint();
        // A missing hint is treated as empty, so the hint becomes just " *".
        String text = hint == null ? "" : hint.toString();
        // The suffix check stops a second call from adding another star.
        if (!text.endsWith(" *")) layout.setHint(text + " *");
    }

    /**
     * "pending approval" gives "Pending approval".
     */
    public static String capitaliseFirstLetter(String text) {
        // Null and empty text are returned as they are.
        if (TextUtils.isEmpty(text)) return text;
        // Only the first character changes; the rest keeps its case.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * "john smith" gives "John Smith".
     */
    public static String capitalizeFirstLetterInWords(String text) {
        if (TextUtils.isEmpty(text)) return text;
        StringBuilder sb = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            sb.append(startOfWord ? Character.toUpperCase(c) : c);
            // Any whitespace starts a new word, so several spaces in a row still work, and letters
            // that are not after a space keep their case.
            startOfWord = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    /**
     * Letters and digits picked at random.
     */
    public static String getRandomString(int length) {
        // The length must not be negative, since it is also the builder's starting capacity; 0
        // gives "".
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 62 characters is equally likely at every position.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
