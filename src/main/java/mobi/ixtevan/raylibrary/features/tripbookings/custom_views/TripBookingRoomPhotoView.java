/*
 * Shows a room photo, with previous and next arrows that step through the booking's photo list
 * outside listings. render resets the cursor to 0 and loads the featured photo. Each arrow tap
 * then loads the photo list entry at the cursor, wrapping around at both ends.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;

public class TripBookingRoomPhotoView extends FrameLayout {

    private ImageView ivRoom, ivPrevious, ivNext;
    /**
     * The photo list from the last render; renderDefault sets it to null.
     */
    private ArrayList<String> arrayPhotos;
    /**
     * Index into arrayPhotos of the photo the last arrow tap loaded; set back to 0 on each render.
     */
    private int currentPosition  = 0;

    public TripBookingRoomPhotoView(Context context) {
        super(context);
        setupView();
    }

    public TripBookingRoomPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TripBookingRoomPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(),  R.layout.view_trip_bookings_room_photo, this);

        ivRoom = findViewById(R.id.ivRoom);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
    }

    public void renderDefault() {
        arrayPhotos = null;

        ivNext.setVisibility(GONE);
        ivPrevious.setVisibility(GONE);
        // A resource id of 0 clears the displayed image.
        ivRoom.setImageResource(0);
    }

    public void render(TripBooking trip, boolean listing) {
        currentPosition = 0;
        arrayPhotos = trip.getRoomPhotos();
        String strFeaturedPhoto = trip.getRoomFeaturedPhoto();

        // Arrows are shown and wired only outside listings with at least two photos; otherwise
        // they are hidden and their listeners cleared, so arrows from an earlier booking cannot
        // fire.
        if (!listing && arrayPhotos != null && arrayPhotos.size() > 1) {
            ivNext.setVisibility(VISIBLE);
            ivPrevious.setVisibility(VISIBLE);

            ivNext.setOnClickListener(view -> updateCursorPosition(true));
            ivPrevious.setOnClickListener(view -> updateCursorPosition(false));
        } else {
            ivNext.setVisibility(GONE);
            ivPrevious.setVisibility(GONE);

            ivNext.setOnClickListener(null);
            ivPrevious.setOnClickListener(null);
        }

        ImageHandler.loadImage(strFeaturedPhoto, R.drawable.trip_photo_placeholder_default, ivRoom);
    }

    /**
     * Wraps around: with 3 photos, next from index 2 goes to 0 and previous from 0 goes to 2.
     */
    private void updateCursorPosition(boolean next) {
        if (next) {
            if (currentPosition == arrayPhotos.size() - 1) currentPosition = 0;
            else currentPosition++;
        } else {
            if (currentPosition == 0) currentPosition = arrayPhotos.size() - 1;
            else currentPosition--;
        }

        // Photos from the list use the generic image placeholder, not the trip placeholder used
        // for the featured photo.
        ImageHandler.loadImage(arrayPhotos.get(currentPosition), R.drawable.image_placeholder_default, ivRoom);
    }
}
