/*
 * Draws the add-existing list for a presenter that owns the rows: the count and each row are read
 * from the presenter on every call, and the adapter keeps no copy. A detail row gets the subclass
 * layout, filled with the subclass's name and details text. Any other row gets the shared loader
 * layout. When the checkbox changes, bind writes the new state into the row item and reports the
 * value to the listener. Subclasses then choose what a tap elsewhere on the row does.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingDetailItem;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;

/**
 * Rows of earlier visitors or vehicles, read from the presenter, plus the loader row while more
 * pages remain. The checkbox ticks the row's value for the visit.
 */
public abstract class ExistingItemsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCallbackListener<T> {
        void onCheckBoxSelected(T value);

        void onCheckBoxUnselected(T value);
    }

    private final Context context;
    /**
     * Source of the row count and of each row by position.
     */
    private final AddExistingContract.Presenter presenter;
    /**
     * Receives each tick and untick of a detail row's checkbox.
     */
    private final OnCallbackListener<T> listener;
    private final int detailLayout;

    protected ExistingItemsAdapter(Context context, AddExistingContract.Presenter presenter,
                                   OnCallbackListener<T> listener, @LayoutRes int detailLayout) {
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
        this.detailLayout = detailLayout;
    }

    protected abstract String getName(T value);

    protected abstract String getDetails(T value);

    /**
     * Sets what tapping the row outside its checkbox does.
     */
    protected abstract void bindRowClick(View itemView, CheckBox cbSelect, T value);

    @Override
    public int getItemCount() {
        return presenter.getListItemsCount();
    }

    @Override
    public int getItemViewType(int position) {
        ExistingListItem item = presenter.getListItemAtPosition(position);
        // A position with no item is drawn as a loader row rather than failing.
        return item != null ? item.getType() : ExistingListItem.TYPE_LOADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than TYPE_DETAIL, including an unknown one, gets the loader layout.
        if (viewType == ExistingListItem.TYPE_DETAIL) {
            return new DetailViewHolder(inflater.inflate(detailLayout, parent, false));
        }
        return new LoaderViewHolder(inflater.inflate(R.layout.item_existing_loader, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExistingListItem item = presenter.getListItemAtPosition(position);
        // Loader rows need no binding. The unchecked cast holds only if the presenter's detail
        // items carry values of this adapter's type.
        if (holder instanceof ExistingItemsAdapter.DetailViewHolder && item instanceof ExistingDetailItem) {
            ((DetailViewHolder) holder).bind((ExistingDetailItem<T>) item);
        }
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbSelect;
        private final TextView tvName;
        private final TextView tvDetails;

        DetailViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            tvName = itemView.findViewById(R.id.tvName);
            tvDetails = itemView.findViewById(R.id.tvDetails);
        }

        void bind(ExistingDetailItem<T> item) {
            T value = item.getValue();
            tvName.setText(getName(value));
            String details = getDetails(value);
            tvDetails.setText(details);
            // With every details part empty, join returns "", and the line is hidden so the name
            // stands alone.
            tvDetails.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);

            // The listener is cleared before the state is restored, so binding reports nothing.
            cbSelect.setOnCheckedChangeListener(null);
            // The checked state comes from the item, not the recycled view, so ticks survive
            // scrolling.
            cbSelect.setChecked(item.isSelected());
            cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelected(isChecked);
                if (isChecked) {
                    listener.onCheckBoxSelected(value);
                } else {
                    listener.onCheckBoxUnselected(value);
                }
            });
            // Called after the checkbox listener is in place, so a row click that toggles the box
            // is reported like a direct tap.
            bindRowClick(itemView, cbSelect, value);
        }
    }

    static class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static String join(String separator, String... parts) {
        List<String> nonEmpty = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                nonEmpty.add(part);
            }
        }
        return TextUtils.join(separator, nonEmpty);
    }
}
