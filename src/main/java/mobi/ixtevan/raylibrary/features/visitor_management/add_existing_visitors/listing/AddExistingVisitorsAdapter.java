package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.listing;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.ExistingItemsAdapter;

/**
 * Rows of earlier visitors. The checkbox ticks a visitor for the visit; tapping the rest of the
 * row opens it for editing.
 */
public class AddExistingVisitorsAdapter extends ExistingItemsAdapter<Visitor> {

	private final OnCallbackListener listener;

	public AddExistingVisitorsAdapter(Context context, AddExistingContract.Presenter presenter, OnCallbackListener listener) {
		super(context, presenter, listener, R.layout.item_existing_visitor);
		this.listener = listener;
	}

	@Override
	protected String getName(Visitor visitor) {
		return join(" ", visitor.getFirstName(), visitor.getLastName());
	}

	@Override
	protected String getDetails(Visitor visitor) {
		return join(" · ", visitor.getEmail(), visitor.getIdNumber(), visitor.getNationality());
	}

	@Override
	protected void bindRowClick(View itemView, CheckBox cbSelect, Visitor visitor) {
		itemView.findViewById(R.id.infoContainer).setOnClickListener(view -> listener.onExistingVisitorSelected(visitor));
	}

	public interface OnCallbackListener extends ExistingItemsAdapter.OnCallbackListener<Visitor> {
		/**
		 * The row was tapped outside its checkbox: the visitor is opened for editing.
		 */
		void onExistingVisitorSelected(Visitor visitor);
	}
}
