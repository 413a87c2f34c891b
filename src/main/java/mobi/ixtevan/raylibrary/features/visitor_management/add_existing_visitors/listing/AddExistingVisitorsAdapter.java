package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.listing;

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
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.listing.items.ExistingVisitorDetailItem;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;

/**
 * Rows of earlier visitors, read from the presenter, plus the loader row while more pages remain.
 * The checkbox ticks a visitor for the visit; tapping the rest of the row opens it for editing.
 */
public class AddExistingVisitorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final Context context;
	private final AddExistingContract.Presenter presenter;
	private final OnCallbackListener listener;

	public AddExistingVisitorsAdapter(Context context, AddExistingContract.Presenter presenter, OnCallbackListener listener) {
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
			return new VisitorViewHolder(inflater.inflate(R.layout.item_existing_visitor, parent, false));
		}
		return new LoaderViewHolder(inflater.inflate(R.layout.item_existing_loader, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ExistingListItem item = presenter.getListItemAtPosition(position);
		if (holder instanceof VisitorViewHolder && item instanceof ExistingVisitorDetailItem) {
			((VisitorViewHolder) holder).bind((ExistingVisitorDetailItem) item);
		}
	}

	class VisitorViewHolder extends RecyclerView.ViewHolder {
		private final CheckBox cbSelect;
		private final View infoContainer;
		private final TextView tvName;
		private final TextView tvDetails;

		VisitorViewHolder(View itemView) {
			super(itemView);
			cbSelect = itemView.findViewById(R.id.cbSelect);
			infoContainer = itemView.findViewById(R.id.infoContainer);
			tvName = itemView.findViewById(R.id.tvName);
			tvDetails = itemView.findViewById(R.id.tvDetails);
		}

		void bind(ExistingVisitorDetailItem item) {
			Visitor visitor = item.getVisitor();
			tvName.setText(join(" ", visitor.getFirstName(), visitor.getLastName()));
			String details = join(" · ", visitor.getEmail(), visitor.getIdNumber(), visitor.getNationality());
			tvDetails.setText(details);
			tvDetails.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);

			// The listener is cleared before the state is restored, so binding reports nothing.
			cbSelect.setOnCheckedChangeListener(null);
			cbSelect.setChecked(item.isSelected());
			cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
				item.setSelected(isChecked);
				if (isChecked) {
					listener.onCheckBoxSelected(visitor);
				} else {
					listener.onCheckBoxUnselected(visitor);
				}
			});
			infoContainer.setOnClickListener(view -> listener.onExistingVisitorSelected(visitor));
		}
	}

	static class LoaderViewHolder extends RecyclerView.ViewHolder {
		LoaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	static String join(String separator, String... parts) {
		List<String> nonEmpty = new ArrayList<>();
		for (String part : parts) {
			if (!TextUtils.isEmpty(part)) {
				nonEmpty.add(part);
			}
		}
		return TextUtils.join(separator, nonEmpty);
	}

	public interface OnCallbackListener {
		/**
		 * The row was tapped outside its checkbox: the visitor is opened for editing.
		 */
		void onExistingVisitorSelected(Visitor visitor);

		void onCheckBoxSelected(Visitor visitor);

		void onCheckBoxUnselected(Visitor visitor);
	}
}
