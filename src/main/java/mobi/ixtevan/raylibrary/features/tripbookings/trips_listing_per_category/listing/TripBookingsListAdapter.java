/*
 * Turns the presenter's bookings into RecyclerView rows. The adapter keeps no list of its own: it
 * asks the presenter for the item count and for each booking every time. Every row is inflated
 * from one layout. Its view holder passes the booking, or a default state when the booking is
 * null, to four custom views. Tapping a bound row reports its position back to the presenter.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingAccessView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomInfoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomPhotoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingStateView;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.TripBookingsPerCategoryContract;

public class TripBookingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * The source of the count, of each booking and of selection handling, so the adapter must only
     * be notified after the presenter's data changes.
     */
    private TripBookingsPerCategoryContract.Presenter presenter;

    public TripBookingsListAdapter(Context context, TripBookingsPerCategoryContract.Presenter presenter) {
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return presenter.getBookingsCount();
    }

    private TripBooking getItemAt(int position) {
        return presenter.getBookingAt(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View rowView = inflater.inflate(R.layout.layout_trip_bookings_list_item, viewGroup, false);
        return new TripBookingViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TripBooking booking = getItemAt(position);
        // Rows are recycled, so the null branch clears the click listener; otherwise a placeholder
        // row would keep the listener of the booking it last showed.
        if (booking == null) {
            ((TripBookingViewHolder) holder).renderDefault();
            ((TripBookingViewHolder) holder).getView().setOnClickListener(null);
        } else {
            ((TripBookingViewHolder) holder).render(booking);
            ((TripBookingViewHolder) holder).getView().setOnClickListener(v -> {
                // Reports the position captured when this row was bound, not one looked up at tap
                // time.
                presenter.onBookingSelected(position);
            });
        }
    }


    /**
     * Looks up its four custom views once per inflated row, so binding only calls render methods
     * on the cached references.
     */
    static class TripBookingViewHolder extends RecyclerView.ViewHolder {

        private TripBookingAccessView vAccess;
        private TripBookingStateView vState;
        private TripBookingRoomPhotoView vRoomPhoto;
        private TripBookingRoomInfoView vRoomInfo;

        TripBookingViewHolder(View itemView) {
            super(itemView);
            vAccess = itemView.findViewById(R.id.vAccess);
            vState = itemView.findViewById(R.id.vState);
            vRoomPhoto = itemView.findViewById(R.id.vRoomPhoto);
            vRoomInfo = itemView.findViewById(R.id.vRoomInfo);
        }

        View getView() {
            return itemView;
        }

        // region Rendering Methods

        void renderDefault() {
            // Shown when the presenter returns no booking for a position; each custom view draws
            // its own empty state.
            vAccess.renderDefault();
            vState.renderDefault();
            vRoomPhoto.renderDefault();
            vRoomInfo.renderDefault();
        }

        public void render(TripBooking booking) {
            // Each custom view reads its own part of the same booking; all four get the same true
            // flag.
            vAccess.render(booking, true);
            vState.render(booking, true);
            vRoomPhoto.render(booking, true);
            vRoomInfo.render(booking, true);
        }

        // endregion
    }

}
