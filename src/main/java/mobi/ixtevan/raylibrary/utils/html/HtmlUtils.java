package mobi.ixtevan.raylibrary.utils.html;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

public class HtmlUtils {

    /**
     * An opening or closing tag such as "<b>", "</p>" or "<a href=...>".
     */
    private static final Pattern HTML_TAG = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>");

    private HtmlUtils() {
    }

    /**
     * The HTML rendered as styled text; null for null.
     */
    public static Spanned htmlToString(String html) {
        if (html == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Shows the text with clickable links: web addresses, emails and phone numbers become links,
     * and the anchors of HTML text keep theirs. Text without tags is shown as it is (its line
     * breaks kept); text with tags is rendered as HTML.
     */
    public static void convertTextToHyperlink(TextView textView, String text) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(
                HTML_TAG.matcher(text).find() ? htmlToString(text) : text);

        // Linkify drops the spans it finds, so the HTML anchors are put back after it.
        URLSpan[] anchors = spannable.getSpans(0, spannable.length(), URLSpan.class);
        int[] starts = new int[anchors.length];
        int[] ends = new int[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            starts[i] = spannable.getSpanStart(anchors[i]);
            ends[i] = spannable.getSpanEnd(anchors[i]);
        }
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        for (int i = 0; i < anchors.length; i++) {
            spannable.setSpan(anchors[i], starts[i], ends[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
