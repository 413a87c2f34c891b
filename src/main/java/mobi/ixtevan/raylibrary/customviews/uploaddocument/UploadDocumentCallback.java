package mobi.ixtevan.raylibrary.customviews.uploaddocument;

/**
 * What an UploadDocumentView asks its screen to do for its document.
 */
public interface UploadDocumentCallback {

    /**
     * Pick a file and upload it into the document's slot.
     */
    void onUploadDocument(UploadDocumentView documentView);

    void onOpenDocument(UploadDocumentView documentView);

    void onRemoveDocument(UploadDocumentView documentView);
}
