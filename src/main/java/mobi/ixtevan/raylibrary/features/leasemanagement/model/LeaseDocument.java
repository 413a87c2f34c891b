package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentRowItem;
import mobi.ixtevan.raylibrary.utils.StatusUtils;

/**
 * A document slot of a lease (for example "Passport"). Its id is the upload_id the server takes
 * for UploadDocument and GetDocument. url and file_name are empty while nothing is uploaded.
 * Status: 0 not uploaded, 1 waiting for review, 2 approved, 3 rejected. The uploaded file is shown
 * as an attachment row named after the file.
 */
public class LeaseDocument implements AttachmentRowItem {

    public static final int STATUS_NOT_UPLOADED = 0;
    public static final int STATUS_IN_REVIEW = 1;
    public static final int STATUS_APPROVED = 2;
    public static final int STATUS_REJECTED = 3;

    private int id;
    private int leaseId;
    private String uploadObjectName;
    private boolean required;
    private int status;
    private String url;
    private String fileName;
    private String fileType;

    @Override
    public int getId() {
        return id;
    }

    public int getLeaseId() {
        return leaseId;
    }

    public String getUploadObjectName() {
        return uploadObjectName;
    }

    public boolean isRequired() {
        return required;
    }

    public int getStatus() {
        return status;
    }

    public boolean isApproved() {
        return status == STATUS_APPROVED;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String getName() {
        return fileName;
    }

    /**
     * Extension of the uploaded file, e.g. "pdf".
     */
    @Override
    public String getFileType() {
        return fileType;
    }

    public String getStatusAsText() {
        switch (status) {
            case STATUS_APPROVED:
                return App.get().getString(R.string.approved);
            case STATUS_REJECTED:
                return App.get().getString(R.string.rejected);
            case STATUS_IN_REVIEW:
                return App.get().getString(R.string.in_review);
            case STATUS_NOT_UPLOADED:
            default:
                return App.get().getString(R.string.not_provided);
        }
    }

    /**
     * A colour resource for the status badge.
     */
    public int getStatusColor() {
        switch (status) {
            case STATUS_APPROVED:
                return StatusUtils.getColor(StatusUtils.Color.APPROVED);
            case STATUS_REJECTED:
                return StatusUtils.getColor(StatusUtils.Color.REJECTED);
            case STATUS_IN_REVIEW:
                return StatusUtils.getColor(StatusUtils.Color.PENDING);
            case STATUS_NOT_UPLOADED:
            default:
                return StatusUtils.getColor(StatusUtils.Color.MUTED);
        }
    }
}
