/*
 * Parcelable record of a check payment's bank, reference number and dates, with a status code that
 * getStatusAsText turns into a localized label. The Parcel constructor reads the five fields in
 * the same order writeToParcel writes them.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;

/**
 * The check behind a payment by check. Status: 1 received, 2 deposited, 3 collected (cleared),
 * 4 bounced.
 */
public class LeaseCheck implements Parcelable {

    public static final int STATUS_RECEIVED = 1;
    public static final int STATUS_DEPOSITED = 2;
    public static final int STATUS_COLLECTED = 3;
    public static final int STATUS_BOUNCED = 4;

    private int status;
    private String bank;
    private String referenceNumber;
    private String depositedOn;
    private String collectedOn;

    public int getStatus() {
        return status;
    }

    public String getStatusAsText() {
        // Any code outside 2 to 4 shows the received label, including 0 and 1. For example, status
        // 4 gives R.string.bounced, and status 9 gives R.string.received.
        switch (status) {
            case STATUS_DEPOSITED:
                return App.get().getString(R.string.deposited);
            case STATUS_COLLECTED:
                return App.get().getString(R.string.collected);
            case STATUS_BOUNCED:
                return App.get().getString(R.string.bounced);
            case STATUS_RECEIVED:
            default:
                return App.get().getString(R.string.received);
        }
    }

    public String getBank() {
        return bank;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getDepositedOn() {
        return depositedOn;
    }

    public String getCollectedOn() {
        return collectedOn;
    }

    /**
     * The field order must match writeToParcel. Four of the five fields are Strings, so a reorder
     * would not throw. It would quietly show, for example, the bank as the reference number.
     */
    protected LeaseCheck(Parcel in) {
        status = in.readInt();
        bank = in.readString();
        referenceNumber = in.readString();
        depositedOn = in.readString();
        collectedOn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(bank);
        dest.writeString(referenceNumber);
        dest.writeString(depositedOn);
        dest.writeString(collectedOn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name when it rebuilds a LeaseCheck from a Parcel.
     */
    public static final Creator<LeaseCheck> CREATOR = new Creator<LeaseCheck>() {
        @Override
        public LeaseCheck createFromParcel(Parcel in) {
            return new LeaseCheck(in);
        }

        @Override
        public LeaseCheck[] newArray(int size) {
            return new LeaseCheck[size];
        }
    };
}
