/*
 * Sums up a booking's companions as a comma-separated list of usernames, with a Manage button that
 * is shown only in edit mode. A null or empty list falls back to renderDefault.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingTenant;

public class TripBookingCompanionsSummaryView extends FrameLayout {

    private TextView tvCompanions;
    private Button btnManage;

    public TripBookingCompanionsSummaryView(Context context) {
        super(context);
        setupView();
    }

    public TripBookingCompanionsSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TripBookingCompanionsSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(),  R.layout.view_trip_booking_companions_summary, this);

        tvCompanions = findViewById(R.id.tvCompanions);
        btnManage = findViewById(R.id.btnManage);
    }

    public void renderDefault() {
        tvCompanions.setText("--");
        // Clears the click handler but leaves the button's visibility as it was.
        btnManage.setOnClickListener(null);
    }

    public void render(ArrayList<TripBookingTenant> arrayTenants, boolean editMode, View.OnClickListener onClickListener) {
        if (arrayTenants == null || arrayTenants.isEmpty()) {
            renderDefault();
            return;
        }

        StringBuilder companionsBuilder = new StringBuilder();

        // Null or empty usernames are skipped, and the separator depends on what is already in the
        // builder, so ["a", null, "b"] gives "a, b" with no stray comma; if every username is
        // missing, the text ends up empty rather than "--".
        for (TripBookingTenant tenant : arrayTenants) {
            String username = tenant.getUsername();
            if (username != null && !username.isEmpty()) {
                String separator = companionsBuilder.length() > 0 ? ", " : "";
                companionsBuilder.append(separator).append(username);
            }
        }

        tvCompanions.setText(companionsBuilder.toString());
        btnManage.setOnClickListener(onClickListener);
        btnManage.setVisibility(editMode ? VISIBLE : GONE);
    }
}
