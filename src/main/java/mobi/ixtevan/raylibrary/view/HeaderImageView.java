package mobi.ixtevan.raylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * Wide image at the top of a screen (news image, profile picture header). It loads URLs like
 * CustomImageView and, unless the layout fixes its height, is 16:9 to its width and centre-cropped.
 */
public class HeaderImageView extends CustomImageView {

    private static final float HEADER_ASPECT_RATIO = 16f / 9f;

    public HeaderImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public HeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height from the layout (a fixed dp value or match_parent) is kept as given.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            int height = Math.round(width / HEADER_ASPECT_RATIO);
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        }
    }
}
