/*
 * Shows a form for a new vehicle whose fields are shown, hidden or marked required by the host
 * activity's settings. GUI binds the field layouts and then builds the presenter, which calls back
 * into getViewByKey to find each field's layout. Done asks the presenter to validate. On success
 * the built vehicle goes to the listener and the screen closes; otherwise a toast asks for the
 * required fields. With no settings, the form is swapped for an error message.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_new_vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VehicleSettings;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVehiclesListener;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Add vehicle fragment.
 */
public class AddVehicleFragment extends RayBaseFragment implements AddVehicleContract.View {
	private ScrollView formContainer;
	private TextView tvMessage;
	private TextInputLayout plateNumberInputLayout;
	private TextInputLayout makeInputLayout;
	private TextInputLayout modelInputLayout;
	private TextInputLayout colorInputLayout;
	private TextInputLayout yearInputLayout;
	/**
	 * Assigned in onAttach, which runs before GUI reads the settings from it; a host activity that
	 * is not VisitManagementActivity fails the cast.
	 */
	private VisitManagementCallback callback;
	private AddVehiclesListener addVehicleListener;
	private AddVehicleContract.Presenter presenter;

	@Override
	public void GUI(@Nullable Bundle args) {
		super.GUI(args);
		initViews();
		// initViews must come first, because onViewStarted looks up the field layouts through
		// getViewByKey at once.
		presenter = new AddVehiclePresenter(this, callback.getSettings());
		presenter.onViewStarted();
		setupToolbar();
	}

	@Override
	protected ToolbarConfig toolbarConfig() {
		return new ToolbarConfig(getString(R.string.add_new_vehicle), RayToolbar.Type.SUB, true);
	}

	@Override
	public int getContentView(@Nullable Bundle args) {
		return R.layout.fragment_add_vehicle;
	}

	@Override
	public String getGAName() {
		return "Add New Vehicle";
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		callback = (VisitManagementActivity) requireActivity();
	}

	private void initViews() {
		formContainer = (ScrollView) findViewById(R.id.formContainer);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		plateNumberInputLayout = (TextInputLayout) findViewById(R.id.plateNumberInputLayout);
		makeInputLayout = (TextInputLayout) findViewById(R.id.makeInputLayout);
		modelInputLayout = (TextInputLayout) findViewById(R.id.modelInputLayout);
		colorInputLayout = (TextInputLayout) findViewById(R.id.colorInputLayout);
		yearInputLayout = (TextInputLayout) findViewById(R.id.yearInputLayout);
	}

	private void setupToolbar() {
		toolbar.setRightText(getString(R.string.done), false, view -> {
			// Without a listener, Done neither validates nor closes the screen.
			if(addVehicleListener!=null) {
				// Validation marks every empty required field, not only the first one, before the
				// toast shows.
				if (presenter.isDataValid()) {
					addVehicleListener.onAddVehicleCompleted(presenter.getVehicle());
					onBackPressed();
				} else {
					Toast.makeText(getContext(), R.string.please_fill_all_the_required_fields, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void showContentError() {
		formContainer.setVisibility(View.GONE);
		tvMessage.setVisibility(View.VISIBLE);
		tvMessage.setText(getString(R.string.error));
	}

	@Nullable
	@Override
	public View getViewByKey(VehicleSettings.FieldString key) {
		switch (key) {
			case PLATE_NUMBER_FIELD:
				return plateNumberInputLayout;
			case MAKE_FIELD:
				return makeInputLayout;
			case MODEL_FIELD:
				return modelInputLayout;
			case COLOR_FIELD:
				return colorInputLayout;
			case YEAR_FIELD:
				return yearInputLayout;
			// Keys with no layout, such as NONE, give null, and the presenter skips null views.
			default:
				return null;
		}
	}

	public void setCallbackListener(AddVehiclesListener addVehicleListener) {
		this.addVehicleListener = addVehicleListener;
	}
}
