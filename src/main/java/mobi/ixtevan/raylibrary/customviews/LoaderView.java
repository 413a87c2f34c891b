package mobi.ixtevan.raylibrary.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator centred in the space the layout gives it. Screens show it with
 * setVisibility(VISIBLE) and remove it with hideLoader().
 */
public class LoaderView extends FrameLayout {

    public LoaderView(Context context) {
        super(context);
        setupView();
    }

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Takes the loader out of the layout (GONE), so the content around it can use the space.
     */
    public void hideLoader() {
        setVisibility(GONE);
    }
}
