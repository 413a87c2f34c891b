/*
 * Turns a MarketplaceUnit into display content and pushes it to the view in a fixed order in
 * onViewStarted: slider images, unit info, building info, attachments, address, then pricing. The
 * unit and mode come from setUnit and the view from onViewAttached, and both must be set before
 * onViewStarted. Unit and building lists are merged, with the unit's items first. Labels are
 * localized strings from App. The address comes from reverse geocoding, run synchronously on the
 * thread that calls onViewStarted.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionViewContent;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent;
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Building;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseUnit;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.MarketplaceUnit;

public class UnitBuildingPresenterImpl implements UnitBuildingContract.Presenter {
    private UnitBuildingContract.View view;
    private MarketplaceUnit unit;
    private boolean isMarketplaceMode = false;

    @Inject
    public UnitBuildingPresenterImpl() {
    }

    @Override
    public void setUnit(MarketplaceUnit unit, boolean isMarketplaceMode) {
        this.unit = unit;
        this.isMarketplaceMode = isMarketplaceMode;
    }

    @Override
    public void onViewAttached(UnitBuildingContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
        // With no unit nothing is pushed, and the view keeps its layout defaults.
        if (unit == null)
            return;

        // Unlike building images and attachments, unit images are not null-checked, so getImages
        // must return a list; the unit's images fill the first slider positions.
        List images = new ArrayList<>(unit.getImages());
        if (unit.getBuilding() != null && unit.getBuilding().getImages() != null) {
            images.addAll(unit.getBuilding().getImages());
        }
        view.setSliderImages(images);

        view.setUnitInfoContent(getUnitContent());
        // getBuildingContent returns null without a building, and the view then hides the building
        // card and map.
        view.setBuildingInfoContent(getBuildingContent());

        List<Attachment> attachments = new ArrayList<>();
        if(unit.getAttachments() != null) {
            attachments.addAll(unit.getAttachments());
        }
        if(unit.getBuilding() != null && unit.getBuilding().getAttachments() != null) {
            attachments.addAll(unit.getBuilding().getAttachments());
        }
        view.setAttachmentsList(attachments, getAttachmentsContent());

        // Without a building setAddress is never called, so the address view keeps its layout
        // state.
        if (unit.getBuilding() != null) {
            view.setAddress(getBuildingAddress(unit.getBuilding()));
        }
        
        view.setPricingContent(getPricingContent());
    }

    @Override
    public void onViewStopped() {
    }

    private TitleWithActionsViewContent getUnitContent() {
        TitleWithActionsViewContent unitData = new TitleWithActionsViewContent();
        unitData.setTitle(App.get().getString(R.string.unit_info));
        List<ActionViewContent> actions = new ArrayList<>();
        // Area and unit are joined with a space; area 120 with unit "m²" shows "120 m²".
        actions.add(new ActionViewContent(App.get().getString(R.string.size),
                unit.getArea() + " " + unit.getAreaUnit()));
        actions.add(new ActionViewContent(App.get().getString(R.string.floor),
                unit.getFloor()));
        // A negative capacity drops the row. Unit type TYPE_ROOMS is labelled as rooms, every other type as
        // bedrooms.
        if (unit.getCapacity() >= 0) {
            actions.add(new ActionViewContent(unit.getUnitType() == LeaseUnit.TYPE_ROOMS ?
                    App.get().getString(R.string.number_of_rooms) :
                    App.get().getString(R.string.number_of_bedrooms),
                    String.valueOf(unit.getCapacity())));
        }
        unitData.setActions(actions);
        return unitData;
    }

    /**
     * Returns null without a building. The name row is skipped when the name is empty, but the
     * floor-count row is always added, even for 0.
     */
    private TitleWithActionsViewContent getBuildingContent() {
        if (unit.getBuilding() == null)
            return null;

        TitleWithActionsViewContent buildingData = new TitleWithActionsViewContent();
        buildingData.setTitle(App.get().getString(R.string.building_info));
        List<ActionViewContent> actions = new ArrayList<>();
        if (!TextUtils.isEmpty(unit.getBuilding().getName())) {
            actions.add(new ActionViewContent(App.get().getString(R.string.name),
                    unit.getBuilding().getName()));
        }
        actions.add(new ActionViewContent(App.get().getString(R.string.number_of_floors),
                String.valueOf(unit.getBuilding().getNumberOfFloors())));

        buildingData.setActions(actions);
        return buildingData;
    }

    private TitleWithActionsViewContent getAttachmentsContent() {
        TitleWithActionsViewContent attachmentsData = new TitleWithActionsViewContent();
        attachmentsData.setTitle(App.get().getString(R.string.attachments));
        List<ActionViewContent> actions = new ArrayList<>();
        // The single action carries the id the fragment matches to open the attachments list.
        actions.add(new ActionViewContent(App.get().getString(R.string.attachments),
                true, UnitBuildingFragment.ACTION_OPEN_ATTACHMENTS));
        attachmentsData.setActions(actions);
        return attachmentsData;
    }

    /**
     * Returns the first address line of the first match, or null when there is no match or any
     * exception is thrown. Coordinates of 0 are not filtered out here.
     */
    private String getBuildingAddress(Building building) {
        List<Address> addresses = null;
        try {
            Geocoder geocoder = new Geocoder(App.get(), Locale.getDefault());
            addresses = geocoder.getFromLocation(building.getLatitude(), building.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Null outside marketplace mode or when neither price is set. With daily null, monthly 1500
     * and currency "USD", it holds one row, "1500 USD".
     */
    private TitleWithActionsViewContent getPricingContent() {
        if (!isMarketplaceMode) {
            return null;
        }
        
        TitleWithActionsViewContent pricingData = new TitleWithActionsViewContent();
        pricingData.setTitle(App.get().getString(R.string.pricing));
        List<ActionViewContent> actions = new ArrayList<>();
        
        if (unit.getDailyPrice() != null) {
            actions.add(new ActionViewContent(App.get().getString(R.string.daily_rate),
                    unit.getDailyPrice() + " " + unit.getCurrency()));
        }
        if (unit.getMonthlyPrice() != null) {
            actions.add(new ActionViewContent(App.get().getString(R.string.monthly_rate),
                    unit.getMonthlyPrice() + " " + unit.getCurrency()));
        }
        
        if (actions.isEmpty()) {
            return null;
        }
        
        pricingData.setActions(actions);
        return pricingData;
    }
}
