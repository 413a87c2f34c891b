/*
 * Clips CustomImageView's drawing to a circle. onSizeChanged rebuilds one circular path from the
 * new size and padding, and onDraw applies it around the parent's drawing.
 */
package mobi.ixtevan.raylibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * CustomImageView drawn inside a circle: the image is clipped to the largest circle that fits the
 * view's content area, centred in it.
 */
public class RoundedImageView extends CustomImageView {

    /**
     * Reused for every draw and rebuilt only when the size changes, so it stays empty until the
     * first layout.
     */
    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 100x60 view with 10 padding on each side has an 80x40 content area, so the
        // circle is centred at (50, 30) with radius 20.
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + contentWidth / 2f,
                getPaddingTop() + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f,
                Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving first and restoring to that count confines the clip to the parent's drawing, so
        // nothing drawn after onDraw is clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
