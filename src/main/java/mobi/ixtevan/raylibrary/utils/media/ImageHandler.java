package mobi.ixtevan.raylibrary.utils.media;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads a picture from a URL into a view (through the app's Picasso), showing the placeholder
 * while it loads, when it fails and when there is no URL.
 */
public final class ImageHandler {

    private ImageHandler() {
    }

    public static void loadImage(String url, int placeholder, ImageView imageView) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            Picasso.get().cancelRequest(imageView);
            if (placeholder != 0) imageView.setImageResource(placeholder);
            else imageView.setImageDrawable(null);
            return;
        }
        RequestCreator request = Picasso.get().load(url);
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(imageView);
    }
}
