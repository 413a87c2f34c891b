package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import java.util.List;

import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;

/**
 * A lease of the user, read with Gson from v1/LeaseManagement/GetLeases (and from bot messages)
 * and cached in the leases table through LeaseEntity. The down payment and the security deposit
 * are invoices: status 2 means paid.
 */
public class Lease {

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_ACTIVE = 2;
    public static final int STATUS_ENDED = 3;

    private int id;
    private String title;
    /**
     * 1 pending (not signed yet), 2 active, 3 ended.
     */
    private int status;
    private boolean signable;
    private boolean canViewLeaseDetails;
    /**
     * Nonzero when the lessee may invite members to the lease.
     */
    private int lesseeCanInvite;
    private LeaseMember lessee;
    private String lesseeSignature;
    private String leaseStartDate;
    private String leaseEndDate;
    /**
     * HTML.
     */
    private String termsConditions;
    private LeaseUnit unit;
    private int invoicesCount;
    private Invoice downPayment;
    private Invoice securityDeposit;
    private List<Attachment> attachments;
    private List<LeaseDocument> leaseDocuments;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPending() {
        return status == STATUS_PENDING;
    }

    public boolean isActive() {
        return status == STATUS_ACTIVE;
    }

    public boolean isSignable() {
        return signable;
    }

    public boolean canViewLeaseDetails() {
        return canViewLeaseDetails;
    }

    public int getLesseeCanInvite() {
        return lesseeCanInvite;
    }

    public LeaseMember getLessee() {
        return lessee;
    }

    public String getLesseeSignature() {
        return lesseeSignature;
    }

    public String getLeaseStartDate() {
        return leaseStartDate;
    }

    public String getLeaseEndDate() {
        return leaseEndDate;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public LeaseUnit getUnit() {
        return unit;
    }

    public int getInvoicesCount() {
        return invoicesCount;
    }

    public Invoice getDownPayment() {
        return downPayment;
    }

    public Invoice getSecurityDeposit() {
        return securityDeposit;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public List<LeaseDocument> getLeaseDocuments() {
        return leaseDocuments;
    }

    public void setLeaseDocuments(List<LeaseDocument> leaseDocuments) {
        this.leaseDocuments = leaseDocuments;
    }
}
