/*
 * InvoiceDocument is Parcelable so it can travel between screens inside an Invoice. It is also an
 * AttachmentRowItem, so the same object can be shown as a row in an attachments list. The four
 * getters serve that interface.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentRowItem;

/**
 * A file attached to an invoice as proof of payment (AddProofOfPayment answers with it): id,
 * name, type (extension) and download URL.
 */
public class InvoiceDocument implements AttachmentRowItem, Parcelable {

    private int id;
    private String name;
    private String fileType;
    private String url;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, type, url. Three of these are Strings, so
     * a mismatch on one side would not throw. It would only put the wrong text in the wrong field.
     */
    protected InvoiceDocument(Parcel in) {
        id = in.readInt();
        name = in.readString();
        fileType = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(fileType);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Invoice uses this through createTypedArrayList when it unparcels its attachments list.
     */
    public static final Creator<InvoiceDocument> CREATOR = new Creator<InvoiceDocument>() {
        @Override
        public InvoiceDocument createFromParcel(Parcel in) {
            return new InvoiceDocument(in);
        }

        @Override
        public InvoiceDocument[] newArray(int size) {
            return new InvoiceDocument[size];
        }
    };
}
