/*
 * Collects an official ID document from the user (an image, a type, a number, a name, issue and
 * expiry dates and an issuing country) and hands it to a presenter for upload. postGUI finds the
 * views, creates the presenter, which sets itself back through setPresenter, and then subscribes
 * text-change streams whose only effect is to re-run validation and toggle the Submit button. Each
 * selector stores its value in a field before it updates the matching text view. The text change
 * that follows therefore validates against the new value. On submit the image is re-encoded as
 * base64 JPEG and built into a document with the other values. Presenter callbacks then show
 * progress, show a failure toast, or finish with RESULT_OK.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.user_document;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding3.widget.RxTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.RayMediaPickerActivity;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingUserDocument;
import mobi.ixtevan.raylibrary.features.tripbookings.utils.TripBookingUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.media.ImagesManager;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class TripBookingSubmitDocumentActivity extends RayBaseActivity implements TripBookingSubmitDocumentContract.View, View.OnClickListener {

    private TripBookingSubmitDocumentContract.Presenter presenter;

    private TextView tvImage;
    private TextView tvDocumentType;
    private TextView tvIssueDate;
    private TextView tvExpiryDate;
    private EditText etNumber;
    private EditText etName;

    private TextView tvIssuingCountry;

    private Button btnSubmit;

    /**
     * Path of the compressed image, null until a picked image has been processed; validation
     * requires it to be non-null.
     */
    private String imagePath;
    /**
     * NONE means no type has been chosen yet, and validation rejects it.
     */
    private TripBookingUserDocument.Type documentType = TripBookingUserDocument.Type.NONE;
    /**
     * Null until the user picks a date; the picker callback creates the Calendar on first use and
     * updates it after that.
     */
    private Calendar clIssue = null;
    private Calendar clExpiry = null;
    /**
     * Short code from the country dialog, null until a country is picked; validation requires it.
     */
    private String strCountryCode;

    // region Lifecycle Methods

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.upload_official_id), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_trip_booking_submit_document;
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        // Order matters: views must exist before the presenter is attached and before
        // configureInputs subscribes to them.
        super.postGUI(savedInstanceState);
        initViews();
        initPresenter();
        configureInputs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter dispose its in-flight login and submit requests so their callbacks
        // don't reach a destroyed activity.
        presenter.onViewStopped();
    }

    private void initViews() {
        tvImage = findViewById(R.id.tvImage);
        tvDocumentType = findViewById(R.id.tvDocumentType);
        tvIssueDate = findViewById(R.id.tvIssueDate);
        tvExpiryDate = findViewById(R.id.tvExpiryDate);
        etNumber = findViewById(R.id.etNumber);
        etName = findViewById(R.id.etName);
        tvIssuingCountry = findViewById(R.id.tvIssuingCountry);
        btnSubmit = findViewById(R.id.btnSubmit);

        findViewById(R.id.ibImage).setOnClickListener(this);
        findViewById(R.id.ibDocumentType).setOnClickListener(this);
        findViewById(R.id.ibIssueDate).setOnClickListener(this);
        findViewById(R.id.ibExpiryDate).setOnClickListener(this);
        findViewById(R.id.ibIssuingCountry).setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Submit stays disabled until validateInputs finds every field filled.
        btnSubmit.setEnabled(false);
    }

    private void configureInputs() {
        // RxTextView emits the current text when subscribed; skip(1) drops that first value so
        // validation only runs on real changes. The mapped string is unused, and validateInputs
        // inside map is the real effect.
        RxTextView.textChanges(tvImage).skip(1).map(charSequence -> {
            validateInputs();
            return charSequence.toString();
        }).subscribe();
        RxTextView.textChanges(etName).skip(1).map(charSequence -> {
            validateInputs();
            return charSequence.toString();
        }).subscribe();
        RxTextView.textChanges(etNumber).skip(1).map(charSequence -> {
            validateInputs();
            return charSequence.toString();
        }).subscribe();
        RxTextView.textChanges(tvDocumentType).skip(1).map(charSequence -> {
            validateInputs();
            return charSequence.toString();
        }).subscribe();
        RxTextView.textChanges(tvIssuingCountry).skip(1).map(charSequence -> {
            validateInputs();
            return charSequence.toString();
        }).subscribe();
        RxTextView.textChanges(tvIssueDate).skip(1).map(charSequence -> {
            validateInputs();
            return charSequence.toString();
        }).subscribe();
        RxTextView.textChanges(tvExpiryDate).skip(1).map(charSequence -> {
            validateInputs();
            return charSequence.toString();
        }).subscribe();
    }

    /**
     * The name and number are trimmed, so a whitespace-only entry counts as empty. All six
     * conditions must hold to enable Submit.
     */
    private void validateInputs() {
        String strName = etName.getText().toString().trim();
        String strNumber = etNumber.getText().toString().trim();
        boolean areInputsValid =
                imagePath != null
                && !strName.isEmpty()
                && !strNumber.isEmpty()
                && documentType != TripBookingUserDocument.Type.NONE
                && validateDates()
                && strCountryCode != null;
        btnSubmit.setEnabled(areInputsValid);
    }

    // endregion

    // region Initialization Methods

    private void initPresenter() {
        // The local presenter shadows the field. The field is assigned only through onViewAttached
        // calling back setPresenter(this).
        TripBookingSubmitDocumentInteractor interactor = new TripBookingSubmitDocumentInteractor();
        TripBookingSubmitDocumentPresenter presenter = new TripBookingSubmitDocumentPresenter(interactor);
        presenter.onViewAttached(this);
        presenter.onViewStarted();
    }

    // endregion

    // region Business Methods

    private void onSubmitSelected() {

        // Returns null if the file can't be decoded or encoded; the document is still built and
        // passed on, and the presenter's isValid check decides whether to send it.
        String strImageBase64 = getFileToByte(imagePath);
        // Sent untrimmed, even though validation checked the trimmed text.
        String strDocumentNumber = etNumber.getText().toString();
        String strFullName = etName.getText().toString();
        // Uses the same formatter as the on-screen date, so the uploaded value matches what the
        // user saw.
        String strIssueDate = TripBookingUtils.generateDocumentDate(clIssue);
        String strExpiryDate = TripBookingUtils.generateDocumentDate(clExpiry);

        TripBookingUserDocument document = new TripBookingUserDocument.Builder()
                .setStrImageBase64(strImageBase64)
                .setDocumentType(documentType)
                .setDocumentNumber(strDocumentNumber)
                .setFullname(strFullName)
                .setCountryCode(strCountryCode)
                .setStrIssueDate(strIssueDate)
                .setStrExpiryDate(strExpiryDate)
                .build();
        presenter.onSubmitSelected(document);
    }

    // endregion

    // region BaseView Methods

    @Override
    public void setPresenter(TripBookingSubmitDocumentContract.Presenter presenter) {
        // Called by the presenter during onViewAttached; this is how the field gets its value.
        this.presenter = presenter;
    }

    // endregion

    // region Presenter Callback Methods

    @Override
    public void showSubmissionInProgress() {
        showProgressDialog(R.string.submission_in_progress);
    }

    @Override
    public void showSubmissionFailed(String reason) {
        hideProgressDialog();
        // The presenter passes null for local validation and network errors, and the server's
        // message otherwise; null falls back to the generic failure string.
        Toast.makeText(getBaseContext(), reason == null? getString(R.string.trip__booking_document_submission_failure) : reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithResultFlagOn() {
        hideProgressDialog();
        Toast.makeText(getBaseContext(), R.string.trip__booking_document_submission_success, Toast.LENGTH_SHORT).show();
        // The result is set before finish() so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // endregion

    // region Private Methods

    private void openDocumentTypeSelector() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The tapped index is used directly as an ordinal into Type.values(), so the display-name
        // list must list the types in the same order as the enum constants.
        builder.setItems(TripBookingUtils.getDocumentTypeDisplayNames(getBaseContext()), (dialog, which) -> {
            documentType = TripBookingUserDocument.Type.values()[which];
            onDocumentTypeSet();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onDocumentTypeSet() {
        String strDisplay = TripBookingUtils.getDocumentTypeDisplayName(getBaseContext(), documentType);
        tvDocumentType.setText(strDisplay);
    }

    private void openIssueDateSelector() {
        int year;
        int month;
        int dayOfMonth;

        // Opens the picker on today when no issue date is set yet, and on the stored date
        // otherwise.
        if (clIssue == null) {
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        } else {
            year = clIssue.get(Calendar.YEAR);
            month = clIssue.get(Calendar.MONTH);
            dayOfMonth = clIssue.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerTheme, (view, year1, month1, dayOfMonth1) -> {
                    // A new Calendar keeps the time of day at which it was created; only year,
                    // month and day are overwritten. Calendar and DatePickerDialog both use
                    // 0-based months, so month1 passes straight through.
                    if (clIssue == null) {
                        clIssue = Calendar.getInstance();
                    }
                    clIssue.set(Calendar.YEAR, year1);
                    clIssue.set(Calendar.MONTH, month1);
                    clIssue.set(Calendar.DATE, dayOfMonth1);
                    onIssueDateSet();
                },
                year, month, dayOfMonth);
        dialog.show();
    }

    private void onIssueDateSet() {
        String strDisplay = TripBookingUtils.generateDocumentDate(clIssue);
        tvIssueDate.setText(strDisplay);
    }

    private void openExpiryDateSelector() {
        int year;
        int month;
        int dayOfMonth;

        // Mirrors the issue-date selector for clExpiry.
        if (clExpiry == null) {
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        } else {
            year = clExpiry.get(Calendar.YEAR);
            month = clExpiry.get(Calendar.MONTH);
            dayOfMonth = clExpiry.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerTheme, (view, year1, month1, dayOfMonth1) -> {
                    // Because the time of day is kept, an expiry picked as today ends up earlier
                    // than the later now in validateDates and fails its compareTo check.
                    if (clExpiry == null) {
                        clExpiry = Calendar.getInstance();
                    }
                    clExpiry.set(Calendar.YEAR, year1);
                    clExpiry.set(Calendar.MONTH, month1);
                    clExpiry.set(Calendar.DATE, dayOfMonth1);
                    onExpiryDateSet();
                },
                year, month, dayOfMonth);
        dialog.show();
    }

    private void onExpiryDateSet() {
        String strDisplay = TripBookingUtils.generateDocumentDate(clExpiry);
        tvExpiryDate.setText(strDisplay);
    }

    private void openIssuingCountrySelector() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Parallel arrays: the country at an index is stored with the code at the same index.
        String[] countries = {"Lebanon", "Greece", "Cyprus"};
        String[] codes = {"lb", "gr", "cy"};
        builder.setItems(countries, (dialog, which) -> {
            String country = countries[which];
            strCountryCode = codes[which];
            onIssuingCountrySet(country);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onIssuingCountrySet(String strCountry) {
        tvIssuingCountry.setText(strCountry);
    }

    // endregion

    // region Event Handling

    @Override
    public void onClick(View view) {
        // Sends each button to its selector; the submit button is the only one that builds and
        // sends the document.
        if (view.getId() == R.id.ibImage) {
            openImagePicker();
        } else if (view.getId() == R.id.ibDocumentType) {
            openDocumentTypeSelector();
        } else if (view.getId() == R.id.ibIssueDate) {
            openIssueDateSelector();
        } else if (view.getId() == R.id.ibExpiryDate) {
            openExpiryDateSelector();
        } else if (view.getId() == R.id.ibIssuingCountry) {
            openIssuingCountrySelector();
        } else if (view.getId() == R.id.btnSubmit) {
            onSubmitSelected();
        }
    }

    private void openImagePicker() {
        // Offers camera and gallery actions to the picker; its result comes back under request
        // code 781, which onActivityResult matches.
        Intent intent = new Intent(mContext, RayMediaPickerActivity.class);
        ArrayList<Integer> pickerDialogItems = new ArrayList<>();
        pickerDialogItems.add(RayMediaPickerActivity.MediaAction.CAMERA_TAKE.getValue());
        pickerDialogItems.add(RayMediaPickerActivity.MediaAction.CAMERA_GALLERY.getValue());
        intent.putIntegerArrayListExtra("dialog_items", pickerDialogItems);
        intent.putExtra("should_upload", false);
        startActivityForResult(intent, 781);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a result other than RESULT_OK, are ignored,
        // which leaves the current image unchanged.
        if (requestCode == 781 && resultCode == Activity.RESULT_OK) {
            boolean hasImagePath = data.hasExtra("path");
            // A result without a path extra becomes null, and onImageSelected turns that into an
            // error toast.
            String imagePath = hasImagePath? data.getStringExtra("path") : null;
            onImageSelected(imagePath);
        }
    }

    private void onImageSelected(String path) {
        if (path == null) {
            Toast.makeText(getBaseContext(), R.string.error_try_again_later, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every picked image, from the camera or the gallery, passes through the compressor.
        // Setting tvImage's text afterwards triggers revalidation with the new path.
        imagePath = ImagesManager.compressImageFromCamera(path);
        tvImage.setText(imagePath);
    }

    // endregion

    private boolean validateDates() {

        // Valid only when both dates are set, the expiry is after the current moment, and the
        // issue day comes strictly before the expiry day.
        Calendar now = Calendar.getInstance();

        if (clIssue == null ||
            clExpiry == null ||
            clExpiry.compareTo(now) <= 0 ||
            clIssue.get(Calendar.YEAR) * 1000 + clIssue.get(Calendar.DAY_OF_YEAR)
                    >= clExpiry.get(Calendar.YEAR) * 1000 + clExpiry.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }

        return true;
    }

    /**
     * Decodes the file to a Bitmap and re-encodes it as quality-100 JPEG in base64 without line
     * breaks. BitmapFactory.decodeFile returns null for an unreadable file; the compress call then
     * throws, and the catch returns null.
     */
    private String getFileToByte(String filePath){
        String strBase64;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] b = bos.toByteArray();
            strBase64 = Base64.encodeToString(b, Base64.NO_WRAP);
        } catch (Exception e) {
            strBase64 = null;
        }
        return strBase64;
    }
}
