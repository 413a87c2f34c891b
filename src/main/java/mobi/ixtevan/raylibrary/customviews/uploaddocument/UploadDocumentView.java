/*
 * Shows one lease document as a row that is an upload prompt, an attachment with a status badge,
 * or a loading message, and relays upload, remove and open taps to an UploadDocumentCallback.
 * setDocument must come first: it stores the callback and edit mode that setupView reads, labels
 * the row and wires the upload tap. updateDocument swaps only the document and redraws.
 * setLoadingMode shows progress until setupView runs again.
 */
package mobi.ixtevan.raylibrary.customviews.uploaddocument;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.databinding.ViewUploadDocumentBinding;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseDocument;

public class UploadDocumentView extends ConstraintLayout {
    private ViewUploadDocumentBinding binding;
    private LeaseDocument document;
    private UploadDocumentCallback callback;
    private boolean isEditMode;

    public UploadDocumentView(Context context) {
        super(context);
        init();
    }

    public UploadDocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UploadDocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ViewUploadDocumentBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public LeaseDocument getDocument() {
        return document;
    }

    /**
     * The callback and edit mode are stored even when document is null, but then nothing is
     * redrawn and any earlier document stays. A required document named "Lease" shows as "Lease
     * *".
     */
    public void setDocument(LeaseDocument document, UploadDocumentCallback callback, boolean isEditMode){
        this.callback = callback;
        this.isEditMode = isEditMode;

        if(document == null)
            return;

        this.document = document;

        String documentName = document.getUploadObjectName();
        if(document.isRequired()){
            documentName += " *";
        }

        binding.documentName.setText(documentName);
        // The upload tap is wired only in edit mode with a callback. In view mode setupView turns
        // the button into a label instead.
        if(isEditMode && callback != null) {
            binding.uploadFile.setOnClickListener(v -> callback.onUploadDocument(this));
        }

        setupView();

    }

    /**
     * Hides all three content states. The progress state stays until setupView runs, for example
     * through updateDocument.
     */
    public void setLoadingMode(int stringRes){
        binding.statusBadge.setVisibility(GONE);
        binding.uploadFile.setVisibility(GONE);
        binding.attachmentView.setVisibility(GONE);
        binding.progressContainer.setVisibility(VISIBLE);
        binding.loadingMessage.setText(stringRes);
    }

    public void updateDocument(LeaseDocument document) {
        this.document = document;
        setupView();
    }

    /**
     * A null or empty URL means nothing has been uploaded yet and shows the upload button;
     * otherwise the attachment and badge show. Each branch sets all four visibilities, so it
     * undoes setLoadingMode or the other branch.
     */
    public void setupView(){
        if(document == null)
            return;

        if(TextUtils.isEmpty(document.getUrl())){
            binding.statusBadge.setVisibility(GONE);
            binding.uploadFile.setVisibility(VISIBLE);
            binding.attachmentView.setVisibility(GONE);
            binding.progressContainer.setVisibility(GONE);

            // In view mode the button becomes a plain "not provided" label with no icon.
            if(!isEditMode) {
                binding.uploadFile.setText(R.string.not_provided);
                binding.uploadFile.setCompoundDrawables(null,null,null,null);
            }
        }else{
            binding.statusBadge.setVisibility(VISIBLE);
            binding.uploadFile.setVisibility(GONE);
            binding.attachmentView.setVisibility(VISIBLE);
            binding.progressContainer.setVisibility(GONE);
            if(isEditMode) {
                // Edit mode passes a remove action that checks the callback field when tapped.
                binding.attachmentView.setAttachment(document, true, () -> {
                    if (this.callback != null)
                        callback.onRemoveDocument(this);
                });
            } else {
                binding.attachmentView.setAttachment(document);
            }
            binding.attachmentView.setOnClickListener(v -> {
                if(callback != null)
                    callback.onOpenDocument(this);
            });

            binding.statusBadge.setText(document.getStatusAsText());
            binding.statusBadge.setColor(document.getStatusColor());
        }
    }

}
