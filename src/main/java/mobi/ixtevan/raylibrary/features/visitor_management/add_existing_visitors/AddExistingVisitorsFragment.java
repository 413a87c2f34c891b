/*
 * Shows a paged list of visitors that can be ticked, and hands the ticked ones to whoever set the
 * listener. postGUI builds the views, the presenter, the toolbar and the adapter in that order.
 * Taps on a row open the edit screen through the activity callback, and checkbox changes grow or
 * shrink the visitors list. Done passes that list to the listener and goes back. The presenter
 * asks this view for the activity's already selected visitors so it can leave them out of each
 * page.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.listing.AddExistingVisitorsAdapter;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVisitorsListener;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Add existing visitor fragment.
 */
public class AddExistingVisitorsFragment extends RayBaseFragment implements AddExistingContract.View, AddVisitorsListener {
	private RecyclerWithLoaderView recycler;
	private AddExistingVisitorsAdapter adapter;
	/**
	 * Set in onAttach by casting the host activity, so this fragment only works inside
	 * VisitManagementActivity; the adapter callbacks and getSelectedVisitors rely on it.
	 */
	private VisitManagementCallback callback;
	private AddExistingContract.Presenter presenter;
	private AddVisitorsListener addExistingVisitorListener;
	/**
	 * Holds the visitors ticked on this screen, in tick order; it is kept apart from the
	 * activity's selection and is only handed out when Done is pressed.
	 */
	private ArrayList<Visitor> visitors = new ArrayList<>();
	@Override
	public void postGUI(@Nullable Bundle args) {
		super.postGUI(args);
		initViews();
		// Must run before configureListing, because the presenter field is only filled during this
		// call and the adapter is given that field.
		initPresenter();
		setupToolbar();
		configureListing();
	}
	private AddExistingVisitorsAdapter.OnCallbackListener listenerAdapter = new AddExistingVisitorsAdapter.OnCallbackListener() {
		@Override
		public void onExistingVisitorSelected(Visitor visitor) {
			callback.openEditExistingVisitorFragment(AddExistingVisitorsFragment.this, visitor);
		}

		@Override
		public void onCheckBoxSelected(Visitor visitor) {
			visitors.add(visitor);
		}

		@Override
		public void onCheckBoxUnselected(Visitor visitor) {
			// Removes the first entry that equals the visitor by Visitor.equals.
			visitors.remove(visitor);
		}
	};

	@Override
	protected ToolbarConfig toolbarConfig() {
		return new ToolbarConfig(getString(R.string.add_existing_visitors), RayToolbar.Type.SUB, true);
	}

	@Override
	public int getContentView(@Nullable Bundle args) {
		return R.layout.fragment_add_existing;
	}

	@Override
	public String getGAName() {
		return "Add Exisiting Visitor";
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		callback = (VisitManagementActivity) requireActivity();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A page still on its way no longer reaches this view; a new view builds a new presenter.
		presenter.onViewStopped();
	}

	private void initPresenter() {
		// The local shadows the field, which is assigned when onViewAttached calls back into
		// setPresenter; onViewStarted then requests the first page at once.
		AddExistingVisitorsPresenter presenter = new AddExistingVisitorsPresenter(new AddExistingVisitorsInteractor());
		presenter.onViewAttached(this);
		presenter.onViewStarted();
		recycler.setPagination(presenter);
	}

	private void initViews() {
		recycler = (RecyclerWithLoaderView) findViewById(R.id.recycler);
	}

	private void configureListing() {
		adapter = new AddExistingVisitorsAdapter(getContext(), presenter, listenerAdapter);
		recycler.setAdapter(adapter);
		recycler.addItemDecoration();
	}

	private void setupToolbar() {
		toolbar.setRightText(getString(R.string.done), false, view -> {
			// With no listener set, Done does nothing and the screen stays open.
			if(addExistingVisitorListener!=null) {
				addExistingVisitorListener.onAddVisitorsCompleted(visitors);
				onBackPressed();
			}
		});
	}
	@Override
	public void showList() {
		recycler.setLoadingComplete();
	}

	@Override
	public void showContentLoading() {
		recycler.setContentLoading();
	}

	@Override
	public void showContentError() {
		recycler.setError(App.get().getString(R.string.error));
	}

	@Override
	public void showNextPageContent(int oldSize, int itemCount) {
		// Both counts go unused; the whole list is redrawn.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showEmptyList() {
		recycler.setError(App.get().getString(R.string.no_visitors));

	}

	@Override
	public void renderList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setPresenter(AddExistingContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public List<Visitor> getSelectedVisitors() {
		return this.callback.getSelectedVisitors();
	}

	@Override
	public List<Vehicle> getSelectedVehicles() {
		return null;
	}

	public void setCallbackListener(AddVisitorsListener addExistingVisitorListener) {
		this.addExistingVisitorListener = addExistingVisitorListener;
	}

	@Override
	public void onAddVisitorCompleted(Visitor newVisitor) {
		// Rebuilds the screen the way postGUI does, so a new presenter reloads from page one,
		// filtered again against the activity's current selection; the ticked visitors list is
		// kept as it was.
		initViews();
		initPresenter();
		setupToolbar();
		configureListing();
	}

	@Override
	public void onAddVisitorsCompleted(List<Visitor> newVisitors) {
		// Do nothing
	}
}
