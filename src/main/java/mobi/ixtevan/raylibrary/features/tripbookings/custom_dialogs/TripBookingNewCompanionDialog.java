/*
 * Bottom-sheet dialog that takes one email address and passes it to a registered listener when
 * Save is tapped. The text is trimmed and forwarded only when EmailUtils.emailAddressNotValid
 * returns false, and otherwise the tap has no effect. The code here neither dismisses the dialog
 * nor shows an error.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.custom_dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.EmailUtils;

public class TripBookingNewCompanionDialog extends BottomSheetDialog {

    //--------------------OnCallbackListener [START]--------------------//
     public interface OnCallbackListener {
        void onAddSelected(String emailAddress);
     }
    /**
     * Holds one listener only; registering again replaces it, and while it is null, valid taps are
     * dropped.
     */
    private OnCallbackListener listener;
     //--------------------OnCallbackListener [END]--------------------//

    public TripBookingNewCompanionDialog(@NonNull Context context) {
        super(context);

        setupView();
    }

    /**
     * The content view must be set before the findViewById calls, or they find nothing.
     */
    private void setupView() {
        setContentView(R.layout.dialog_trip_booking_add_companion);

        EditText etEmail = findViewById(R.id.etEmail);
        Button btnSave = findViewById(R.id.btnSave);

        btnSave.setOnClickListener(view -> {
            // Guards against a layout that lacks etEmail, which would make the lookup null.
            if (etEmail == null) return;
            String emailAddress = etEmail.getText().toString().trim();
            if (!EmailUtils.emailAddressNotValid(emailAddress))
                broadcastAddition(emailAddress);
        });
    }

    public void registerCallbackListener(OnCallbackListener listener) { this.listener = listener; }

    private void broadcastAddition(String emailAddress) { if (listener != null) listener.onAddSelected(emailAddress); }
}
