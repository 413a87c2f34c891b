package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.listing.items.ExistingVehicleDetailItem;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;

/**
 * Rows of earlier vehicles, read from the presenter, plus the loader row while more pages remain.
 * Tapping a row or its checkbox ticks the vehicle for the visit.
 */
public class AddExistingVehiclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final AddExistingContract.Presenter presenter;
    private final OnCallbackListener listener;

    public AddExistingVehiclesAdapter(Context context, AddExistingContract.Presenter presenter, OnCallbackListener listener) {
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return presenter.getListItemsCount();
    }

    @Override
    public int getItemViewType(int position) {
        ExistingListItem item = presenter.getListItemAtPosition(position);
        return item != null ? item.getType() : ExistingListItem.TYPE_LOADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == ExistingListItem.TYPE_DETAIL) {
            return new VehicleViewHolder(inflater.inflate(R.layout.item_existing_vehicle, parent, false));
        }
        return new LoaderViewHolder(inflater.inflate(R.layout.item_existing_loader, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExistingListItem item = presenter.getListItemAtPosition(position);
        if (holder instanceof VehicleViewHolder && item instanceof ExistingVehicleDetailItem) {
            ((VehicleViewHolder) holder).bind((ExistingVehicleDetailItem) item);
        }
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbSelect;
        private final TextView tvName;
        private final TextView tvDetails;

        VehicleViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            tvName = itemView.findViewById(R.id.tvName);
            tvDetails = itemView.findViewById(R.id.tvDetails);
        }

        void bind(ExistingVehicleDetailItem item) {
            Vehicle vehicle = item.getVehicle();
            tvName.setText(vehicle.getPlateNumber());
            String details = join(" ", vehicle.getColor(), vehicle.getMake(), vehicle.getModel(), vehicle.getYear());
            tvDetails.setText(details);
            tvDetails.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);

            // The listener is cleared before the state is restored, so binding reports nothing.
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(item.isSelected());
            cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelected(isChecked);
                if (isChecked) {
                    listener.onCheckBoxSelected(vehicle);
                } else {
                    listener.onCheckBoxUnselected(vehicle);
                }
            });
            itemView.setOnClickListener(view -> cbSelect.toggle());
        }
    }

    static class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static String join(String separator, String... parts) {
        List<String> nonEmpty = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                nonEmpty.add(part);
            }
        }
        return TextUtils.join(separator, nonEmpty);
    }

    public interface OnCallbackListener {
        void onCheckBoxSelected(Vehicle vehicle);

        void onCheckBoxUnselected(Vehicle vehicle);
    }
}
