/*
 * Fills a room-type heading and a multi-line block with check-in, check-out and maximum occupancy.
 * In listings it adds a guest count. Every line is rebuilt from the booking on each render.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;

public class TripBookingRoomInfoView extends FrameLayout {

    private TextView tvRoomInfo, tvRoomType;

    public TripBookingRoomInfoView(Context context) {
        super(context);
        setupView();
    }

    public TripBookingRoomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TripBookingRoomInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(),  R.layout.view_trip_bookings_room_info, this);

        tvRoomType = findViewById(R.id.tvRoomType);
        tvRoomInfo = findViewById(R.id.tvRoomInfo);
    }

    public void renderDefault() {
        tvRoomInfo.setText("");
        tvRoomType.setText("");
    }

    public void render(TripBooking trip, boolean listing) {
        String strRoomType = trip.getRoomTypeName();
        int roomTypeQuantity = trip.getRoomTypeQuantity();
        String strCheckin = trip.getStrStartDate();
        String strCheckout = trip.getStrEndDate();
        String strDefaultCheckinTime = trip.getStrDefaultCheckinTime();
        String strDefaultCheckoutTime = trip.getStrDefaultCheckoutTime();
        int roomOccupancy = trip.getRoomMaxOccupancy();
        int companionsCount = trip.getTenantsCount();

        // A missing type name becomes a literal placeholder. A quantity above 1 appends a
        // multiplier, so "Double" with quantity 2 becomes "Double x2"; a quantity of 0 or 1 leaves
        // the name unchanged.
        strRoomType = strRoomType == null ? "(no type name)" : strRoomType;
        strRoomType = roomTypeQuantity > 1 ? strRoomType + " x" + roomTypeQuantity : strRoomType;

        // For each of check-in and check-out, date D and time T give "label: D @ T"; a null time
        // drops the " @ T" part and a null date leaves nothing after the colon. An occupancy below
        // 1 is shown as 1.
        String roomInfo = getString(R.string.check_in).concat(": ").concat(strCheckin == null ? "" : strCheckin)
                .concat(strDefaultCheckinTime != null ? " @ " + strDefaultCheckinTime : "").concat("\n")
                .concat(getString(R.string.check_out)).concat(": ").concat(strCheckout == null ? "" : strCheckout)
                .concat(strDefaultCheckoutTime != null ? " @ " + strDefaultCheckoutTime : "").concat("\n")
                .concat(getString(R.string.max_occupancy)).concat(": ").concat(roomOccupancy < 1 ? "1" : String.valueOf(roomOccupancy));

        // The guest count also shows values below 1 as 1, so a booking with no tenants reads 1.
        if (listing) {
            roomInfo = roomInfo.concat("\n").concat(getString(R.string.number_of_guests)).concat(": ")
                .concat(companionsCount < 1 ? "1" : String.valueOf(companionsCount));
        }
        tvRoomType.setText(strRoomType);
        tvRoomInfo.setText(roomInfo);
    }

    private String getString(int id) {return getContext().getString(id);}
}
