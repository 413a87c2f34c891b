/*
 * Holds one payment's amount, currency, method, confirmation status, receipt date and optional
 * check, and carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the fields in one fixed order, and CREATOR rebuilds the object from a
 * parcel through that constructor. getPaymentMethodAsText turns the numeric method code into a
 * localized label through the application context.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;

/**
 * One payment made against an invoice. A payment by check (payment_method 2) carries the check's
 * own state in `check`.
 */
public class LeasePayment implements Parcelable {

    /**
     * Method codes that getPaymentMethodAsText knows; a payment with any other code, such as 0 or
     * 5, is labelled with the "other" string.
     */
    public static final int METHOD_CASH = 1;
    public static final int METHOD_CHECK = 2;
    public static final int METHOD_BANK_TRANSFER = 3;
    public static final int METHOD_CARD = 4;

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CONFIRMED = 2;

    private int id;
    private String currency;
    private double amount;
    private int paymentMethod;
    /**
     * 1 while the landlord has not confirmed the payment yet, 2 once confirmed.
     */
    private int status;
    private String receivedOn;
    private LeaseCheck check;

    public int getId() {
        return id;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodAsText() {
        switch (paymentMethod) {
            case METHOD_CASH:
                return App.get().getString(R.string.cash);
            case METHOD_CHECK:
                return App.get().getString(R.string.check);
            case METHOD_BANK_TRANSFER:
                return App.get().getString(R.string.bank_transfer);
            case METHOD_CARD:
                return App.get().getString(R.string.credit_card);
            default:
                return App.get().getString(R.string.other);
        }
    }

    /**
     * True only for status 1, so a confirmed payment and any unknown status both read as not
     * pending.
     */
    public boolean isPending() {
        return status == STATUS_PENDING;
    }

    public String getReceivedOn() {
        return receivedOn;
    }

    public LeaseCheck getCheck() {
        return check;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field, for example reading the currency string where the amount double was
     * written.
     */
    protected LeasePayment(Parcel in) {
        id = in.readInt();
        currency = in.readString();
        amount = in.readDouble();
        paymentMethod = in.readInt();
        status = in.readInt();
        receivedOn = in.readString();
        // LeaseCheck's class loader is needed to rebuild the nested check; a check written as null
        // comes back as null.
        check = in.readParcelable(LeaseCheck.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(currency);
        dest.writeDouble(amount);
        dest.writeInt(paymentMethod);
        dest.writeInt(status);
        dest.writeString(receivedOn);
        dest.writeParcelable(check, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LeasePayment> CREATOR = new Creator<LeasePayment>() {
        @Override
        public LeasePayment createFromParcel(Parcel in) {
            return new LeasePayment(in);
        }

        @Override
        public LeasePayment[] newArray(int size) {
            return new LeasePayment[size];
        }
    };
}
