/*
 * Each constructor runs setupView. It makes the view a vertical, centred column, inflates the
 * field layout into it and keeps the two text views. setup fills both text views, and
 * setFieldValueColor recolours only the amount. setup must run after construction, since the text
 * views are found there.
 */
package mobi.ixtevan.raylibrary.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import mobi.ixtevan.raylibrary.R;

/**
 * One balance summary field: a label (e.g. "Total due") over a formatted amount.
 */
public class BalanceFieldCustomView extends LinearLayout {

    private TextView titleView;
    private TextView valueView;

    public BalanceFieldCustomView(@NonNull Context context) {
        super(context);
        setupView();
    }

    public BalanceFieldCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // With attachToRoot set to true, the inflated views become children of this LinearLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_balance_field, this, true);
        titleView = findViewById(R.id.balanceFieldTitle);
        valueView = findViewById(R.id.balanceFieldValue);
    }

    public void setup(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);
    }

    public void setFieldValueColor(@ColorRes int colorRes) {
        // The argument is a colour resource id, not a colour value. It is resolved through this
        // view's context, so the context's theme applies.
        valueView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
