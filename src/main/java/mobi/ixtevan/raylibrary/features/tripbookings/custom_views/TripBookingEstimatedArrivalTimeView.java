/*
 * Shows an estimated arrival time and reports taps on the time area to a registered listener; a
 * null time shows empty text.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;

public class TripBookingEstimatedArrivalTimeView extends FrameLayout {

    private TextView tvTime;
    private View vTime;
    private CallbackListener listener;

    public interface CallbackListener { void onChangeTimeSelected(); }

    public TripBookingEstimatedArrivalTimeView (Context context) {
        super(context);
        setupView();
    }

    public TripBookingEstimatedArrivalTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TripBookingEstimatedArrivalTimeView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(), R.layout.view_trip_booking_estimated_arrival_time, this);

        tvTime = findViewById(R.id.tvTime);
        vTime = findViewById(R.id.vTime);
    }

    public void renderDefault() { render(null); }

    public void render(String time) {
        tvTime.setText(time == null ? "" : time);

        // Attached on every render, renderDefault included; the tap forwards to whichever listener
        // is registered at that moment, so registering before or after render both work.
        vTime.setOnClickListener(view -> broadcastChangeTimeSelected());
    }

    public void registerCallbackListener(CallbackListener listener) { this.listener = listener; }

    private void broadcastChangeTimeSelected() { if (listener != null) listener.onChangeTimeSelected(); }
}
