/*
 * Shows a booking's room name and door access code on one line. Outside listings it also shows an
 * info line and an IoT control button. The three-argument render stores the callback and then
 * delegates to the two-argument render, which keeps whatever listener was stored before. The
 * button is visible only for CHECKED_IN bookings and never in listings.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingStatus;

public class TripBookingAccessView extends FrameLayout {

    private TextView tvAccess, tvAccessInfo;
    private Button btnIoT;
    /**
     * Set only by the three-argument render and read when the IoT button is tapped.
     */
    private CallbackListener listener;

    //--------------------CallbackListener [START]--------------------//
    public interface CallbackListener { void onControlIoTSelected(); }
    //--------------------CallbackListener [END]--------------------//

    public TripBookingAccessView(Context context) {
        super(context);
        setupView();
    }

    public TripBookingAccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TripBookingAccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(),  R.layout.view_trip_booking_access, this);

        tvAccess = findViewById(R.id.tvAccess);
        tvAccessInfo = findViewById(R.id.tvAccessInfo);
        btnIoT = findViewById(R.id.btnIoT);
    }

    public void renderDefault() {
        // Resets the texts only; the info line's visibility, the button's visibility and its
        // listener are left as they were.
        tvAccess.setText("--");
        tvAccessInfo.setText(R.string.trip__booking_door_access_unset_info);
    }

    public void render(TripBooking tripBooking, boolean listing) {
        String strAccess = tripBooking.getDoorPin();
        String strRoomName = tripBooking.getRoomName();
        TripBookingStatus status = tripBooking.getStatus();
        boolean checkedIn = status == TripBookingStatus.CHECKED_IN;

        StringBuilder accessBuilder = new StringBuilder();

        // Example: room "12" and pin "4821" give "Room 12 • Access: 4821" when the room and access
        // strings read "Room" and "Access"; with no room name and no pin the line is "Access:
        // ---".
        if (strRoomName != null) {
            accessBuilder.append(getString(R.string.room)).append(" ").append(strRoomName).append(" • ");
        }

        accessBuilder.append(getString(R.string.access)).append(": ").append(strAccess == null ? "---" : strAccess);
        tvAccess.setText(accessBuilder);

        // Listing mode hides both extras and attaches no button listener.
        if (listing) {
            tvAccessInfo.setVisibility(GONE);
            btnIoT.setVisibility(GONE);
        } else {
            tvAccessInfo.setVisibility(VISIBLE);
            // The "set" info text needs both a room name and a pin; if either is missing, the
            // "unset" text is shown.
            tvAccessInfo.setText(strRoomName != null && strAccess != null ? R.string.trip__booking_door_access_set_info : R.string.trip__booking_door_access_unset_info);

            btnIoT.setOnClickListener(view -> broadcastControlIoTSelected());
            btnIoT.setVisibility(checkedIn ? VISIBLE : GONE);
        }
    }

    public void render(TripBooking tripBooking, boolean listing, CallbackListener listener) {
        this.listener = listener;
        render(tripBooking, listing);
    }

    private void broadcastControlIoTSelected() { if (listener != null) listener.onControlIoTSelected(); }

    private String getString(int id) {return getContext().getString(id);}
}
