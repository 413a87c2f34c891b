/*
 * Lists a booking's companions in a RecyclerView, reading the item count and each item from the
 * presenter whenever they are needed instead of keeping its own list. Each row shows the username
 * in lowercase, with a localized pending suffix when it applies, and the full name capitalized
 * word by word. Tapping a row's remove control sends that row's bound position back to the
 * presenter. Null companions are drawn as blank rows with no remove handler.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.companions.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingTenant;
import mobi.ixtevan.raylibrary.features.tripbookings.companions.TripBookingCompanionsContract;
import mobi.ixtevan.raylibrary.utils.StringUtils;

public class TripBookingCompanionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies both getItemCount and each bound item, so the adapter needs the usual RecyclerView
     * notify calls whenever the presenter's companions change.
     */
    private TripBookingCompanionsContract.Presenter presenter;
    /**
     * Built from the constructor's context; getString also reaches resources through this
     * inflater's context.
     */
    private LayoutInflater inflater;

    public TripBookingCompanionsListAdapter(Context context, TripBookingCompanionsContract.Presenter presenter) {
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return presenter.getCompanionsCount();
    }

    private TripBookingTenant getItemAt(int position) {
        return presenter.getCompanionAt(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_trip_booking_companion_list_item, parent, false);
        return new TripBookingCompanionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TripBookingTenant companion = getItemAt(position);
        // A null item clears the row text and removes the remove-button listener, so a recycled
        // holder does not keep the click handler from the row it showed before.
        if (companion == null) {
            ((TripBookingCompanionViewHolder) holder).renderDefault();
            ((TripBookingCompanionViewHolder) holder).getRemoveView().setOnClickListener(null);
        } else {
            ((TripBookingCompanionViewHolder) holder).render(companion);
            ((TripBookingCompanionViewHolder) holder).getRemoveView().setOnClickListener(
                    view -> presenter.onRemoveCompanionSelected(position)
            );
        }
    }

    /**
     * Used by the inner view holder to resolve the localized pending label.
     */
    private String getString(int resourceId) {
        return inflater.getContext().getString(resourceId);
    }

    /**
     * A non-static inner class, so render can call the adapter's getString.
     */
    class TripBookingCompanionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEmail, tvName;
        private View vRemove;

        TripBookingCompanionViewHolder(@NonNull View itemView) {
            super(itemView);

            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvName = itemView.findViewById(R.id.tvName);
            vRemove = itemView.findViewById(R.id.vRemove);
        }

        View getRemoveView() {
            return vRemove;
        }

        /**
         * Clears the text only; visibility stays as the last render left it.
         */
        void renderDefault() {
            tvEmail.setText("");
            tvName.setText("");
        }

        public void render(TripBookingTenant companion) {
            String strUsername = companion.getUsername();
            String strName = companion.getFullName();
            boolean pending = companion.isPending();

            // Holders are recycled, so each branch sets visibility again; without the VISIBLE
            // branch, a view hidden for a null field would stay hidden on later rows.
            if (strUsername == null) {
                tvEmail.setVisibility(View.GONE);
            } else {
                tvEmail.setVisibility(View.VISIBLE);
                String strLabel = strUsername.toLowerCase();
                if (pending) strLabel += " (" + getString(R.string.pending).toLowerCase() + ")";
                tvEmail.setText(strLabel);
            }

            if (strName == null) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(StringUtils.capitalizeFirstLetterInWords(strName));
            }
        }
    }
}
