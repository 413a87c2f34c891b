package mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.customviews.imageslider.MediaSliderItem
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment
import mobi.ixtevan.raylibrary.features.leasemanagement.model.MarketplaceUnit

interface UnitBuildingContract {

    // No wildcards on the list types, so the Java screen overrides these with plain List<...>.
    @JvmSuppressWildcards
    interface View : BaseApiView {
        fun setSliderImages(images: List<MediaSliderItem>)
        fun setUnitInfoContent(unitContent: TitleWithActionsViewContent)

        /**
         * Null when the unit has no building.
         */
        fun setBuildingInfoContent(buildingContent: TitleWithActionsViewContent?)
        fun setAttachmentsList(attachmentsList: List<Attachment>, attachmentsContent: TitleWithActionsViewContent)

        /**
         * Null when the address could not be found.
         */
        fun setAddress(address: String?)

        /**
         * Null outside marketplace mode or when the unit has no price.
         */
        fun setPricingContent(pricingContent: TitleWithActionsViewContent?)
    }

    interface Presenter : BasePresenter<View> {
        fun setUnit(unit: MarketplaceUnit?, isMarketplaceMode: Boolean)
    }
}
