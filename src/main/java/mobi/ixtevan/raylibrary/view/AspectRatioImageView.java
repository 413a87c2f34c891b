package mobi.ixtevan.raylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import mobi.ixtevan.raylibrary.R;

/**
 * ImageView whose height follows its width at a fixed ratio (width / height, attribute
 * app:aspectRatio, 16:9 by default). The image is centre-cropped into that box.
 */
public class AspectRatioImageView extends AppCompatImageView {

    private static final float DEFAULT_ASPECT_RATIO = 16f / 9f;

    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    public AspectRatioImageView(Context context) {
        super(context);
        setupView(null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(attrs);
    }

    private void setupView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
            float ratio = a.getFloat(R.styleable.AspectRatioImageView_aspectRatio, DEFAULT_ASPECT_RATIO);
            a.recycle();
            // A zero or negative ratio would give an infinite or negative height.
            if (ratio > 0) {
                aspectRatio = ratio;
            }
        }
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height is derived from the width, e.g. 1600 px wide at 16:9 gives 900 px.
        setMeasuredDimension(width, Math.round(width / aspectRatio));
    }
}
