/*
 * Shows one submitted visit request, chosen by the id in the fragment arguments, and offers
 * edit-and-resubmit or cancellation depending on the visit's state. preGUI reads the arguments,
 * onAttach injects the repository, and GUI binds views before building a presenter with the id,
 * repository and activity callback. The presenter drives the screen through the view methods:
 * loading, error and data states, the visit itself, the terms text and the cancel confirmation
 * dialog. The presenter is stopped in onDestroyView.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitStatus;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.PurposeFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.ToFromDateFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.VehiclesFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views.VisitorsFieldView;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.utils.ShareUtils;
import mobi.ixtevan.raylibrary.utils.StringUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.qrcode.QrCodeHandler;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class SubmittedVisitRequestFragment extends RayBaseFragment implements SubmittedVisitRequestContract.View {

    private Button btnCancel;
    private PurposeFieldView vPurpose;
    private ToFromDateFieldView vDates;
    private VisitorsFieldView vVisitors;
    private VehiclesFieldView vVehicles;
    private LoaderView vLoader;
    private TextView vMessage;
    private View vDetails;
    private TextView tvTermsAndConditions;
    private LinearLayout termsContainer;
    private TextView tvStatus;
    private SubmittedVisitRequestContract.Presenter presenter;
    private VisitManagementCallback callback;
    /**
     * Stays 0 when the arguments carry no ARG_VISIT_ID.
     */
    private int visitId;
    @Inject
    VisitManagementRepository visitRepo;
    private TextView tvVisitCode;
    private LinearLayout visitCodeContainer;
    private AppCompatImageView shareQrCode;
    private LinearLayout qrCodeContainer;
    private LinearLayout visitDetailsContainer;
    /**
     * Last visit passed to setUiFields; setClickListener reads it.
     */
    private Visit visit;
    /**
     * Forwarded to the edit screen and exposed to the presenter through updateInBackground();
     * false unless the arguments set it.
     */
    private boolean updateInBackground = false;

    @Override
    public void preGUI(Bundle state) {
        super.preGUI(state);
        Bundle args = getArguments();
        // Arguments may be absent and each key is optional; a missing value leaves the field at
        // its default.
        if (args != null) {
            if (args.containsKey("ARG_VISIT_ID"))
                visitId = args.getInt("ARG_VISIT_ID");
            if (args.containsKey("ARG_UPDATE_IN_BG"))
                updateInBackground = args.getBoolean("ARG_UPDATE_IN_BG");
        }
    }

    @Override
    public void GUI(Bundle state) {
        super.GUI(state);
        // Views are bound first because the presenter starts inside initPresenter and may at once
        // call view methods that use these fields.
        initViews();
        initPresenter();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.visit_request), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle state) {
        return R.layout.fragment_submitted_visit_request;
    }

    /**
     * Injects visitRepo before super.onAttach; the host must be a VisitManagementActivity
     * implementing VisitManagementCallback, or the casts throw.
     */
    @Override
    public void onAttach(Context context) {
        ((VisitManagementActivity) requireActivity()).visitComponent.inject(this);
        super.onAttach(context);
        callback = (VisitManagementCallback) requireActivity();
    }

    /**
     * Stops the presenter that setPresenter stored, pairing with the onViewStarted call in
     * initPresenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewStopped();
    }

    private void initPresenter() {
        // Created as a local; the view keeps the presenter only through setPresenter.
        SubmittedVisitRequestPresenter presenter = new SubmittedVisitRequestPresenter(visitId, visitRepo, callback);
        presenter.onViewAttached(this);
        presenter.onViewStarted();
    }

    private void initViews() {
        vLoader = findViewById(R.id.vLoader);
        vMessage = findViewById(R.id.vMessage);
        vDetails = findViewById(R.id.vDetails);
        btnCancel = findViewById(R.id.btnCancel);
        vPurpose = findViewById(R.id.vPurpose);
        vDates = findViewById(R.id.vDates);
        vVisitors = findViewById(R.id.vVisitors);
        vVehicles = findViewById(R.id.vVehicles);
        tvTermsAndConditions = findViewById(R.id.tvTermsAndConditions);
        termsContainer = findViewById(R.id.termsContainer);
        tvStatus = findViewById(R.id.leaseStatus);
        tvVisitCode = findViewById(R.id.tvVisitCode);
        shareQrCode = findViewById(R.id.shareQrCode);
        visitDetailsContainer = findViewById(R.id.visitDetailsContainer);
        visitCodeContainer = findViewById(R.id.visitCodeContainer);
        qrCodeContainer = findViewById(R.id.qrCodeContainer);
    }

    private void setUiFields(Visit visit) {
        this.visit = visit;
        // With no status the whole details container is hidden, yet dates, visitors, vehicles,
        // purpose and the button below are still filled in.
        VisitStatus status = visit.getStatus();
        if (status != null) {
            // The status colour also depends on whether the visit can be resubmitted, so two
            // visits with the same status may be coloured differently.
            tvStatus.setTextColor(status.getStatusColor(requireContext(), visit.canResubmit()));
            tvStatus.setText(StringUtils.capitaliseFirstLetter(status.getStatusValue()));
            // The code row and QR block appear only for an APPROVED visit with a non-empty code;
            // any other status, or an approved visit without a code, hides both.
            if (status == VisitStatus.APPROVED && !TextUtils.isEmpty(visit.getCode())) {
                visitCodeContainer.setVisibility(View.VISIBLE);
                tvVisitCode.setText(visit.getCode());
                if (!TextUtils.isEmpty(visit.getCode())) {
                    qrCodeContainer.setVisibility(View.VISIBLE);
                    // The QR image is generated from the code at size 500 only when the share icon
                    // is tapped, not while the screen is built.
                    shareQrCode.setOnClickListener(view ->
                            ShareUtils.openShareImageIntent(requireContext(), QrCodeHandler.generateQrCodeImage(visit.getCode(), 500)));
                    // Tapping the QR block instead asks the activity callback to open the QR code
                    // view for this code.
                    qrCodeContainer.setOnClickListener(view -> callback.openQrCodeFragment(visit.getCode()));
                } else {
                    qrCodeContainer.setVisibility(View.GONE);
                }
            } else {
                visitCodeContainer.setVisibility(View.GONE);
                qrCodeContainer.setVisibility(View.GONE);
            }
        } else {
            visitDetailsContainer.setVisibility(View.GONE);
        }
        vDates.setup(visit.getStartTime(), visit.getEndTime());
        ArrayList<Visitor> visitors = visit.getVisitors();
        vVisitors.setup(visitors, false);
        ArrayList<Vehicle> vehicles = visit.getVehicles();
        vVehicles.setup(vehicles, false);
        // Must follow the assignment of this.visit above, since setClickListener reads that field.
        setClickListener();
        if (visit.isPurposeVisible()) {
            vPurpose.setVisibility(View.VISIBLE);
            vPurpose.setup(visit.getPurpose());
        } else {
            vPurpose.setVisibility(View.GONE);
        }
    }

    /**
     * Resubmission wins over cancellation: a visit allowing both gets the edit button. Only
     * resubmission changes the button's text and background; cancellation keeps the layout's own,
     * and a visit allowing neither hides the button.
     */
    private void setClickListener() {
        if (visit.canResubmit()) {
            btnCancel.setText(getString(R.string.edit_and_resubmit));
            // Reopens the add-visit screen for this same visit id, passing the background-update
            // flag along.
            btnCancel.setOnClickListener(view -> callback.openAddVisitFragment(visitId, updateInBackground));
            btnCancel.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.default_button_bg));
        } else if (visit.canCancel()) {
            // Cancellation is left to the presenter instead of being done here.
            btnCancel.setOnClickListener(view -> presenter.cancelClicked());
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * The three state methods toggle the same three views, and each leaves exactly one of details,
     * message or loader showing.
     */
    @Override
    public void showContentLoading() {
        vDetails.setVisibility(View.GONE);
        vMessage.setVisibility(View.GONE);
        vLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentError() {
        vDetails.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        vMessage.setText(getString(R.string.error));
        vLoader.hideLoader();
    }

    @Override
    public void showContentData() {
        vDetails.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);
        vLoader.hideLoader();
    }

    @Override
    public void onCancelCompleted() {
        // The activity is told about the cancellation before this screen goes back.
        callback.onVisitCanceled();
        onBackPressed();
    }

    @Override
    public void showCancellationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.confirm_cancelation));
        builder.setMessage(getString(R.string.cancel_request_dialog));
        // Only the positive button reaches the presenter, with the visit id from the arguments;
        // the negative one just closes the dialog.
        builder.setPositiveButton(R.string.confirm, (di, i) -> {
            presenter.cancelDialogAccepted(visitId);
            di.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (di, i) -> di.dismiss());
        builder.show();
    }

    @Override
    public void setVisitData(Visit visit) {
        setUiFields(visit);
    }

    @Override
    public void setTermsAndConditions(String termsAndConditionsText) {
        // TextUtils.isEmpty covers both null and "", so either one hides the terms block.
        if (!TextUtils.isEmpty(termsAndConditionsText)) {
            termsContainer.setVisibility(View.VISIBLE);
            tvTermsAndConditions.setText(termsAndConditionsText);
        } else {
            termsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean updateInBackground() {
        return updateInBackground;
    }

    @Override
    public void setPresenter(SubmittedVisitRequestContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getGAName() {
        return "Visit Management Submitted";
    }

}
