/*
 * One page of redeemed gifts; the presenter reads a null items as empty.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.api

import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift

data class GetRedeemedGiftsResponse(
    val items: List<Gift>?,
    val hasMore: Boolean,
    val currentPage: Int
)
