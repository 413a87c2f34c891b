/*
 * Gson adapter that turns a boolean field into true, false or null, whatever JSON token the server
 * sent, and writes it back as a plain JSON boolean or null.
 */
package mobi.ixtevan.raylibrary.utils.api;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads the server's booleans in any of their forms: true/false, 1/0 (any non-zero number is true)
 * or the strings "true"/"false"/"1"/"0". A JSON null stays null.
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // Compares as a double so fractions count too: 0.5 gives true, while 0 and 0.0
                // give false.
                return in.nextDouble() != 0;
            case STRING:
                String text = in.nextString().trim();
                if (text.equalsIgnoreCase("true")) return true;
                // A blank string, after trimming, reads as false rather than failing.
                if (text.equalsIgnoreCase("false") || text.isEmpty()) return false;
                try {
                    // Numeric strings follow the NUMBER rule, so " 2 " gives true; other text such
                    // as "yes" fails with an IOException.
                    return Double.parseDouble(text) != 0;
                } catch (NumberFormatException e) {
                    throw new IOException("Not a boolean: " + text, e);
                }
            default:
                throw new IOException("Expected a boolean but was " + token);
        }
    }
}
