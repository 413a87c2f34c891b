package mobi.ixtevan.raylibrary.customviews.attachmentsview;

/**
 * A file that an AttachmentsView lists and AttachmentHandler opens. The handler caches the file
 * as "<id>.<fileType>" and downloads it from getUrl when it is not cached yet.
 */
public interface AttachmentRowItem {
    int getId();

    /** Extension of the file, e.g. "pdf". */
    String getFileType();

    String getUrl();

    /** Text shown on the attachment's row. */
    String getName();
}
