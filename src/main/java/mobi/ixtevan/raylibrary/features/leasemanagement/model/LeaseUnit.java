package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import java.util.List;

import mobi.ixtevan.raylibrary.customviews.imageslider.MediaSliderItem;
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;

/**
 * The unit a lease is for, as the server sends it inside a lease (`unit`) or a landlord's unit
 * list. Images come as [{"url": ...}].
 */
public class LeaseUnit {

    /**
     * Unit type 2 counts rooms; every other type counts bedrooms.
     */
    public static final int TYPE_ROOMS = 2;

    protected int id;
    protected String name;
    protected int unitType;
    protected int area;
    protected String areaUnit;
    protected String floor;
    /**
     * Rooms or bedrooms; negative when not given.
     */
    protected int capacity = -1;
    protected Building building;
    protected List<MediaSliderItem> images;
    protected List<Attachment> attachments;

    public LeaseUnit() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUnitType() {
        return unitType;
    }

    public int getArea() {
        return area;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public String getFloor() {
        return floor;
    }

    public int getCapacity() {
        return capacity;
    }

    public Building getBuilding() {
        return building;
    }

    public List<MediaSliderItem> getImages() {
        return images;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
