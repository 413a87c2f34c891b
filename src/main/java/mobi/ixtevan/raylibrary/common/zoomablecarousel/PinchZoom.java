/*
 * Every touch on the view goes to a ScaleGestureDetector, and each pinch step multiplies the
 * view's current scale by the gesture's factor, then applies the clamped result to both axes so
 * the view keeps its proportions.
 */
package mobi.ixtevan.raylibrary.common.zoomablecarousel;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Lets the user zoom a view in and out with two fingers, between its normal size and four times
 * that.
 */
public final class PinchZoom {

    private static final float MAX_SCALE = 4f;

    private PinchZoom() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void attach(View view) {
        ScaleGestureDetector detector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        // The product is clamped between 1 and MAX_SCALE. For example, 3.5 × 1.5 =
                        // 5.25 is held at 4, and 1 × 0.8 = 0.8 is raised to 1.
                        float scale = Math.max(1f, Math.min(view.getScaleX() * d.getScaleFactor(), MAX_SCALE));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        return true;
                    }
                });
        // The new touch listener replaces any listener set on the view before.
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }
}
