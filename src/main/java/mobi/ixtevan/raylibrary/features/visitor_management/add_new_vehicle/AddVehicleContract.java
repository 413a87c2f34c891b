package mobi.ixtevan.raylibrary.features.visitor_management.add_new_vehicle;

import androidx.annotation.Nullable;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VehicleSettings;

/**
 * Declares the presenter and view for the add vehicle form.
 */
public class AddVehicleContract {

	interface Presenter {
		void onViewStarted();

		boolean isDataValid();

		Vehicle getVehicle();
	}

	interface View {
		void showContentError();

		/**
		 * Maps a settings field key to its form view, or null when the form has none.
		 */
		@Nullable
		android.view.View getViewByKey(VehicleSettings.FieldString key);
	}
}
