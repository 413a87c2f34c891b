/*
 * Plain value holder for an attachment row that can travel both as a Parcelable, through CREATOR
 * and writeToParcel, and as a Serializable.
 */
package mobi.ixtevan.raylibrary.features.cards.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentRowItem;

/**
 * A file attached to a card, lease, unit or building: id, name, type (extension) and download
 * URL. Gson fills it from snake_case JSON (file_type).
 */
public class Attachment implements AttachmentRowItem, Parcelable, Serializable {

    /**
     * Fixed at 1, so serialized copies keep matching this class while its fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String fileType;
    private String url;

    public Attachment(int id, String name, String fileType, String url) {
        this.id = id;
        this.name = name;
        this.fileType = fileType;
        this.url = url;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, name, fileType, url.
     * Changing one order without the other mixes up the strings.
     */
    protected Attachment(Parcel in) {
        id = in.readInt();
        name = in.readString();
        fileType = in.readString();
        url = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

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

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(fileType);
        dest.writeString(url);
    }
}
