package mobi.ixtevan.raylibrary.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import mobi.ixtevan.raylibrary.R;

/**
 * A short status label (for example "Approved") in white text on a rounded badge. The badge colour
 * is a colour resource, such as the ones StatusUtils.getColor returns.
 */
public class StatusBadgeView extends AppCompatTextView {

    private final GradientDrawable badge = new GradientDrawable();

    public StatusBadgeView(Context context) {
        super(context);
        setupView();
    }

    public StatusBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public StatusBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        float density = getResources().getDisplayMetrics().density;
        badge.setShape(GradientDrawable.RECTANGLE);
        badge.setCornerRadius(12 * density);
        badge.setColor(ContextCompat.getColor(getContext(), R.color.status_badge_default));
        setBackground(badge);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int horizontal = (int) (8 * density);
        int vertical = (int) (2 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Paints the badge with the given colour resource; the text stays white.
     */
    public void setColor(@ColorRes int colorResId) {
        badge.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }
}
