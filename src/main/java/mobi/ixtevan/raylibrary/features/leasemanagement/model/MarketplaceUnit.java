package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.customviews.imageslider.MediaSliderItem;
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;

/**
 * A unit as the marketplace offers it: the unit itself plus its prices and which requests
 * (booking, viewing) may be sent for it. A leased unit is shown through the same screen by
 * wrapping it with MarketplaceUnit(LeaseUnit), which leaves the marketplace fields empty.
 */
public class MarketplaceUnit extends LeaseUnit implements Parcelable {

    private Double dailyPrice;
    private Double monthlyPrice;
    private String currency;
    private boolean showBookingRequest;
    private boolean showViewingRequest;

    /**
     * Used by Gson, so the field defaults (such as capacity -1) apply to units read from JSON.
     */
    private MarketplaceUnit() {
    }

    public MarketplaceUnit(LeaseUnit unit) {
        this.id = unit.id;
        this.name = unit.name;
        this.unitType = unit.unitType;
        this.area = unit.area;
        this.areaUnit = unit.areaUnit;
        this.floor = unit.floor;
        this.capacity = unit.capacity;
        this.building = unit.building;
        this.images = unit.images;
        this.attachments = unit.attachments;
    }

    /**
     * Never null, so a unit sent without images shows an empty slider.
     */
    @Override
    public ArrayList<MediaSliderItem> getImages() {
        return images == null ? new ArrayList<>() : new ArrayList<>(images);
    }

    public Double getDailyPrice() {
        return dailyPrice;
    }

    public Double getMonthlyPrice() {
        return monthlyPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isShowBookingRequest() {
        return showBookingRequest;
    }

    public boolean isShowViewingRequest() {
        return showViewingRequest;
    }

    protected MarketplaceUnit(Parcel in) {
        id = in.readInt();
        name = in.readString();
        unitType = in.readInt();
        area = in.readInt();
        areaUnit = in.readString();
        floor = in.readString();
        capacity = in.readInt();
        building = in.readParcelable(Building.class.getClassLoader());
        images = in.createTypedArrayList(MediaSliderItem.CREATOR);
        attachments = in.createTypedArrayList(Attachment.CREATOR);
        dailyPrice = (Double) in.readValue(Double.class.getClassLoader());
        monthlyPrice = (Double) in.readValue(Double.class.getClassLoader());
        currency = in.readString();
        showBookingRequest = in.readByte() != 0;
        showViewingRequest = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(unitType);
        dest.writeInt(area);
        dest.writeString(areaUnit);
        dest.writeString(floor);
        dest.writeInt(capacity);
        dest.writeParcelable(building, flags);
        dest.writeTypedList(images);
        dest.writeTypedList(attachments);
        dest.writeValue(dailyPrice);
        dest.writeValue(monthlyPrice);
        dest.writeString(currency);
        dest.writeByte((byte) (showBookingRequest ? 1 : 0));
        dest.writeByte((byte) (showViewingRequest ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketplaceUnit> CREATOR = new Creator<MarketplaceUnit>() {
        @Override
        public MarketplaceUnit createFromParcel(Parcel in) {
            return new MarketplaceUnit(in);
        }

        @Override
        public MarketplaceUnit[] newArray(int size) {
            return new MarketplaceUnit[size];
        }
    };
}
