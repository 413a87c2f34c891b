/*
 * Shows a lease's documents as a list of document views and lets the user upload, open or remove
 * each file, passing every action to an injected presenter. The lease id comes in through the
 * fragment arguments. The presenter reads it back via getLeaseId, loads the lease and calls
 * setLeaseDocuments to build one view per document. Picking a file starts a media picker activity,
 * and the returned path is held as pending until a target document view can be found, then handed
 * to the presenter. The chosen view's index is kept in saved state so the target can be found
 * again after the views are rebuilt.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.RayMediaPickerActivity;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.customviews.uploaddocument.UploadDocumentCallback;
import mobi.ixtevan.raylibrary.customviews.uploaddocument.UploadDocumentView;
import mobi.ixtevan.raylibrary.databinding.FragmentUploadDocumentsBinding;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseDocument;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class UploadDocumentsFragment extends BaseFragment implements UploadDocumentsContract.View,
        UploadDocumentCallback {

    /**
     * Argument key for the lease id, read back in onCreate.
     */
    private static final String ARG_LEASE_ID = "ARG_LEASE_ID";
    /**
     * Saved-state key for documentToUploadIndex, so the upload target survives recreation while
     * the picker is open.
     */
    private static final String STATE_UPLOAD_INDEX = "STATE_UPLOAD_INDEX";

    private FragmentUploadDocumentsBinding binding;

    @Inject
    UploadDocumentsContract.Presenter presenter;
    /**
     * View the user chose to upload into; it is lost when the fragment is recreated and is then
     * found again through documentToUploadIndex.
     */
    private UploadDocumentView documentToUploadView;
    /**
     * Position of the chosen view in documentsContainer, or -1 when no upload target has been
     * chosen.
     */
    private int documentToUploadIndex = -1;
    /**
     * Path returned by the picker that is waiting for a target view; it is set back to null once
     * it has been handed to the presenter.
     */
    private String pendingUploadPath;

    /**
     * Stays 0 when newInstance got a null lease, because no arguments are set then.
     */
    private int leaseId = 0;

    public static UploadDocumentsFragment newInstance(Lease lease) {

        UploadDocumentsFragment fragment = new UploadDocumentsFragment();

        if (lease != null) {
            Bundle args = new Bundle();
            args.putInt(ARG_LEASE_ID, lease.getId());
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.documents), RayToolbar.Type.MAIN, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            leaseId = getArguments().getInt(ARG_LEASE_ID);
        }
        if (savedInstanceState != null) {
            documentToUploadIndex = savedInstanceState.getInt(STATE_UPLOAD_INDEX, -1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_UPLOAD_INDEX, documentToUploadIndex);
    }

    /**
     * Hands pendingUploadPath to the presenter once a target view is known. If the view reference
     * is gone but the saved index is within the current children, the child at that index is used,
     * e.g. index 2 with 3 children picks the third view. If no view can be found yet, the path
     * stays pending, and setLeaseDocuments calls this again after it builds the views.
     */
    private void uploadPendingDocument() {
        if (pendingUploadPath == null) return;
        if (documentToUploadView == null && binding != null && documentToUploadIndex >= 0
                && documentToUploadIndex < binding.documentsContainer.getChildCount()) {
            documentToUploadView = (UploadDocumentView) binding.documentsContainer.getChildAt(documentToUploadIndex);
        }
        if (documentToUploadView != null) {
            presenter.uploadDocumentFile(documentToUploadView, pendingUploadPath);
            pendingUploadPath = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentUploadDocumentsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter loads the lease and then calls setLeaseDocuments, which needs the binding
        // created in onCreateView.
        presenter.onViewStarted();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection has to come first because the injected presenter is used a few lines below.
        App.get().getLeaseComponent().inject(this);
        super.onAttach(context);

        presenter.onViewAttached(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are gone now, so binding is cleared, and the presenter then drops its pending
        // subscriptions so no result callback reaches the destroyed views.
        binding = null;
        presenter.onViewStopped();
    }

    @Override
    public void onUploadDocument(UploadDocumentView documentView) {
        this.documentToUploadView = documentView;
        // The index is stored with the state so uploadPendingDocument can locate the same slot if
        // the view objects are recreated before the picker returns.
        this.documentToUploadIndex = binding.documentsContainer.indexOfChild(documentView);

        Intent intent = new Intent(requireContext(), RayMediaPickerActivity.class);
        // The picker is offered three sources: camera capture, gallery and file.
        ArrayList<Integer> dialogItems = new ArrayList<>();
        dialogItems.add(RayMediaPickerActivity.MediaAction.CAMERA_TAKE.getValue());
        dialogItems.add(RayMediaPickerActivity.MediaAction.CAMERA_GALLERY.getValue());
        dialogItems.add(RayMediaPickerActivity.MediaAction.FILE.getValue());
        intent.putIntegerArrayListExtra("dialog_items", dialogItems);
        // should_upload is passed as false; the upload itself is done by the presenter after the
        // path comes back.
        intent.putExtra("should_upload", false);
        // 784 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 784);
    }

    @Override
    public void onOpenDocument(UploadDocumentView documentView) {
        presenter.openDocument(documentView);
    }

    @Override
    public void onRemoveDocument(UploadDocumentView documentView) {
        presenter.removeDocumentFile(documentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for this request are handled; a cancelled pick leaves
        // pendingUploadPath as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 784) {
            //get selected media and submit to presenter to update document with the file
            pendingUploadPath = data.getStringExtra("path");
            // Uploads right away if the target view exists, otherwise the path waits for
            // setLeaseDocuments.
            uploadPendingDocument();
        }
    }

    @Override
    public int getLeaseId() {
        return leaseId;
    }

    @Override
    public void setLeaseDocuments(List<LeaseDocument> leaseDocuments, boolean isEditMode) {
        //setup docs to the views
        binding.documentsContainer.removeAllViews();

        // A single LayoutParams instance is shared by every added view, giving each one full width
        // and an 8dp top margin.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, S.utils.dipToPixels(requireContext(), 8.0F), 0, 0);

        // Each document gets its own view with this fragment as the callback, so the view's
        // upload, open and remove actions come back here. isEditMode is passed through unchanged.
        for (LeaseDocument document : leaseDocuments) {
            UploadDocumentView uploadDocumentView = new UploadDocumentView(getContext());
            uploadDocumentView.setDocument(document, this, isEditMode);
            uploadDocumentView.setLayoutParams(lp);
            binding.documentsContainer.addView(uploadDocumentView);
        }
        // Retries a pending upload now that the children exist at their indexes.
        uploadPendingDocument();
    }

    @Override
    public void showContentLoading() {
        //show loader and hide content
        binding.loader.setVisibility(View.VISIBLE);
        binding.content.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        //show message, hide loader and show content
        binding.loader.setVisibility(View.GONE);
        binding.content.setVisibility(View.VISIBLE);
        // Uses the long Toast duration for the error text.
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingComplete() {
        binding.loader.setVisibility(View.GONE);
        binding.content.setVisibility(View.VISIBLE);
    }

    @Override
    public String getGAName() {
        return "Upload Documents Screen";
    }
}
