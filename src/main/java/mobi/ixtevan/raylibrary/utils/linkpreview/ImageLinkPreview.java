package mobi.ixtevan.raylibrary.utils.linkpreview;

import android.content.Context;
import android.util.AttributeSet;

import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * Image slot of a feed post that shows the preview picture of a link in the post. It is a
 * CustomImageView, so the post loads the preview with setImageUrl. The first commit has no code
 * that fills it yet (only the view_feed_post layout names it).
 */
public class ImageLinkPreview extends CustomImageView {

    public ImageLinkPreview(Context context) {
        super(context);
    }

    public ImageLinkPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLinkPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
