package mobi.ixtevan.raylibrary.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailUtils {

    private EmailUtils() {
    }

    /**
     * True when the text is empty or is not shaped like an email address.
     */
    public static boolean emailAddressNotValid(String emailAddress) {
        return TextUtils.isEmpty(emailAddress) || !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }
}
