/*
 * Each Invoice stores its type and status as bare ints, and the text and state methods turn them
 * into display strings and into paid, canceled or unpaid answers. Status goes through
 * FinancialCommitmentStatus, so its codes and labels are defined in one place. Payments and
 * proof-of-payment files travel along as nested Parcelable lists, and setAttachments lets a caller
 * replace the list of files. The Parcel constructor mirrors writeToParcel field for field.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;

/**
 * One amount a lessee owes on a lease: a rent instalment, the down payment or the security
 * deposit. Read with Gson from the LeaseManagement endpoints (snake_case keys, e.g. total_amount)
 * and handed between screens as a Parcelable. Dates are in StringDateConverter.API_DATE_FORMAT.
 */
public class Invoice implements Parcelable {

    /**
     * These are the codes of invoiceType. Any other value, including 0, is shown with the generic
     * invoice label.
     */
    public static final int TYPE_RENT = 1;
    public static final int TYPE_DOWN_PAYMENT = 2;
    public static final int TYPE_SECURITY_DEPOSIT = 3;

    private int id;
    private int leaseId;
    private int invoiceType;
    /**
     * A FinancialCommitmentStatus value: 1 unpaid, 2 paid, 3 canceled, 4 overdue.
     */
    private int status;
    private String currency;
    private double totalAmount;
    private double remainingAmount;
    private String dueOn;
    private String settledOn;
    private String canceledOn;
    private List<LeasePayment> payments;
    private List<InvoiceDocument> attachments;

    public int getId() {
        return id;
    }

    public int getLeaseId() {
        return leaseId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeAsText() {
        // Looks up the localized label through the application context. For example, invoiceType 3
        // reads R.string.security_deposit, and 7 falls through to R.string.invoice.
        switch (invoiceType) {
            case TYPE_RENT:
                return App.get().getString(R.string.rent);
            case TYPE_DOWN_PAYMENT:
                return App.get().getString(R.string.down_payment);
            case TYPE_SECURITY_DEPOSIT:
                return App.get().getString(R.string.security_deposit);
            default:
                return App.get().getString(R.string.invoice);
        }
    }

    public int getStatus() {
        return status;
    }

    public String getStatusAsText() {
        // fromValue maps codes it does not know to Unpaid, so a status of 0 or 9 shows the unpaid
        // label.
        return App.get().getString(FinancialCommitmentStatus.fromValue(status).getText());
    }

    public boolean isPaid() {
        return status == FinancialCommitmentStatus.Paid.getValue();
    }

    public boolean isCanceled() {
        return status == FinancialCommitmentStatus.Canceled.getValue();
    }

    /**
     * Overdue invoices are unpaid too.
     */
    public boolean isUnpaid() {
        // Defined as neither paid nor canceled, so statuses 1 and 4 count as unpaid, and so does
        // any unknown code such as 0.
        return !isPaid() && !isCanceled();
    }

    public String getCurrency() {
        return currency;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public String getDueOn() {
        return dueOn;
    }

    public String getSettledOn() {
        return settledOn;
    }

    public String getCanceledOn() {
        return canceledOn;
    }

    public List<LeasePayment> getPayments() {
        return payments;
    }

    public List<InvoiceDocument> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<InvoiceDocument> attachments) {
        this.attachments = attachments;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, or every later value
     * shifts. Lists that were written as null come back null.
     */
    protected Invoice(Parcel in) {
        id = in.readInt();
        leaseId = in.readInt();
        invoiceType = in.readInt();
        status = in.readInt();
        currency = in.readString();
        totalAmount = in.readDouble();
        remainingAmount = in.readDouble();
        dueOn = in.readString();
        settledOn = in.readString();
        canceledOn = in.readString();
        payments = in.createTypedArrayList(LeasePayment.CREATOR);
        attachments = in.createTypedArrayList(InvoiceDocument.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(leaseId);
        dest.writeInt(invoiceType);
        dest.writeInt(status);
        dest.writeString(currency);
        dest.writeDouble(totalAmount);
        dest.writeDouble(remainingAmount);
        dest.writeString(dueOn);
        dest.writeString(settledOn);
        dest.writeString(canceledOn);
        // writeTypedList uses each element's own writeToParcel, so LeasePayment and
        // InvoiceDocument must keep their Parcel code in step with this class's reader.
        dest.writeTypedList(payments);
        dest.writeTypedList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds an Invoice from a Parcel.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
