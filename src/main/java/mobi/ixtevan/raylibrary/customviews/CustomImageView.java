package mobi.ixtevan.raylibrary.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * ImageView that loads its image from a URL with Picasso and remembers the last URL it was given.
 */
public class CustomImageView extends AppCompatImageView {

    private String imageUrl;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty or null URL cancels any pending load and clears the image.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
        Picasso.get().cancelRequest(this);
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Picasso.get().load(url).into(this);
    }

    /**
     * The placeholder shows while loading, when the load fails, and when the URL is empty or null.
     */
    public void setImageUrl(String url, @DrawableRes int placeholderResId) {
        imageUrl = url;
        Picasso.get().cancelRequest(this);
        if (TextUtils.isEmpty(url)) {
            setImageResource(placeholderResId);
            return;
        }
        RequestCreator request = Picasso.get().load(url);
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId).error(placeholderResId);
        }
        request.into(this);
    }

    /**
     * Shows the fallback resource when the URL is empty or null, or when loading it fails. Unlike
     * the placeholder variant, nothing is shown while the URL loads.
     */
    public void setImageUrlOrFallback(String url, @DrawableRes int fallbackResId) {
        imageUrl = url;
        Picasso.get().cancelRequest(this);
        if (TextUtils.isEmpty(url)) {
            setImageResource(fallbackResId);
            return;
        }
        RequestCreator request = Picasso.get().load(url).noPlaceholder();
        if (fallbackResId != 0) {
            request.error(fallbackResId);
        }
        request.into(this);
    }

    /**
     * The URL last passed to one of the setImageUrl methods, even when it was empty. Setting a
     * resource or drawable directly does not change it.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
