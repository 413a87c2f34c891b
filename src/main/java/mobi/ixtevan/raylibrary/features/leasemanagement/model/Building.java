/*
 * Model of a building that is handed between screens as a Parcelable. The Parcel constructor reads
 * the fields back in exactly the order writeToParcel writes them, and the framework uses CREATOR
 * to rebuild the object. There are no setters, so the getters only return values read in that way.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mobi.ixtevan.raylibrary.customviews.imageslider.MediaSliderItem;
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;

/**
 * The building a unit is in. A latitude or longitude of 0 means the location is not known.
 */
public class Building implements Parcelable {

    private int id;
    private String name;
    private int numberOfFloors;
    private double latitude;
    private double longitude;
    private List<MediaSliderItem> images;
    private List<Attachment> attachments;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfFloors() {
        return numberOfFloors;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<MediaSliderItem> getImages() {
        return images;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Reads in the same order writeToParcel writes. Adding, removing or reordering a field on one
     * side only shifts every later value. A list that was written as null comes back null, not
     * empty.
     */
    protected Building(Parcel in) {
        id = in.readInt();
        name = in.readString();
        numberOfFloors = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        images = in.createTypedArrayList(MediaSliderItem.CREATOR);
        attachments = in.createTypedArrayList(Attachment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(numberOfFloors);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeTypedList(images);
        dest.writeTypedList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by its exact name, CREATOR, when unparcelling. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<Building> CREATOR = new Creator<Building>() {
        @Override
        public Building createFromParcel(Parcel in) {
            return new Building(in);
        }

        @Override
        public Building[] newArray(int size) {
            return new Building[size];
        }
    };
}
