package mobi.ixtevan.raylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The screen of one meeting room booking (ARG_BOOKING_ID), opened from a notification or a recent
 * item.
 */
public class MeetingRoomProfileActivity extends RayBaseActivity {

    public static final String ARG_BOOKING_ID = "ARG_BOOKING_ID";

    public static void openBooking(Context context, int bookingId) {
        Intent intent = new Intent(context, MeetingRoomProfileActivity.class);
        intent.putExtra(ARG_BOOKING_ID, bookingId);
        context.startActivity(intent);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_meeting_room_profile;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(Feature.getDisplayNameByName("room_booking"), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Room Booking - Details";
    }
}
