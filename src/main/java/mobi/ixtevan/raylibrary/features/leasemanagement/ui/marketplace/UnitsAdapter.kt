/*
 * Rows come from PaginationAdapter's dataSet, and each entry's class decides its view type.
 * Binding the loader row calls onScrolledToBottom, so the callback fires on every bind of that
 * row, not on scroll events. A unit row is filled from its name, its first image, its building, a
 * details line and, for marketplace units, a price. Clicks go back through Callback.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ItemLeaseUnitBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseUnit
import mobi.ixtevan.raylibrary.features.leasemanagement.model.MarketplaceUnit

/**
 * Unit rows (the marketplace's units on offer, or a landlord's units). Marketplace units also
 * show their price. Any entry that is not a unit is the loader row, whose binding asks for the
 * next page.
 */
class UnitsAdapter(private val callback: Callback) : PaginationAdapter() {

    private val typeLoader = 1
    private val typeUnit = 2

    /**
     * A null entry or any entry that is not a LeaseUnit becomes a loader row.
     */
    override fun getItemViewType(position: Int): Int = if (dataSet[position] is LeaseUnit) typeUnit else typeLoader

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than typeLoader gets a unit row.
        return if (viewType == typeLoader) {
            ListLoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false))
        } else {
            UnitViewHolder(ItemLeaseUnitBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ListLoaderViewHolder) {
            // Fires again each time the loader row is rebound, for example after scrolling away
            // and back.
            callback.onScrolledToBottom()
        } else if (viewHolder is UnitViewHolder) {
            val unit = dataSet[position] as LeaseUnit
            val binding = viewHolder.binding
            binding.unitName.text = unit.name
            // A unit without images passes a null url.
            binding.unitImage.setImageUrl(unit.images?.firstOrNull()?.url)

            val building = unit.building
            // The building line is hidden when the building is missing or its name is null or
            // empty.
            if (building == null || building.name.isNullOrEmpty()) {
                binding.buildingName.visibility = View.GONE
            } else {
                binding.buildingName.visibility = View.VISIBLE
                binding.buildingName.text = building.name
            }

            // e.g. "85 sqm · Floor 3"
            val details = ArrayList<String>()
            // The area is shown only when it is above 0. A null areaUnit leaves just the number,
            // because trim removes the trailing space. With no area and no floor the details text
            // is empty.
            if (unit.area > 0) details.add("${unit.area} ${unit.areaUnit.orEmpty()}".trim())
            if (!unit.floor.isNullOrEmpty()) details.add(App.get().getString(R.string.floor_v1, unit.floor))
            binding.unitDetails.text = details.joinToString(" · ")

            // Only marketplace units carry a price; every other unit hides the price view.
            val price = if (unit is MarketplaceUnit) getPriceText(unit) else null
            if (price == null) {
                binding.unitPrice.visibility = View.GONE
            } else {
                binding.unitPrice.visibility = View.VISIBLE
                binding.unitPrice.text = price
            }

            // Set again on every bind, so a recycled row reports the unit it shows now.
            binding.root.setOnClickListener { callback.onUnitClicked(unit) }
        }
    }

    /**
     * The monthly price when there is one, else the daily one; null without either.
     */
    private fun getPriceText(unit: MarketplaceUnit): String? {
        // Monthly takes precedence, so a unit with both a monthly and a daily price shows only the
        // monthly one. A null currency becomes an empty string.
        unit.monthlyPrice?.let { return App.get().getString(R.string.v1_v2_per_month, it.toString(), unit.currency.orEmpty()) }
        unit.dailyPrice?.let { return App.get().getString(R.string.v1_v2_per_day, it.toString(), unit.currency.orEmpty()) }
        return null
    }

    /**
     * Keeps the binding so that binds can reach the row's views.
     */
    class UnitViewHolder(val binding: ItemLeaseUnitBinding) : RecyclerView.ViewHolder(binding.root)

    interface Callback {
        fun onScrolledToBottom()
        fun onUnitClicked(unit: LeaseUnit)
    }
}
