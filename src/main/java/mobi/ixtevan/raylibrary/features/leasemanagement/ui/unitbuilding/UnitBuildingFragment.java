/*
 * Shows one lease or marketplace unit: an image slider, unit and building info, a map pin,
 * attachments, an address, pricing, and optional booking and viewing request buttons. The injected
 * presenter gets this fragment as its view in onAttach. onViewCreated then hands it the unit from
 * the arguments and calls onViewStarted, which pushes content back through the set* methods. The
 * MapView gets its lifecycle calls by hand from this fragment's callbacks. The binding is cleared
 * in onDestroyView, so every set* call and map callback assumes the view still exists.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.activity.SubmitFormDynamicActivity;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.common.ui.DisplayAttachmentsFragment;
import mobi.ixtevan.raylibrary.common.zoomablecarousel.ZoomableCarouselFragment;
import mobi.ixtevan.raylibrary.customviews.imageslider.MediaSliderItem;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent;
import mobi.ixtevan.raylibrary.databinding.FragmentUnitBuildingBinding;
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseUnit;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.MarketplaceUnit;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class UnitBuildingFragment extends BaseFragment implements UnitBuildingContract.View, ZoomableCarouselFragment.Callback {
    /**
     * Package-private so the presenter can tag the attachments row with it; setAttachmentsList
     * matches it ignoring case.
     */
    static final String ACTION_OPEN_ATTACHMENTS = "ACTION_OPEN_ATTACHMENTS";
    private static final String ARG_LEASE_UNIT = "ARG_LEASE_UNIT";
    private static final String ARG_MARKETPLACE_MODE = "ARG_MARKETPLACE_MODE";
    private FragmentUnitBuildingBinding binding;
    private MarketplaceUnit unit;
    private boolean isMarketplaceMode = false;

    @Inject
    public UnitBuildingContract.Presenter presenter;

    /**
     * Wraps the lease unit in a MarketplaceUnit and stores no mode flag, so onCreate reads false:
     * no request buttons and no pricing.
     */
    public static UnitBuildingFragment newInstance(LeaseUnit unit) {
        UnitBuildingFragment fragment = new UnitBuildingFragment();
        Bundle args = new Bundle();
        MarketplaceUnit marketplaceUnit = new MarketplaceUnit(unit);
        args.putParcelable(ARG_LEASE_UNIT, marketplaceUnit);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Marketplace mode is on by default for marketplace units.
     */
    public static UnitBuildingFragment newInstance(MarketplaceUnit unit) {
        return newInstance(unit, true);
    }
    
    public static UnitBuildingFragment newInstance(MarketplaceUnit unit, boolean isMarketplaceMode) {
        UnitBuildingFragment fragment = new UnitBuildingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LEASE_UNIT, unit);
        args.putBoolean(ARG_MARKETPLACE_MODE, isMarketplaceMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // Starts with an empty title; onViewCreated sets the unit name as the big title once the
        // unit is known.
        return new ToolbarConfig("", RayToolbar.Type.MAIN, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the unit stays null and the mode stays false, so the presenter's
        // onViewStarted returns early and every button stays hidden.
        if (getArguments() != null) {
            this.isMarketplaceMode = getArguments().getBoolean(ARG_MARKETPLACE_MODE);
            this.unit = getArguments().getParcelable(ARG_LEASE_UNIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentUnitBuildingBinding.inflate(inflater, container, false);
        // MapView needs each lifecycle call forwarded; its onCreate must come here because the
        // binding, and so the map, only exists from this point.
        binding.mapView.onCreate(savedInstanceState);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unit must be set before onViewStarted, which reads it; the presenter already holds
        // this view from onAttach.
        presenter.setUnit(unit, isMarketplaceMode);
        presenter.onViewStarted();
        if (unit != null) {
            setBigTitle(unit.getName());
        }
        
        // Setup booking and viewing request buttons
        Bundle initData = new Bundle();
        // Both buttons share this bundle; for a unit "Studio" with id 42 in building "Tower A" the
        // first-field value is "Studio #42 - Tower A", and with no building it ends in "Studio #42
        // - ".
        initData.putBoolean("ARG_DISABLE_FIRST_FIELD", true);
        if (unit != null) {
            initData.putString("ARG_FIRST_FIELD_VALUE",
                    unit.getName() + " #" + unit.getId() + " - " +
                            (unit.getBuilding() != null ? unit.getBuilding().getName() : ""));
        }
        
        // Shown only in marketplace mode when the unit allows booking requests; the feature is
        // looked up by name on the active domain at click time, not when the button is set up.
        if (isMarketplaceMode && unit != null && unit.isShowBookingRequest()) {
            binding.btnReserve.setVisibility(View.VISIBLE);
            binding.btnReserve.setOnClickListener(v ->
                SubmitFormDynamicActivity.openForm(
                    (RayBaseActivity) getLifecycleActivity(),
                    DomainManager.getActiveDomain().getFeatureByName("booking_requests"),
                    initData));
        } else {
            binding.btnReserve.setVisibility(View.GONE);
        }
        
        if (isMarketplaceMode && unit != null && unit.isShowViewingRequest()) {
            binding.btnRequestViewing.setVisibility(View.VISIBLE);
            binding.btnRequestViewing.setOnClickListener(v ->
                SubmitFormDynamicActivity.openForm(
                    (RayBaseActivity) getLifecycleActivity(),
                    DomainManager.getActiveDomain().getFeatureByName("viewing_requests"),
                    initData));
        } else {
            binding.btnRequestViewing.setVisibility(View.GONE);
        }
        
        // Show actions container if any button is visible
        if (isMarketplaceMode && unit != null && (unit.isShowBookingRequest() || unit.isShowViewingRequest())) {
            binding.actionsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.actionsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection must run before onViewAttached, because the presenter field is null until the
        // lease component fills it.
        App.get().getLeaseComponent().inject(this);
        super.onAttach(context);
        presenter.onViewAttached(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the MapView, which otherwise stays blank.
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before the binding is dropped, because afterwards it can no longer
        // be reached.
        binding.mapView.onDestroy();
        this.binding = null;
        presenter.onViewStopped();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Guarded because low-memory calls can arrive after onDestroyView has cleared the binding.
        if (binding != null) {
            binding.mapView.onLowMemory();
        }
    }

    /**
     * Set images to the Slider
     *
     * @param images List of images link to set to the slider
     */
    @Override
    public void setSliderImages(List<MediaSliderItem> images) {
        // An empty list hides the slider. Tapping an item opens a zoomable carousel at that
        // position, with this fragment as its callback, so onScrolledToPosition can sync the
        // slider back.
        if (images.isEmpty()) {
            binding.imagesSliderView.setVisibility(View.GONE);
        } else {
            binding.imagesSliderView.setVisibility(View.VISIBLE);
            binding.imagesSliderView.setImages(images, pos -> {
                addFragment(ZoomableCarouselFragment.newInstance(unit.getName(), images, pos, this));
            });
        }
    }

    /**
     * Set Unit Info Content tho the View
     *
     * @param unitContent Title and Actions for Unit Info
     */
    @Override
    public void setUnitInfoContent(TitleWithActionsViewContent unitContent) {
        binding.unitInfo.setContent(unitContent);
    }

    /**
     * Set Building Info Content tho the View
     *
     * @param buildingContent Title and Actions for Building Info
     */
    @Override
    public void setBuildingInfoContent(TitleWithActionsViewContent buildingContent) {
        // Hides both the building card and the map when there is no content or no building, or
        // when either coordinate is exactly 0. For example, latitude 0 with longitude 55 still
        // hides them. The address view is left to setAddress.
        if (buildingContent == null || unit.getBuilding() == null ||
                unit.getBuilding().getLatitude() == 0 || unit.getBuilding().getLongitude() == 0) {
            binding.buildingInfo.setVisibility(View.GONE);
            binding.locationContainer.setVisibility(View.GONE);
        } else {
            binding.buildingInfo.setContent(buildingContent);
            // The map work runs 800 ms later on a Handler tied to the calling thread's looper. It
            // resumes the map and initializes Maps before requesting it. Any exception is printed
            // and swallowed, so the building card stays visible without a pin.
            new Handler().postDelayed(() -> {
                try {
                    binding.mapView.onResume();
                    MapsInitializer.initialize(App.get());
                    binding.mapView.getMapAsync(googleMap -> {
                        LatLng latLng = new LatLng(
                                unit.getBuilding().getLatitude(),
                                unit.getBuilding().getLongitude());
                        // Drops a pin titled with the building name, opens its info window
                        // straight away and centres the camera on it at zoom 13.
                        googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(unit.getBuilding().getName()))
                                .showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 800);
        }
    }

    /**
     * Set Attachments list to the View
     *
     * @param attachmentsList
     */
    @Override
    public void setAttachmentsList(List<Attachment> attachmentsList, TitleWithActionsViewContent attachmentsContent) {
        // The click handler captures this same list, so the attachments screen shows the merged
        // unit and building attachments.
        if (!attachmentsList.isEmpty()) {
            binding.attachmentsContainer.setContent(attachmentsContent,
                    (action) -> {
                        if (action.equalsIgnoreCase(ACTION_OPEN_ATTACHMENTS)) {
                            addFragment(DisplayAttachmentsFragment.newInstance(attachmentsList));
                        }
                    }
            );
            binding.attachmentsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.attachmentsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Set the address Details to the View
     *
     * @param address
     */
    @Override
    public void setAddress(String address) {
        // TextUtils.isEmpty also treats null as empty, and null is what the presenter passes when
        // geocoding finds nothing or fails.
        if (TextUtils.isEmpty(address)) {
            binding.buildingAddress.setVisibility(View.GONE);
        } else {
            binding.buildingAddress.setVisibility(View.VISIBLE);
            binding.buildingAddress.setText(address);
        }
    }

    /**
     * Set pricing content to the View
     */
    @Override
    public void setPricingContent(TitleWithActionsViewContent pricingContent) {
        // Null comes from the presenter outside marketplace mode or when the unit has neither a
        // daily nor a monthly price.
        if (pricingContent != null) {
            binding.pricingContainer.setContent(pricingContent);
            binding.pricingContainer.setVisibility(View.VISIBLE);
        } else {
            binding.pricingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolledToPosition(int position) {
        // Called by the carousel so the slider ends on the image last viewed there.
        binding.imagesSliderView.scrollToPosition(position);
    }

    @Override
    public String getGAName() {
        return "Lease Unit Screen";
    }
}
