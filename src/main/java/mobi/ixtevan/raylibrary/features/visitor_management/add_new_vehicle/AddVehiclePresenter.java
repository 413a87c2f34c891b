/*
 * Drives the add-vehicle form from the visit-management settings, whose vehicle settings map each
 * field key to a FieldState. onViewStarted applies each state to the layout the view returns for
 * that key. isDataValid checks the required fields and marks the empty ones. getVehicle copies the
 * text of every field that is not hidden into a new Vehicle. The view supplies the layouts, and
 * this class reads and writes their text and errors directly.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_new_vehicle;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.FieldState;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VehicleSettings.FieldString;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;
import mobi.ixtevan.raylibrary.utils.StringUtils;

/**
 * Add vehicle presenter.
 */
public class AddVehiclePresenter implements AddVehicleContract.Presenter {
	private final VisitManagementSettings settings;
	private final AddVehicleContract.View view;

	public AddVehiclePresenter(AddVehicleContract.View view, VisitManagementSettings settings) {
		this.view = view;
		this.settings = settings;
	}

	@Override
	public void onViewStarted() {
		// Without settings or vehicle settings, no field is set up and the view shows its error
		// instead.
		if (settings!=null && settings.getVehicleSettings()!=null) {
			for (Map.Entry<FieldString, FieldState> pair : settings.getVehicleSettings().getFieldStateMap().entrySet()) {
				setFieldByState(pair.getValue(), view.getViewByKey(pair.getKey()));
			}
		} else {
			view.showContentError();
		}
	}

	@Override
	public boolean isDataValid() {
		// The loop goes on after a failure, so every empty required field gets its error and
		// filled ones have earlier errors cleared.
		boolean isValid = true;
		for (Map.Entry<FieldString, FieldState> stringVisitFieldStatePair : settings.getVehicleSettings().getFieldStateMap().entrySet()) {
			FieldString field = stringVisitFieldStatePair.getKey();
			FieldState state = stringVisitFieldStatePair.getValue();
			if (state == FieldState.REQUIRED && field!= FieldString.NONE) {
				View inputView = view.getViewByKey(field);
				if (inputView instanceof TextInputLayout) {
					TextInputEditText inputEditText = (TextInputEditText) ((TextInputLayout) inputView).getEditText();
					// A field with no edit text or no text is neither flagged nor counted as
					// invalid.
					if (inputEditText != null && inputEditText.getText()!=null) {
						if (TextUtils.isEmpty(inputEditText.getText().toString())) {
							isValid = false;
							inputEditText.setError(App.get().getString(R.string.field_is_not_filled));
						} else {
							inputEditText.setError(null);
						}
					}
				}
			}
		}
		return isValid;
	}

	@Override
	public Vehicle getVehicle() {
		Vehicle vehicle = new Vehicle();
		for (Map.Entry<FieldString, FieldState> stringVisitFieldStatePair : settings.getVehicleSettings().getFieldStateMap().entrySet()) {
			// A field whose state is null is not HIDDEN, so its text is still read here.
			if (stringVisitFieldStatePair.getValue()!=FieldState.HIDDEN) {
				String value = getFieldValue(view.getViewByKey(stringVisitFieldStatePair.getKey()));
				switch (stringVisitFieldStatePair.getKey()) {

					case PLATE_NUMBER_FIELD:
						vehicle.setPlateNumber(value);
						// continue moves on to the next map entry; keys not listed in the switch,
						// such as NONE, leave the vehicle unchanged.
						continue;
					case MAKE_FIELD:
						vehicle.setMake(value);
						continue;
					case MODEL_FIELD:
						vehicle.setModel(value);
						continue;
					case COLOR_FIELD:
						vehicle.setColor(value);
						continue;
					case YEAR_FIELD:
						vehicle.setYear(value);
						continue;
				}
			}
		}
		return vehicle;
	}

	private void setFieldByState(FieldState state, @Nullable View fieldView) {
		if(fieldView == null)
			return;
		// A field with no state is hidden, the same as HIDDEN.
		if(state == null) {
			fieldView.setVisibility(View.GONE);
			return;
		}
		switch (state) {
			case HIDDEN:
				fieldView.setVisibility(View.GONE);
				break;
			case VISIBLE:
				fieldView.setVisibility(View.VISIBLE);
				break;
			case REQUIRED:
				fieldView.setVisibility(View.VISIBLE);
				// Only text-input layouts get the required mark; other views are just shown.
				if (fieldView instanceof TextInputLayout)
					StringUtils.appendRequiredStar((TextInputLayout) fieldView);
				break;
		}
	}

	private String getFieldValue(View view) {
		if (view instanceof TextInputLayout) {
			EditText inputEditText = ((TextInputLayout) view).getEditText();
			if (inputEditText != null) {
				return inputEditText.getText().toString();
			}
		}
		// A null view fails the instanceof check and, like any view that is not a text-input
		// layout, yields an empty string.
		return "";
	}
}
